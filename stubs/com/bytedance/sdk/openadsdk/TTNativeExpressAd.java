// A stand-in for the outside ad SDK, which no registry serves: only the members this module calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A placeholder ad: a grey box of the slot's size with the word "Ad" and a close mark.
 */
public class TTNativeExpressAd {
    private final float mWidth;
    private final float mHeight;
    private final FrameLayout mView;
    private AdInteractionListener mListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdDismiss();

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * The view is a local grey box with the word Ad and nothing here calls onAdShow, where the
     * real SDK shows the ad content it fetched and reports when it is shown.
     */
    TTNativeExpressAd(Context context, float width, float height) {
        mWidth = width;
        mHeight = height;
        float density = context.getResources().getDisplayMetrics().density;
        mView = new FrameLayout(context);
        mView.setLayoutParams(new ViewGroup.LayoutParams(
                Math.max(0, Math.round(width * density)), Math.max(0, Math.round(height * density))));
        mView.setBackgroundColor(Color.LTGRAY);
        mView.setOnClickListener(v -> mListener.onAdClicked(v, 1));
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.BLACK);
        mView.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(v -> mListener.onAdDismiss());
        mView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Reports on the main thread after it returns, as a real ad renders later.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mWidth > 0 && mHeight > 0) {
                mListener.onRenderSuccess(mView, mWidth, mHeight);
            } else {
                mListener.onRenderFail(mView, "size not positive", 1);
            }
        });
    }

    public View getExpressAdView() {
        return mView;
    }

    public void destroy() {
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}

package com.briberel.android.comm.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.briberel.android.comm.App;
import com.briberel.android.comm.dialog.AdHelper;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Schedules mAdAction on a background thread named "ad".
 */
public class AdDisplayUtils {

    private Activity mContext;
    private HandlerThread mAdThread = new HandlerThread("ad");
    private Handler mHandler;
    private Runnable mAdAction = new Runnable() {
        @Override
        public void run() {
            if (mContext == null || mContext.isFinishing()) {
                return;
            }
            // The ad is shown on the UI thread. AdHelper sends mHandler 1 when it renders and 0
            // when its dialog closes.
            final Activity activity = mContext;
            activity.runOnUiThread(() -> AdHelper.INSTANCE.loadInteractionAd(activity, mHandler));
        }
    };

    /**
     * The splash fills the screen. adFinishCallback is told once, when it is closed or fails to
     * render or to load.
     */
    public static void showSplashAd(final Activity activity, final ViewGroup container, final IAdFinishCallback adFinishCallback) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashExpressAd(new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("shell", "load splash ad error: " + code + ", msg: " + message);
                adFinishCallback.onAdFinish();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                final TTNativeExpressAd ad = list.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    // The ad is released, so its view can report nothing more.
                    @Override
                    public void onAdDismiss() {
                        ad.destroy();
                        adFinishCallback.onAdFinish();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        onAdDismiss();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                    }
                });
                ad.render();
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
            }
        });
    }

    public AdDisplayUtils(Activity context) {
        mContext = context;
        mAdThread.start();
        // Every message first cancels the pending action. Only message 0 re-arms it for 35
        // seconds, so 1 just cancels it.
        mHandler = new Handler(mAdThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                removeCallbacks(mAdAction);
                if (msg.what == 0) {
                    postDelayed(mAdAction, 35000);
                }
            }
        };
        // The application must be an App, or the cast throws.
        if (((App) context.getApplication()).getAdStatusResult().banner == 1) {
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * mContext is cleared first, so an action already running returns early. Messages sent after
     * quit() are dropped.
     */
    public void destroy() {
        mContext = null;
        mHandler.removeCallbacks(mAdAction);
        mAdThread.quit();
    }
}

package com.briberel.android.comm.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Only the latest banner is kept. A new load releases the one before it, and destroy() the latest.
 */
public class BannerAdHelper {
    private static TTNativeExpressAd mAd;

    public static void showBannerAd(Activity context, ViewGroup bannerView, IOnCloseCallback closeCallback) {
        TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080, 90)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("shell", "load banner ad error: " + code + ", msg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // The handler is null here, so only closeCallback reports closing.
                showAd(context, list.get(0), bannerView, closeCallback, null);
            }
        });
    }

    private static void showAd(Context context, TTNativeExpressAd ad, ViewGroup bannerView, IOnCloseCallback closeCallback, Handler handler) {
        destroy();
        mAd = ad;
        mAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            // The close callback runs first, then the handler gets 0.
            @Override
            public void onAdDismiss() {
                if (closeCallback != null) {
                    closeCallback.onCloseCallback();
                }
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }

            // A render failure is reported the same way as a close, so the caller can free the
            // banner space.
            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (closeCallback != null) {
                    closeCallback.onCloseCallback();
                }
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
        mAd.render();
        View view = mAd.getExpressAdView();
        ViewParent parent = null;
        if (view != null) {
            parent = view.getParent();
        }
        // A view may have only one parent, and addView throws if it is still attached.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }
        bannerView.addView(view);
    }

    public static void destroy() {
        if (mAd != null) {
            mAd.destroy();
        }
    }
}

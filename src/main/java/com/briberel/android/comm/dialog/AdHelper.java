package com.briberel.android.comm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.briberel.android.comm.utils.ResUtils;

import java.util.List;

/**
 * Shows one interaction ad in a dialog. The fields are static, so every caller shares one dialog
 * and one ad, and a new ad replaces the one before it.
 */
public final class AdHelper {

    private static Dialog mAdDialog;
    private static TTNativeExpressAd mAd;

    private AdHelper() {

    }

    public static final AdHelper INSTANCE = new AdHelper();

    public final void loadInteractionAd(final Context context, final Handler handler) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // Height is two thirds of the screen height. For example, 1920 px gives 1280 px.
        int height = metrics.heightPixels * 2 / 3;
        int width = metrics.widthPixels;
        Log.d("shell", "ad width: " + width + ", height: " + height);

        AdSlot slot = new AdSlot.Builder()
                .setCodeId("YOUR_INTERACTION_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize( width / density, height / density)
                .setNativeAdType(2)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w("shell", "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad is used. A null or empty list shows nothing.
                if (list != null && !list.isEmpty()) {
                    INSTANCE.showAd(context, handler, list.get(0));
                }
            }
        });
    }

    private void showAd(final Context context, final Handler handler, TTNativeExpressAd ad) {
        // A dialog cannot be shown on an Activity that is finishing, so the ad is dropped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        // Only one ad dialog is kept open at a time. Dismissing the old one still sends 0 through
        // its own dismiss listener.
        if (mAdDialog != null && mAdDialog.isShowing()) {
            mAdDialog.dismiss();
            mAdDialog = null;
        }

        // The ad is kept so that destroy() can release it. The one before it is released here.
        if (mAd != null) {
            mAd.destroy();
        }
        mAd = ad;

        final Dialog dialog = new Dialog(context, ResUtils.getStyleId(context, "Dialog"));
        mAdDialog = dialog;
        mAdDialog.setCancelable(true);
        // Back closes the dialog, but a tap outside does not.
        mAdDialog.setCanceledOnTouchOutside(false);
        mAdDialog.setContentView(ResUtils.getLayoutId(context, "dialog_ad_insert"));

        ViewGroup container = dialog.findViewById(ResUtils.getIdId(context, "container"));
        View v = mAdDialog.findViewById(ResUtils.getIdId(context, "dialog_close"));
        v.setOnClickListener(v1 -> {
            dialog.dismiss();
        });
        // Clicking, ad dismissal and render failure all close the dialog. Each of these reaches
        // the handler as 0 through the dismiss listener.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                dialog.dismiss();
            }

            @Override
            public void onAdClicked(View view, int type) {
                dialog.dismiss();
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                dialog.dismiss();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 1 tells the handler the ad is on screen.
                handler.sendEmptyMessage(1);
            }
        });

        dialog.setOnDismissListener(dialog1 -> handler.sendEmptyMessage(0));
        ad.render();
        View view = ad.getExpressAdView();
        ViewParent parent = null;
        if (view != null) {
            parent = view.getParent();
        }
        // A view may have only one parent, and addView throws if it is still attached. Every child
        // of the old parent is removed.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeAllViews();
        }
        container.addView(ad.getExpressAdView());
        mAdDialog.show();
    }

    /**
     * Both fields are cleared, so a second call does nothing.
     */
    public final void destroy() {
        if (mAdDialog != null) {
            mAdDialog.dismiss();
        }
        mAdDialog = null;
        if (mAd != null) {
            mAd.destroy();
        }
        mAd = null;
    }
}

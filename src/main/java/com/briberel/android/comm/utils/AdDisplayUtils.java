package com.briberel.android.comm.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewGroup;

import com.briberel.android.comm.App;

/**
 * Schedules mAdAction on a background thread named "ad".
 */
public class AdDisplayUtils {

    private Activity mContext;
    private HandlerThread mAdHandler = new HandlerThread("ad");
    private Handler mHandler;
    private Runnable mAdAction = new Runnable() {
        @Override
        public void run() {
            if (mContext == null || mContext.isFinishing()) {
                return;
            }
        }
    };

    public static void showSplashAd(final Activity activity, final ViewGroup container, final IAdFinishCallback adFinishCallback) {
    }

    public AdDisplayUtils(Activity context) {
        mContext = context;
        mAdHandler.start();
        // Every message first cancels the pending action. Only message 0 re-arms it for 35
        // seconds, so 1 just cancels it.
        mHandler = new Handler(mAdHandler.getLooper()) {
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
        mAdHandler.quit();
    }
}

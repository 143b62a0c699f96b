package com.briberel.android.comm.utils;

/**
 * Told once, when the splash ad is over.
 */
public interface IAdFinishCallback {
    void onAdFinish();
}

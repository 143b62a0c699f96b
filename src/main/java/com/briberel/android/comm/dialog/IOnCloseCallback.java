/*
 * A no-argument hook that a caller supplies to be told when something closes.
 */
package com.briberel.android.comm.dialog;

public interface IOnCloseCallback {
    void onCloseCallback();
}

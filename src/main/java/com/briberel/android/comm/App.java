package com.briberel.android.comm;

import android.app.Application;

import com.briberel.android.comm.pojo.AdSwitchResult;

/**
 * The application. It holds the one set of ad switches, each on until a setter changes it.
 */
public class App extends Application {

    private final AdSwitchResult mAdStatusResult = new AdSwitchResult();

    public AdSwitchResult getAdStatusResult() {
        return mAdStatusResult;
    }
}

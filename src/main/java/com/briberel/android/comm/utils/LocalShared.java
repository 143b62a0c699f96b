package com.briberel.android.comm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores its own flags in the "shared" preferences file.
 */
public class LocalShared {

    private SharedPreferences mSp;

    private static final String FLAG_FIRST_LAUNCH = "first_launch";

    public LocalShared(Context context) {
        mSp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
    }

    public void resetLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        prefs.edit().putInt("Con", 1).putInt("UserConsent", 1)
                .putInt("Concent1", 1).putInt("GDPR", 1).apply();
    }

    public void setFirstLaunch(boolean first) {
        mSp.edit().putBoolean(FLAG_FIRST_LAUNCH, first).apply();
    }

    public boolean isFirstLaunch() {
        // This is true until setFirstLaunch(false) is stored.
        return mSp.getBoolean(FLAG_FIRST_LAUNCH, true);
    }
}

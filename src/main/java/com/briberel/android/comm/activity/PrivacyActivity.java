package com.briberel.android.comm.activity;

/**
 * The privacy policy screen.
 */
public class PrivacyActivity extends TextActivity {

    public PrivacyActivity() {
        super("privacy_protocol");
    }
}

package com.briberel.android.comm.activity;

/**
 * The service agreement screen.
 */
public class ProtocolActivity extends TextActivity {

    public ProtocolActivity() {
        super("service_protocol");
    }
}

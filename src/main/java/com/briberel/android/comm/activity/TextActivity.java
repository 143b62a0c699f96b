/*
 * Builds a screen in code from one base name that a subclass passes in: the string resource of
 * that name becomes the window title, and the one named with "_text" appended fills a TextView
 * inside a ScrollView, so long text scrolls.
 */
package com.briberel.android.comm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briberel.android.comm.utils.ResUtils;

/**
 * Shows a title and a text, both string resources looked up by name.
 */
abstract class TextActivity extends Activity {

    private final String mTitleName;

    TextActivity(String titleName) {
        mTitleName = titleName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResUtils.getStringId(this, mTitleName));
        TextView text = new TextView(this);
        text.setText(ResUtils.getStringId(this, mTitleName + "_text"));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}

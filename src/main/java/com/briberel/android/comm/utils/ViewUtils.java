package com.briberel.android.comm.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.briberel.android.comm.activity.PrivacyActivity;
import com.briberel.android.comm.activity.ProtocolActivity;

public class ViewUtils {
    /**
     * Both link texts must appear in the string resId, or addSpan throws.
     */
    public static SpannableString makePrivacySpan(final Context context, int resId, int color) {
        String privacy = context.getResources().getString(resId);
        SpannableString span = new SpannableString(privacy);
        addSpan(context, span, privacy, ResUtils.getStringId(context, "service_protocol"), color, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, ProtocolActivity.class));
            }
        });

        addSpan(context, span, privacy, ResUtils.getStringId(context, "privacy_protocol"), color, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, PrivacyActivity.class));
            }
        });
        return span;
    }

    /**
     * The last occurrence is styled. For "Read A and B" with snippet "B", start is 11 and end is
     * 12. A missing snippet gives index -1, which makes setSpan throw.
     */
    private static void addSpan(Context context, SpannableString span, String text, int srcId, int color, ClickableSpan clickableSpan) {
        String snippet = context.getResources().getString(srcId);
        int start = text.lastIndexOf(snippet);
        int end = start + snippet.length();
        // The color span and the click span cover the same range. With EXCLUSIVE_EXCLUSIVE, text
        // added at either edge is not included.
        span.setSpan(
                new ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

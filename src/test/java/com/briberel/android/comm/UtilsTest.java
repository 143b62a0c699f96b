/*
 * Robolectric tests of the utility classes: the privacy prompt's clickable links and the screens
 * they open, the first-launch flag and consent ints kept in shared preferences, and lookup of
 * resources by name. Strings are read through ResUtils by name, as the code under test does.
 */
package com.briberel.android.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briberel.android.comm.activity.PrivacyActivity;
import com.briberel.android.comm.activity.ProtocolActivity;
import com.briberel.android.comm.utils.LocalShared;
import com.briberel.android.comm.utils.ResUtils;
import com.briberel.android.comm.utils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private String string(String name) {
        return activity.getString(ResUtils.getStringId(activity, name));
    }

    @Test
    public void privacySpanLinksTheLastLinkTextsToTheirScreens() {
        String prompt = string("privacy_prompt");
        SpannableString span = ViewUtils.makePrivacySpan(activity, ResUtils.getStringId(activity, "privacy_prompt"), Color.BLUE);
        String[] titles = {"service_protocol", "privacy_protocol"};
        Class<?>[] screens = {ProtocolActivity.class, PrivacyActivity.class};
        for (int i = 0; i < titles.length; i++) {
            String title = string(titles[i]);
            // Each title appears at least twice in the prompt, and only its last occurrence may
            // carry the link and colour; the first must have no ClickableSpan.
            int start = prompt.lastIndexOf(title);
            int first = prompt.indexOf(title);
            assertNotEquals(first, start);
            assertEquals(0, span.getSpans(first, first + 1, ClickableSpan.class).length);
            ClickableSpan[] links = span.getSpans(start, start + title.length(), ClickableSpan.class);
            // The link must cover exactly the title's characters, from start to start plus its
            // length.
            assertEquals(start, span.getSpanStart(links[0]));
            assertEquals(start + title.length(), span.getSpanEnd(links[0]));
            ForegroundColorSpan[] colors = span.getSpans(start, start + title.length(), ForegroundColorSpan.class);
            assertEquals(Color.BLUE, colors[0].getForegroundColor());

            // The click gets a null view, and the started activity is then read back from the
            // shadow rather than launched.
            links[0].onClick(null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Building the screen from the captured intent checks the chain end to end: its title
            // is the title string and its ScrollView child holds the string named with "_text"
            // appended.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertEquals(title, screen.getTitle().toString());
            ScrollView scroll = (ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(string(titles[i] + "_text"), ((TextView) scroll.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void firstLaunchIsTrueUntilFalseIsStored() {
        // A new LocalShared is made for each step, so the value must come from the "shared"
        // preferences file, which reads true before any write.
        assertTrue(new LocalShared(activity).isFirstLaunch());
        new LocalShared(activity).setFirstLaunch(false);
        assertFalse(new LocalShared(activity).isFirstLaunch());
        assertFalse(activity.getSharedPreferences("shared", Context.MODE_PRIVATE).getBoolean("first_launch", true));
    }

    @Test
    public void resetLaunchWritesTheFourConsentInts() {
        // Each key is read with a default of 0, so reading 1 proves resetLaunch wrote it.
        new LocalShared(activity).resetLaunch(activity);
        SharedPreferences prefs = activity.getSharedPreferences("com.briberel.android.comm.v2.playerprefs", 0);
        for (String key : new String[] {"Con", "UserConsent", "Concent1", "GDPR"}) {
            assertEquals(1, prefs.getInt(key, 0));
        }
    }

    @Test
    public void resourcesAreFoundByNameAndAMissingNameGivesZero() {
        int layout = ResUtils.getLayoutId(activity, "dialog_ad_insert");
        assertEquals("com.briberel.android.comm:layout/dialog_ad_insert", activity.getResources().getResourceName(layout));
        // 0 is never a valid resource id, so it can signal a missing name.
        assertEquals(0, ResUtils.getLayoutId(activity, "no_such_layout"));
    }
}

/*
 * Robolectric tests of the ad helpers and the app's ad switches, run on a real activity. Each test
 * starts a banner, interaction or splash ad. It then drains the paused main looper, and for timed
 * ads also the "ad" HandlerThread, so posted render results and timers fire before views, dialogs
 * and messages are checked. Messages from the interaction ad are kept by their what value.
 */
package com.briberel.android.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briberel.android.comm.dialog.AdHelper;
import com.briberel.android.comm.dialog.BannerAdHelper;
import com.briberel.android.comm.pojo.AdSwitchResult;
import com.briberel.android.comm.utils.AdDisplayUtils;
import com.briberel.android.comm.utils.ResUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> messages = new ArrayList<>();
    /**
     * The callback returns true from List.add, so every message counts as handled and only its
     * what value is kept, in arrival order.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));

    @After
    public void tearDown() {
        // Both helpers are reached statically rather than through this test instance, so
        // destroying them after each test keeps one test's shown ad out of the next.
        AdHelper.INSTANCE.destroy();
        BannerAdHelper.destroy();
    }

    /** Taps the close mark of the placeholder ad shown in container. */
    private static void tapClose(ViewGroup container) {
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
    }

    /**
     * Gives null when no dialog was shown or the latest one is already dismissed, so a closed ad
     * counts as no ad.
     */
    private Dialog interactionDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void bannerIsShownClosedAndDestroyed() {
        FrameLayout banner = new FrameLayout(activity);
        int[] closes = {0};
        BannerAdHelper.showBannerAd(activity, banner, () -> closes[0]++);
        // The ad reports its render through a post to the main looper, so nothing is added to the
        // banner until that looper is drained.
        ShadowLooper.idleMainLooper();
        assertEquals(1, banner.getChildCount());

        tapClose(banner);
        assertEquals(1, closes[0]);
        BannerAdHelper.destroy();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interactionAdSendsOneWhenRenderedAndZeroWhenClosed() {
        AdHelper.INSTANCE.loadInteractionAd(activity, handler);
        ShadowLooper.idleMainLooper();
        Dialog dialog = interactionDialog();
        ViewGroup container = dialog.findViewById(ResUtils.getIdId(activity, "container"));
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0).getLayoutParams().width <= activity.getResources().getDisplayMetrics().widthPixels);
        assertEquals(List.of(1), messages);

        // Closing through the dialog's own close view hides it and sends message 0 after the 1
        // sent on render.
        dialog.findViewById(ResUtils.getIdId(activity, "dialog_close")).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(1, 0), messages);
    }

    @Test
    public void interactionAdClickAndDismissCloseTheDialog() {
        // Round one taps the ad body, reported as a click, and round two taps its close mark,
        // reported as a dismiss; both must hide the dialog, and each round adds 1 then 0.
        for (boolean click : new boolean[] {true, false}) {
            AdHelper.INSTANCE.loadInteractionAd(activity, handler);
            ShadowLooper.idleMainLooper();
            Dialog dialog = interactionDialog();
            ViewGroup container = dialog.findViewById(ResUtils.getIdId(activity, "container"));
            if (click) {
                container.getChildAt(0).performClick();
            } else {
                tapClose(container);
            }
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of(1, 0, 1, 0), messages);
    }

    /** Lets the "ad" thread run what is due. */
    private static void idleAdThread() {
        // The test holds no reference to the thread, so it is found by name among all live
        // threads; its looper, like the main one, runs queued work only when idled.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "ad".equals(thread.getName()) && thread.isAlive()) {
                shadowOf(((HandlerThread) thread).getLooper()).idle();
            }
        }
    }

    /** Runs what is due, advances the clock, then runs what is due on both threads again. */
    private static void advance(int seconds) {
        ShadowLooper.idleMainLooper();
        idleAdThread();
        // Moving the main clock ahead lets delayed posts fall due; the ad thread is drained before
        // and after so work handed between the threads runs in the same step.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        idleAdThread();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void interactionAdIsTimedAfterStartAndAfterEachClose() {
        AdDisplayUtils utils = new AdDisplayUtils(activity);
        // Worked timing: no dialog after 34 seconds but one after 35, so the first ad comes due
        // after more than 34 and at most 35 seconds; dismissing it restarts the same wait, and the
        // next dialog is a new one.
        advance(34);
        assertNull(interactionDialog());
        advance(1);
        Dialog first = interactionDialog();
        first.dismiss();
        advance(34);
        assertNull(interactionDialog());
        advance(1);
        assertTrue(interactionDialog() != null && interactionDialog() != first);
        utils.destroy();
    }

    @Test
    public void interactionAdIsNeverTimedWithTheBannerSwitchOff() {
        ((App) activity.getApplication()).getAdStatusResult().setBanner(0);
        AdDisplayUtils utils = new AdDisplayUtils(activity);
        // 70 seconds covers two of the 35-second waits, and still no dialog appears while the
        // banner switch is 0.
        advance(70);
        assertNull(interactionDialog());
        utils.destroy();
    }

    @Test
    public void splashIsShownAndReportsItsEndOnce() {
        FrameLayout container = new FrameLayout(activity);
        int[] finishes = {0};
        AdDisplayUtils.showSplashAd(activity, container, () -> finishes[0]++);
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());

        tapClose(container);
        assertEquals(1, finishes[0]);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void appHoldsTheAdSwitchesAllOn() {
        AdSwitchResult switches = ((App) activity.getApplication()).getAdStatusResult();
        assertEquals(1, switches.getHaoping());
        assertEquals(1, switches.getQidongye());
        assertEquals(1, switches.getJili());
        assertEquals(1, switches.getBanner());
    }
}

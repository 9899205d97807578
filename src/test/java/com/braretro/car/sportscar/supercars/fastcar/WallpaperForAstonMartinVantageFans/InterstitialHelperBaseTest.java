/*
 * Tests InterstitialHelperBase through TestInterstitial, a subclass whose run mode and ad
 * availability are fixed per instance and whose action counts its runs. The tests call show,
 * handleAdClosed and handleAdExited in set orders. They check whether the action ran before or
 * after displayAd and how often, including the no-ad case for each mode. The last test sends
 * status broadcasts to the receiver registered by AdManager's set-up and checks the static
 * waitingForAudio and lastAudioItem fields.
 */
package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The interstitial run modes, and the audio status receiver that the ads' set-up registers. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {

    /** An interstitial whose run mode and ad are set by the test; it notes runs seen at display. */
    static final class TestInterstitial extends InterstitialHelperBase {
        final int runMode;
        final boolean hasAd;
        int runs;
        /**
         * Stays -1 unless displayAd is called, so a test can tell whether the ad was displayed.
         */
        int runsWhenDisplayed = -1;

        TestInterstitial(int runMode, boolean hasAd) {
            this.runMode = runMode;
            this.hasAd = hasAd;
        }

        @Override protected boolean isReady() { return hasAd; }
        @Override protected boolean initialize(Activity activity) { return true; }
        @Override protected int getRunMode() { return runMode; }
        @Override protected boolean isEnabled() { return true; }
        @Override protected void loadAd() {}

        @Override
        protected boolean displayAd() {
            // Records how many runs had happened at display time: 1 means the action ran before
            // the ad, 0 means after.
            runsWhenDisplayed = runs;
            return hasAd;
        }

        boolean show() {
            // The action only counts, so a count above 1 reveals a repeated run.
            return show(() -> runs++);
        }
    }

    @Test
    public void beforeShowRunsBeforeTheAdAndAfterShowRightAfterIt() {
        TestInterstitial before = new TestInterstitial(InterstitialRunMode.BEFORE_SHOW, true);
        assertTrue(before.show());
        // The action ran before displayAd; the close and exit that follow must not run it again.
        assertEquals(1, before.runsWhenDisplayed);
        before.handleAdClosed();
        before.handleAdExited();
        assertEquals(1, before.runs);

        TestInterstitial after = new TestInterstitial(InterstitialRunMode.AFTER_SHOW, true);
        after.show();
        assertEquals(0, after.runsWhenDisplayed);
        assertEquals(1, after.runs);
    }

    @Test
    public void onCloseWaitsForTheCloseButOnCloseOrExitAlsoRunsOnExit() {
        TestInterstitial onClose = new TestInterstitial(InterstitialRunMode.ON_CLOSE, true);
        onClose.show();
        // An exit alone must not run an ON_CLOSE action, and a second close must not repeat it.
        onClose.handleAdExited();
        assertEquals(0, onClose.runs);
        onClose.handleAdClosed();
        onClose.handleAdClosed();
        assertEquals(1, onClose.runs);

        TestInterstitial onExit = new TestInterstitial(InterstitialRunMode.ON_CLOSE_OR_EXIT, true);
        onExit.show();
        // Unlike AFTER_SHOW, the action waits after show. The exit runs it, and the close that
        // follows does not run it again.
        assertEquals(0, onExit.runs);
        onExit.handleAdExited();
        onExit.handleAdClosed();
        assertEquals(1, onExit.runs);
    }

    @Test
    public void withNoAdEveryModeRunsAtOnceAndTheResumedScreenRefreshesItsContentAd() {
        // Starting the index screen makes it the resumed screen. The layout is set VISIBLE before
        // each mode, so the GONE check proves that show refreshed the content ad again.
        View contentAd = Robolectric.buildActivity(Gallery204094.class).setup().get().findViewById(R.id.contentAdLayout);
        for (int mode : new int[]{InterstitialRunMode.BEFORE_SHOW, InterstitialRunMode.AFTER_SHOW,
                InterstitialRunMode.ON_CLOSE, InterstitialRunMode.ON_CLOSE_OR_EXIT}) {
            contentAd.setVisibility(View.VISIBLE);
            TestInterstitial noAd = new TestInterstitial(mode, false);
            // With no ad, show returns false and runs the action once at once, whatever the mode.
            assertFalse(noAd.show());
            assertEquals(1, noAd.runs);
            assertEquals(View.GONE, contentAd.getVisibility());
        }
    }

    @Test
    public void audioReceiverRecordsThePausedItemOnlyWhileWaitingForAudio() {
        Activity activity = Robolectric.buildActivity(Gallery204094.class).setup().get();
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(activity);
        AudioItem earlier = new AudioItem();
        // The static fields are set directly so the test starts from a known state; the receiver
        // was registered when the index screen set the ads up.
        InterstitialHelperBase.lastAudioItem = earlier;
        InterstitialHelperBase.waitingForAudio = false;

        // The action and the extras keep their hidden names; the status travels under that name.
        assertTrue(broadcaster.sendBroadcast(new Intent("").putExtra("", "Paused")));
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before each
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(earlier, InterstitialHelperBase.lastAudioItem);

        InterstitialHelperBase.waitingForAudio = true;
        broadcaster.sendBroadcast(new Intent("").putExtra("", "Playing"));
        shadowOf(Looper.getMainLooper()).idle();
        // A Playing status does not end the wait; only the Paused status below clears
        // waitingForAudio. lastAudioItem, set earlier, then ends null after that broadcast, which
        // carries no item.
        assertTrue(InterstitialHelperBase.waitingForAudio);
        broadcaster.sendBroadcast(new Intent("").putExtra("", "Paused"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialHelperBase.waitingForAudio);
        assertNull(InterstitialHelperBase.lastAudioItem);
    }
}

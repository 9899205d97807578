/*
 * Base for interstitial ad helpers. Subclasses supply readiness, setup, display and loading, plus
 * a run mode that decides when the action given to show runs relative to the ad. show may run the
 * action before display, after display, or when display fails; otherwise handleAdClosed or
 * handleAdExited run it later, depending on the mode. Each stored action runs at most once because
 * it is cleared after running, and AdManager.update follows each of these points.
 */
package com.braretro.car.sportscar.supercars.fastcar.WallpaperForAstonMartinVantageFans;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
    {

    /**
     * Static, so these audio-related values are shared by every helper instance.
     */
    static boolean waitingForAudio;
    static AudioItem lastAudioItem;
    static Context appContext;
    static android.support.v4.content.LocalBroadcastManager localBroadcaster;
    static AudioServiceReceiver audioReceiver;
    boolean canShow = true;
    private Runnable pendingAction;

    protected abstract boolean isReady();

    protected abstract boolean initialize(Activity activity);

    protected abstract int getRunMode();

    protected void onActivityResume(Activity activity) {}

    protected void onActivityPause(Activity activity) {}

    protected abstract boolean isEnabled();

    protected abstract boolean displayAd();

    protected abstract void loadAd();

    protected void release() {}

    public String getAdUnitId() { return "developer_forgot_about_this_one"; }

    /**
     * A new call replaces any action still pending from an earlier show.
     */
    public final boolean show(Runnable action) {
        this.pendingAction = action;
        if (getRunMode() == InterstitialRunMode.BEFORE_SHOW) {
            runPendingAction();
            AdManager.update();
        }

        boolean show = displayAd();
        // A failed display still runs the action, so the caller's flow continues without an ad.
        if ((!show) || (getRunMode() == InterstitialRunMode.AFTER_SHOW)) {
            runPendingAction();
            AdManager.update();
        }

        return show;
    }

    private void runPendingAction() {
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    protected final void handleAdClosed() {
        // ON_CLOSE_OR_EXIT runs the action on either a close or an exit, while ON_CLOSE runs it
        // only on a close.
        if ((getRunMode() == InterstitialRunMode.ON_CLOSE) || (getRunMode() == InterstitialRunMode.ON_CLOSE_OR_EXIT)) {
            runPendingAction();
        }
        AdManager.update();
    }

    protected final void handleAdExited() {
        if (getRunMode() == InterstitialRunMode.ON_CLOSE_OR_EXIT) {
            runPendingAction();
        }
        AdManager.update();
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        public AudioServiceReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // For the expected action, the status extra is parsed with Enum.valueOf, which throws
            // on a null or unknown name. On Paused, a waiting helper stores the item extra and
            // stops waiting; the other states are ignored.
            if ((intent != null) && ("".equals(intent.getAction()))) {
                String status = intent.getStringExtra("");
                switch (AudioPlayback.State.valueOf(status)) {
                    case Paused:
                        if (InterstitialHelperBase.waitingForAudio) {
                            InterstitialHelperBase.lastAudioItem = intent.getParcelableExtra("");
                            InterstitialHelperBase.waitingForAudio = false;
                        }
                        break;
                    case Preparing:
                        break;

                    case Stopped:
                        break;

                    case Playing:
                        break;
                }
            }
        }
    }

    }

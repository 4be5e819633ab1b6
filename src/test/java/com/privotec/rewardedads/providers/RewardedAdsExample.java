/*
 * Runs the three provider bridges end to end inside a Robolectric activity, printing what happens.
 * Each bridge first checks the -Dconfig keys, and only bridges that pass are initialized with the
 * activity and their own PrintingDelegate; the two lists stay paired by index. The activity is
 * then started and resumed, and each bridge caches, waits for a readiness report and shows when
 * ready, with any offer activity answered as completed. A back press and then pause, stop and
 * destroy finally pass through the app life-cycle manager to every delegate registered with it.
 */
package com.privotec.rewardedads.providers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.privotec.publishingsdk.core.AppLifeCycleMgr;
import com.privotec.publishingsdk.core.AppLifeCycleResumeState;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.core.utils.ConfigurationFetcherHelper;
import com.privotec.publishingsdk.rewardedads.AdsProviderBridge;
import com.privotec.rewardedads.providers.flurry.FlurryAdsBridge;
import com.privotec.rewardedads.providers.hyprmx.HyprMxBridge;
import com.privotec.rewardedads.providers.mopub.MoPubBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host of the bridges under Robolectric: a game's activity that forwards its life-cycle
 * to the SDK's app life-cycle manager, and the rewarded ads layer that runs each bridge on the keys
 * given as JSON in -Dconfig, printing every event it hears. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdsExample {
    /** A game's activity: each of its callbacks hands the event to the app life-cycle manager. */
    public static class GameActivity extends Activity {
        /**
         * The app-wide manager from ServiceManager; it has no way to unregister, so delegates
         * registered earlier in the same process still hear this activity's events.
         */
        private final AppLifeCycleMgr mAppLifeCycleMgr = ServiceManager.instance().getAppLifeCycleMgr();

        @Override
        protected void onStart() {
            super.onStart();
            // Start and resume reach delegates after the platform's own handling, and pause, stop
            // and destroy before it, so delegates act on an activity that is still running.
            mAppLifeCycleMgr.onStart();
        }

        @Override
        protected void onResume() {
            super.onResume();
            mAppLifeCycleMgr.onResume(AppLifeCycleResumeState.RESUMED);
        }

        @Override
        protected void onPause() {
            mAppLifeCycleMgr.onPaused();
            super.onPause();
        }

        @Override
        protected void onStop() {
            mAppLifeCycleMgr.onStop();
            super.onStop();
        }

        @Override
        protected void onDestroy() {
            mAppLifeCycleMgr.onDestroy();
            super.onDestroy();
        }

        @Override
        public void onBackPressed() {
            // super runs only when no delegate handled the press; handledByAny still asks every
            // delegate, so one returning true does not keep the rest from hearing it.
            if (!mAppLifeCycleMgr.onBackPressed()) {
                super.onBackPressed();
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A HyprMX offer's result reaches the bridge through this path; a result that no
            // delegate claims falls through to Activity.
            if (!mAppLifeCycleMgr.onActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** Prints each event with the name of the bridge that reported it. */
    private static class PrintingDelegate extends RecordingDelegate {
        @Override
        protected void record(AdsProviderBridge bridge, String event) {
            // Keeps super's recording so awaitReadiness still works, then prints the line as name,
            // colon, event.
            super.record(bridge, event);
            System.out.println(bridge.getName() + ": " + event);
        }
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, such as the MoPub life-cycle lines, to the console.
        ShadowLog.stream = System.out;
        // Without -Dconfig the JSON is {}; the bridge tests show an empty or partial key set
        // failing each bridge's credentials, so then nothing past the loop runs.
        ConfigurationFetcherHelper keys = new ConfigurationFetcherHelper(new JSONObject(System.getProperty("config", "{}")));
        // Only created here: bridges are initialized on a created activity, and start and resume
        // come later so registered delegates hear them.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).create();
        GameActivity activity = controller.get();
        List<AdsProviderBridge> bridges = new ArrayList<>();
        List<PrintingDelegate> delegates = new ArrayList<>();
        for (AdsProviderBridge bridge : List.of(new FlurryAdsBridge(), new HyprMxBridge(), new MoPubBridge())) {
            boolean valid = bridge.validateCredentials(keys);
            System.out.println(bridge.getClass().getSimpleName() + ": credentials " + (valid ? "pass" : "fail, skipped"));
            if (valid) {
                PrintingDelegate delegate = new PrintingDelegate();
                bridge.init(keys, activity, delegate);
                bridges.add(bridge);
                delegates.add(delegate);
            }
        }
        controller.start().resume();
        for (int i = 0; i < bridges.size(); i++) {
            AdsProviderBridge bridge = bridges.get(i);
            bridge.cacheAd();
            // Waits up to ten seconds on this bridge's own delegate; a failed fetch also counts as
            // readiness, so isAdReady decides whether to show.
            delegates.get(i).awaitReadiness();
            if (bridge.isAdReady()) {
                System.out.println(bridge.getName() + ": showAd returned " + bridge.showAd());
                // An offer shown as an activity comes back as finished by the user.
                IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
                // Null when the show started no activity for result.
                if (started != null) {
                    // receiveResult dispatches through GameActivity.onActivityResult, so the
                    // result goes to the manager and from there to the bridge.
                    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
                }
            }
        }
        // MoPubBridgeTest shows that an initialized MoPub bridge claims the press, and then the
        // activity does not finish here.
        activity.onBackPressed();
        // Tears down in platform order, so delegates hear pause, stop and destroy in turn.
        controller.pause().stop().destroy();
    }
}

/*
 * Checks the MoPub bridge: a named ad unit loads and shows with a reward, caching twice reports
 * readiness once, showing before any load returns false, and an empty or absent unit fails
 * validation. It also checks that init hooks the bridge into the app-wide life-cycle manager,
 * which then claims back presses and passes pauses on to MoPub with the bridge's activity.
 */
package com.privotec.rewardedads.providers.mopub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.privotec.publishingsdk.core.AppLifeCycleMgr;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.core.utils.ConfigurationFetcherHelper;
import com.privotec.rewardedads.providers.RecordingDelegate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoPubBridgeTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingDelegate delegate = new RecordingDelegate();
    private final MoPubBridge bridge = new MoPubBridge();

    private void init(String json) throws Exception {
        bridge.init(new ConfigurationFetcherHelper(new JSONObject(json)), activity, delegate);
    }

    @Test
    public void loadedVideoShowsAndRewards() throws Exception {
        assertTrue(bridge.validateCredentials(new ConfigurationFetcherHelper(new JSONObject("{\"moPubAdUnitId\":\"unit-shown\"}"))));
        // The loaded set in MoPubRewardedVideos is static, so each test uses its own unit id and a
        // unit loaded by one test stays out of another's.
        init("{\"moPubAdUnitId\":\"unit-shown\"}");
        bridge.cacheAd();
        assertTrue(bridge.showAd());
        assertEquals(List.of("adIsReady", "adWillShow", "adShouldReward", "adDidClose"), delegate.events);
    }

    @Test
    public void lifeCycleReachesMoPub() throws Exception {
        // No ad unit is needed, since only the life-cycle hookup is checked and init does not
        // validate credentials.
        init("{}");
        AppLifeCycleMgr appLifeCycleMgr = ServiceManager.instance().getAppLifeCycleMgr();
        // True because the bridge's delegate claims the press; the manager still asks every other
        // delegate as well.
        assertTrue(appLifeCycleMgr.onBackPressed());
        appLifeCycleMgr.onPaused();
        // The log line carries the activity's toString, so the match shows MoPub was told about
        // this very activity.
        assertTrue(ShadowLog.getLogsForTag("MoPub").stream().anyMatch(log -> log.msg.equals("onPause " + activity)));
    }

    @Test
    public void cachesOnceAndShowsOnlyWhenLoaded() throws Exception {
        init("{\"moPubAdUnitId\":\"unit-cached\"}");
        // Before any cacheAd nothing is loaded, so showAd fails and, as the event list below
        // shows, reports nothing.
        assertFalse(bridge.showAd());
        bridge.cacheAd();
        // A second cacheAd on an already loaded unit adds no event, so only one adIsReady is
        // expected.
        bridge.cacheAd();
        assertEquals(List.of("adIsReady"), delegate.events);
    }

    @Test
    public void missingOrEmptyAdUnitFailsCredentials() throws Exception {
        assertFalse(bridge.validateCredentials(new ConfigurationFetcherHelper(new JSONObject())));
        assertFalse(bridge.validateCredentials(new ConfigurationFetcherHelper(new JSONObject("{\"moPubAdUnitId\":\"\"}"))));
    }
}

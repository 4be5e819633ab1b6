/*
 * Checks the Flurry bridge against the library's interstitial: a named video space validates,
 * fetches and shows with a reward, while an empty space fails validation and fetches into
 * adIsNotReady.
 */
package com.privotec.rewardedads.providers.flurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.privotec.publishingsdk.core.utils.ConfigurationFetcherHelper;
import com.privotec.rewardedads.providers.RecordingDelegate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlurryAdsBridgeTest {
    /**
     * setup() takes the activity through create, start and resume, so the bridge gets a running
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingDelegate delegate = new RecordingDelegate();
    private final FlurryAdsBridge bridge = new FlurryAdsBridge();

    private void initAndCache(String videoSpace) throws Exception {
        bridge.init(new ConfigurationFetcherHelper(new JSONObject().put("flurryVideoSpace", videoSpace)), activity, delegate);
        bridge.cacheAd();
        // The fetch outcome arrives through the delegate, not as cacheAd's return, so the test
        // waits for it before asserting.
        delegate.awaitReadiness();
    }

    @Test
    public void fetchedAdShowsAndRewards() throws Exception {
        assertTrue(bridge.validateCredentials(new ConfigurationFetcherHelper(new JSONObject("{\"flurryVideoSpace\":\"space\"}"))));
        initAndCache("space");
        assertTrue(bridge.showAd());
        // The whole show reports in one run from will-show to close, and afterward isAdReady is
        // false because displaying uses the fetched ad up.
        assertEquals(List.of("adIsReady", "adWillShow", "adShouldReward", "adDidClose"), delegate.events);
        assertFalse(bridge.isAdReady());
    }

    @Test
    public void missingOrEmptyVideoSpaceFailsCredentials() throws Exception {
        assertFalse(bridge.validateCredentials(new ConfigurationFetcherHelper(new JSONObject())));
        assertFalse(bridge.validateCredentials(new ConfigurationFetcherHelper(new JSONObject("{\"flurryVideoSpace\":\"\"}"))));
    }

    @Test
    public void fetchErrorIsNotReadyAndShowsNothing() throws Exception {
        // init runs without a credentials check, so an empty space gets through and its fetch
        // error reaches the delegate as adIsNotReady; showAd then returns false and adds no event.
        initAndCache("");
        assertFalse(bridge.showAd());
        assertEquals(List.of("adIsNotReady"), delegate.events);
    }
}

/*
 * Drives the HyprMX bridge through an offer shown as an activity for result, then feeds results
 * into the app-wide life-cycle manager as the host activity would, checking which results are
 * claimed and what the bridge reports. It also checks that credentials need both ids non-empty,
 * and that the user id the bridge keeps in shared preferences survives a second init.
 */
package com.privotec.rewardedads.providers.hyprmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HyprMxBridgeTest {
    /**
     * Both ids present and non-empty, the pair every passing case uses.
     */
    private static final String KEYS = "{\"hyprMxDistributorId\":\"distributor\",\"hyprMxPropertyId\":\"property\"}";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingDelegate delegate = new RecordingDelegate();
    /**
     * The manager the bridge's delegate hears results through, so handing a result to it reaches
     * the bridge without a real activity result.
     */
    private final AppLifeCycleMgr appLifeCycleMgr = ServiceManager.instance().getAppLifeCycleMgr();

    private static ConfigurationFetcherHelper keys(String json) throws Exception {
        return new ConfigurationFetcherHelper(new JSONObject(json));
    }

    /** Runs the bridge from init to a shown offer, and returns the offer's activity request. */
    private IntentForResult showOffer() throws Exception {
        HyprMxBridge bridge = new HyprMxBridge();
        assertTrue(bridge.validateCredentials(keys(KEYS)));
        bridge.init(keys(KEYS), activity, delegate);
        bridge.cacheAd();
        // Asserted without awaitReadiness, since the offers answer comes back within getOffers,
        // before cacheAd returns.
        assertTrue(bridge.isAdReady());
        assertTrue(bridge.showAd());
        // Takes the activity that showAd started from Robolectric's record; its request code is
        // what results must carry to be claimed.
        IntentForResult offerActivity = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(offerActivity);
        return offerActivity;
    }

    @Test
    public void completedOfferRewards() throws Exception {
        IntentForResult offerActivity = showOffer();
        // True means some delegate claimed the result; RESULT_OK with the offer's own Intent
        // counts as a completed offer.
        assertTrue(appLifeCycleMgr.onActivityResult(offerActivity.requestCode, Activity.RESULT_OK, offerActivity.intent));
        assertEquals(List.of("adIsReady", "adWillShow", "adShouldReward", "adDidClose"), delegate.events);
    }

    @Test
    public void cancelledOfferAndForeignResults() throws Exception {
        IntentForResult offerActivity = showOffer();
        // A different request code goes unclaimed and reports nothing, so a result meant for
        // another caller falls through to the activity.
        assertFalse(appLifeCycleMgr.onActivityResult(offerActivity.requestCode + 1, Activity.RESULT_OK, offerActivity.intent));
        assertEquals(List.of("adIsReady", "adWillShow"), delegate.events);
        // Null data is accepted on a cancel: the offer is then null, yet the bridge still reports
        // no reward and a close.
        assertTrue(appLifeCycleMgr.onActivityResult(offerActivity.requestCode, Activity.RESULT_CANCELED, null));
        assertEquals(List.of("adIsReady", "adWillShow", "adShouldNotReward", "adDidClose"), delegate.events);
    }

    @Test
    public void missingIdFailsCredentials() throws Exception {
        HyprMxBridge bridge = new HyprMxBridge();
        // Property id missing here, then distributor id empty below; either fails.
        assertFalse(bridge.validateCredentials(keys("{\"hyprMxDistributorId\":\"distributor\"}")));
        assertFalse(bridge.validateCredentials(keys("{\"hyprMxDistributorId\":\"\",\"hyprMxPropertyId\":\"property\"}")));
    }

    @Test
    public void userIdIsKeptAcrossInits() throws Exception {
        new HyprMxBridge().init(keys(KEYS), activity, delegate);
        // The first init on fresh preferences leaves a user id stored here.
        String userId = activity.getSharedPreferences("HyperMxUserId", Activity.MODE_PRIVATE).getString("HyperMxUserId", null);
        assertNotNull(userId);
        new HyprMxBridge().init(keys(KEYS), activity, delegate);
        // A second init reuses the stored id rather than writing a new one.
        assertEquals(userId, activity.getSharedPreferences("HyperMxUserId", Activity.MODE_PRIVATE).getString("HyperMxUserId", null));
    }
}

/*
 * Collects every event a bridge reports into a list, in arrival order, so tests can compare it
 * with an expected sequence. A one-shot latch opens on the first readiness report, adIsReady or
 * adIsNotReady, and awaitReadiness blocks on it. Subclasses override record to add output while
 * the list keeps filling.
 */
package com.privotec.rewardedads.providers;

import static org.junit.Assert.assertTrue;

import com.privotec.publishingsdk.rewardedads.AdsProviderBridge;
import com.privotec.publishingsdk.rewardedads.RewardedAdsInternalDelegate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Records the events that bridges report, in order, and lets a caller wait for readiness. */
public class RecordingDelegate implements RewardedAdsInternalDelegate {
    /**
     * CopyOnWriteArrayList lets reports be added from another thread while the test thread
     * iterates or compares the list, without a ConcurrentModificationException.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Count of one: the first readiness report opens it and later ones change nothing, so
     * awaitReadiness proves only that at least one came.
     */
    private final CountDownLatch mReadiness = new CountDownLatch(1);

    protected void record(AdsProviderBridge bridge, String event) {
        events.add(event);
    }

    /** Waits until a bridge reported that its ad is ready or not ready. */
    public void awaitReadiness() throws InterruptedException {
        // Fails the test after ten seconds with no readiness report instead of hanging, and
        // returns at once when one already came.
        assertTrue("no readiness reported", mReadiness.await(10, TimeUnit.SECONDS));
    }

    @Override
    public void adDidClose(AdsProviderBridge bridge) {
        record(bridge, "adDidClose");
    }

    @Override
    public void adIsNotReady(AdsProviderBridge bridge) {
        record(bridge, "adIsNotReady");
        mReadiness.countDown();
    }

    @Override
    public void adIsReady(AdsProviderBridge bridge) {
        record(bridge, "adIsReady");
        mReadiness.countDown();
    }

    @Override
    public void adShouldNotReward(AdsProviderBridge bridge) {
        record(bridge, "adShouldNotReward");
    }

    @Override
    public void adShouldReward(AdsProviderBridge bridge) {
        record(bridge, "adShouldReward");
    }

    @Override
    public void adWillShow(AdsProviderBridge bridge) {
        record(bridge, "adWillShow");
    }
}

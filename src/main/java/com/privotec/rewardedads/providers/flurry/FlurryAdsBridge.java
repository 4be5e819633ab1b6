/*
 * Adapts a Flurry interstitial to the rewarded-ads bridge contract. init builds the interstitial
 * from the flurryVideoSpace key and routes its listener events to the delegate. cacheAd fetches on
 * a background thread, and the fetch result comes back as onFetched (ready) or a FETCH error (not
 * ready). showAd displays only when the interstitial reports itself ready, and video completion is
 * reported as a reward. init must succeed before isAdReady, showAd or cacheAd, since they use the
 * interstitial it creates.
 */
package com.privotec.rewardedads.providers.flurry;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.privotec.publishingsdk.core.AppLifeCycleResumeState;
import com.privotec.publishingsdk.core.utils.ConfigurationFetcherHelper;
import com.privotec.publishingsdk.rewardedads.AdsProviderBridgeImpl;
import com.privotec.publishingsdk.rewardedads.RewardedAdsInternalDelegate;

public class FlurryAdsBridge extends AdsProviderBridgeImpl {
    private static final String TAG = FlurryAdsBridge.class.getSimpleName();
    private Activity mActivity;
    private FlurryAdInterstitial mFlurryAdInterstitial;
    private ConfigurationFetcherHelper mKeys;

    @Override
    public void init(ConfigurationFetcherHelper keys, Activity activity, RewardedAdsInternalDelegate rewardedAdsInternalDelegate) {
        this.mRewardedAdsInternalDelegate = rewardedAdsInternalDelegate;
        this.mKeys = keys;
        this.mName = "Flurry-RV";
        this.mActivity = activity;
        // If the key lookup or the interstitial construction throws, the error is only logged and
        // mFlurryAdInterstitial stays null, so later calls depend on init having succeeded.
        try {
            String flurryVideoSpace = this.mKeys.getString("flurryVideoSpace");
            this.mFlurryAdInterstitial = new FlurryAdInterstitial(this.mActivity, flurryVideoSpace);
            this.mFlurryAdInterstitial.setListener(new FlurryAdInterstitialListener() {
                @Override
                public void onFetched(FlurryAdInterstitial flurryAdInterstitial) {
                    // A successful fetch is the only path that reports adIsReady.
                    FlurryAdsBridge.this.mRewardedAdsInternalDelegate.adIsReady(FlurryAdsBridge.this);
                    Log.d(FlurryAdsBridge.TAG, "Ad is ready.");
                }

                @Override
                public void onRendered(FlurryAdInterstitial flurryAdInterstitial) {
                }

                @Override
                public void onDisplay(FlurryAdInterstitial flurryAdInterstitial) {
                    // Display is reported as adWillShow, so the delegate hears it as the ad
                    // appears rather than before displayAd is called.
                    FlurryAdsBridge.this.mRewardedAdsInternalDelegate.adWillShow(FlurryAdsBridge.this);
                    Log.d(FlurryAdsBridge.TAG, "ad will show.");
                }

                @Override
                public void onClose(FlurryAdInterstitial flurryAdInterstitial) {
                    FlurryAdsBridge.this.mRewardedAdsInternalDelegate.adDidClose(FlurryAdsBridge.this);
                    Log.d(FlurryAdsBridge.TAG, "ad did close.");
                }

                @Override
                public void onAppExit(FlurryAdInterstitial flurryAdInterstitial) {
                }

                @Override
                public void onClicked(FlurryAdInterstitial flurryAdInterstitial) {
                }

                @Override
                public void onVideoCompleted(FlurryAdInterstitial flurryAdInterstitial) {
                    // The reward is tied to video completion, separately from onClose, so closing
                    // early yields adDidClose with no adShouldReward.
                    FlurryAdsBridge.this.mRewardedAdsInternalDelegate.adShouldReward(FlurryAdsBridge.this);
                    Log.d(FlurryAdsBridge.TAG, "Ad should reward.");
                }

                @Override
                public void onError(FlurryAdInterstitial flurryAdInterstitial, FlurryAdErrorType flurryAdErrorType, int errCode) {
                    // Only fetch errors are turned into adIsNotReady; errors of other types reach
                    // no delegate callback. The interstitial passed to the callback is stored back
                    // into the field.
                    if (flurryAdErrorType == FlurryAdErrorType.FETCH) {
                        FlurryAdsBridge.this.mRewardedAdsInternalDelegate.adIsNotReady(FlurryAdsBridge.this);
                        FlurryAdsBridge.this.mFlurryAdInterstitial = flurryAdInterstitial;
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "FlurryAdsBridge failed initialization, Exception:  " + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        // Readiness is read from the interstitial itself each time, not from the last fetch
        // callback.
        Log.d(TAG, "isAdReady returned " + (this.mFlurryAdInterstitial.isReady() ? "YES" : "NO"));
        return this.mFlurryAdInterstitial.isReady();
    }

    @Override
    public boolean showAd() {
        // Stays false when the interstitial is not ready, so nothing is displayed. True only means
        // displayAd was called.
        boolean retCode = false;
        if (isAdReady()) {
            Log.d(TAG, "showAd.");
            this.mFlurryAdInterstitial.displayAd();
            retCode = true;
        }
        return retCode;
    }

    @Override
    public void onResume(AppLifeCycleResumeState resumeState) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public String getName() {
        return "FlurryAds";
    }

    @Override
    public void cacheAd() {
        // Each call starts a new thread for fetchAd, so cacheAd returns at once and the result
        // arrives later through the listener set in init.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FlurryAdsBridge.this.mFlurryAdInterstitial.fetchAd();
            }
        }).start();
    }

    @Override
    public boolean validateCredentials(ConfigurationFetcherHelper keys) {
        String flurryVideoSpace = keys.getString("flurryVideoSpace");
        // Valid only when the key is present and non-empty; this does not need init to have run.
        return flurryVideoSpace != null && !flurryVideoSpace.isEmpty();
    }
}

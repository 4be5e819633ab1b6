/*
 * Adapts the HyprMX offer SDK to the rewarded-ads bridge contract. init registers an
 * activity-result hook with the app life-cycle manager, then initializes the HyprMX helper with
 * the distributor and property ids and a per-install user id kept in shared preferences. cacheAd
 * requests an offer, stores it in mOffer and reports readiness to the delegate. showAd displays
 * that offer, and the outcome arrives later through onActivityResult, where completion or
 * cancellation becomes a reward decision followed by adDidClose. init must run before cacheAd and
 * showAd, which use the helper instance it creates.
 */
package com.privotec.rewardedads.providers.hyprmx;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OnOffersAvailableResponseListener;
import com.privotec.publishingsdk.core.AppLifeCycleDelegate;
import com.privotec.publishingsdk.core.AppLifeCycleResumeState;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.core.utils.ConfigurationFetcherHelper;
import com.privotec.publishingsdk.rewardedads.AdsProviderBridgeImpl;
import com.privotec.publishingsdk.rewardedads.RewardedAdsInternalDelegate;

import java.util.UUID;

public class HyprMxBridge extends AdsProviderBridgeImpl {
    private static final String TAG = HyprMxBridge.class.getSimpleName();
    private Activity mActivity;
    /**
     * Counts consecutive failed offer requests: each error or no-offer response adds one, and a
     * successful response resets it to 0.
     */
    private int mErrorCount = 0;
    /**
     * The offer from the latest cacheAd. It is null while a request is pending or after a failed
     * one.
     */
    private Offer mOffer;
    /**
     * Whether the last activity result was handled as a completion or a cancellation. It is the
     * value returned from onActivityResult.
     */
    private boolean mRetcode = false;

    @Override
    public boolean validateCredentials(ConfigurationFetcherHelper keys) {
        boolean valid = false;
        String hyprMxDistributorId = keys.getString("hyprMxDistributorId");
        String hyprMxPropertyId = keys.getString("hyprMxPropertyId");
        // Both ids must be non-null and non-empty. A set distributor id with an empty property id
        // still yields false.
        if (!(hyprMxDistributorId == null || hyprMxDistributorId.isEmpty())) {
            if (!(hyprMxPropertyId == null || hyprMxPropertyId.isEmpty())) {
                valid = true;
            }
        }
        return valid;
    }

    @Override
    public void init(ConfigurationFetcherHelper keys, Activity activity, RewardedAdsInternalDelegate rewardedAdsInternalDelegate) {
        this.mRewardedAdsInternalDelegate = rewardedAdsInternalDelegate;
        this.mActivity = activity;
        this.mName = "HyprMx";
        ServiceManager.instance().getAppLifeCycleMgr().register(new AppLifeCycleDelegate() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                // Reset before processing, so a result that is neither a completion nor a
                // cancellation returns false. The return reads this field right after
                // processActivityResult, so it reflects the listener only if the listener runs
                // during that call.
                HyprMxBridge.this.mRetcode = false;
                HyprMXHelper.processActivityResult(HyprMxBridge.this.mActivity, requestCode, resultCode, data, new HyprMXHelper.HyprMXListener() {
                    @Override
                    public void onOfferCompleted(Offer offer) {
                        // The reward decision is sent before adDidClose, so the receiver already
                        // knows the outcome when the close arrives.
                        HyprMxBridge.this.mRewardedAdsInternalDelegate.adShouldReward(HyprMxBridge.this);
                        HyprMxBridge.this.mRewardedAdsInternalDelegate.adDidClose(HyprMxBridge.this);
                        HyprMxBridge.this.mRetcode = true;
                    }

                    @Override
                    public void onOfferCancelled(Offer offer) {
                        HyprMxBridge.this.mRewardedAdsInternalDelegate.adShouldNotReward(HyprMxBridge.this);
                        HyprMxBridge.this.mRewardedAdsInternalDelegate.adDidClose(HyprMxBridge.this);
                        HyprMxBridge.this.mRetcode = true;
                    }

                    @Override
                    public void onUserOptedOut() {
                    }

                    @Override
                    public void onNoContentAvailable() {
                    }
                });
                return HyprMxBridge.this.mRetcode;
            }
        });
        String hyprMxDistributorId = keys.getString("hyprMxDistributorId");
        String hyprMxPropertyId = keys.getString("hyprMxPropertyId");
        Log.d(TAG, "init with hyprMxDistributorId: " + hyprMxDistributorId + " hyprMxPropertyId: " + hyprMxPropertyId);
        // A user id is generated once and kept in the preferences
        SharedPreferences prefs = this.mActivity.getSharedPreferences("HyperMxUserId", Activity.MODE_PRIVATE);
        // On the first run there is no stored id, so a random UUID is saved. Later runs reuse it,
        // and HyprMX sees the same user id across sessions.
        String uid = prefs.getString("HyperMxUserId", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("HyperMxUserId", uid).apply();
        }
        HyprMXHelper.getInstance(this.mActivity, hyprMxDistributorId, hyprMxPropertyId, uid, false);
    }

    @Override
    public boolean isAdReady() {
        // Readiness only means an offer is stored; the SDK is not queried here.
        return this.mOffer != null;
    }

    @Override
    public boolean showAd() {
        Log.d(TAG, "show");
        // adWillShow is reported before displayOffer. The method returns true without consulting
        // isAdReady.
        this.mRewardedAdsInternalDelegate.adWillShow(this);
        HyprMXHelper.getInstance().displayOffer(this.mActivity, this.mOffer);
        return true;
    }

    @Override
    public void onResume(AppLifeCycleResumeState resumeState) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public String getName() {
        return "HyprMx";
    }

    @Override
    public void cacheAd() {
        // Cleared first, so isAdReady reports false until a new response stores an offer.
        this.mOffer = null;
        HyprMXHelper.getInstance().getOffers(new OnOffersAvailableResponseListener() {
            @Override
            public void onError(int statusCode, Exception e) {
                HyprMxBridge.this.mErrorCount++;
                Log.d(HyprMxBridge.TAG, "onError: " + e.getMessage() + " statusCode: " + statusCode);
                // mOffer stays null here because cacheAd cleared it, so isAdReady agrees with the
                // adIsNotReady sent to the delegate.
                HyprMxBridge.this.mRewardedAdsInternalDelegate.adIsNotReady(HyprMxBridge.this);
            }

            @Override
            public void onOffersAvailable(OffersAvailableResponse offersAvailableResponse) {
                HyprMxBridge.this.mErrorCount = 0;
                // The offer is stored before adIsReady is sent, so a delegate that checks
                // isAdReady during the callback sees true.
                HyprMxBridge.this.mOffer = offersAvailableResponse.getOffer();
                Log.d(HyprMxBridge.TAG, "ad is ready");
                HyprMxBridge.this.mRewardedAdsInternalDelegate.adIsReady(HyprMxBridge.this);
            }

            @Override
            public void onNoOffersAvailable(OffersAvailableResponse offersAvailableResponse) {
                // A no-offer response is treated like an error: it counts as a failure and reports
                // adIsNotReady.
                HyprMxBridge.this.mErrorCount++;
                Log.d(HyprMxBridge.TAG, "ad is not ready");
                HyprMxBridge.this.mRewardedAdsInternalDelegate.adIsNotReady(HyprMxBridge.this);
            }
        });
    }
}

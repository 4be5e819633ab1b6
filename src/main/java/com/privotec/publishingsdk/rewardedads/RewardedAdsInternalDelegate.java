/*
 * Callbacks through which a provider bridge reports readiness, showing, closing and reward
 * outcome, passing itself so the receiver knows which provider is reporting.
 */
package com.privotec.publishingsdk.rewardedads;

public interface RewardedAdsInternalDelegate {
    void adDidClose(AdsProviderBridge adsProviderInternal);

    void adIsNotReady(AdsProviderBridge adsProviderInternal);

    void adIsReady(AdsProviderBridge adsProviderInternal);

    void adShouldNotReward(AdsProviderBridge adsProviderInternal);

    void adShouldReward(AdsProviderBridge adsProviderInternal);

    void adWillShow(AdsProviderBridge adsProviderInternal);
}

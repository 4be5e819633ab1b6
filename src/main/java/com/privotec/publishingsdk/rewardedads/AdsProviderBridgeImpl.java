package com.privotec.publishingsdk.rewardedads;

/**
 * Base of the provider bridges: holds the delegate that events are reported to and the bridge's
 * name, both set by the bridge's init.
 */
public abstract class AdsProviderBridgeImpl implements AdsProviderBridge {
    protected RewardedAdsInternalDelegate mRewardedAdsInternalDelegate;
    protected String mName;
}

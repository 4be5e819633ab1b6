package com.privotec.publishingsdk.rewardedads;

import android.app.Activity;

import com.privotec.publishingsdk.core.AppLifeCycleResumeState;
import com.privotec.publishingsdk.core.utils.ConfigurationFetcherHelper;

/**
 * A rewarded ads provider as the rewarded ads layer drives it: checks its configuration keys,
 * is set up with the host Activity, caches and shows ads, and reports through the delegate.
 */
public interface AdsProviderBridge {
    boolean validateCredentials(ConfigurationFetcherHelper keys);

    void init(ConfigurationFetcherHelper keys, Activity activity, RewardedAdsInternalDelegate rewardedAdsInternalDelegate);

    boolean isAdReady();

    boolean showAd();

    void cacheAd();

    void onResume(AppLifeCycleResumeState resumeState);

    void onPaused();

    String getName();
}

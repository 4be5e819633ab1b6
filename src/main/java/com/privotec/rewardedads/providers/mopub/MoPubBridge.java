/*
 * Connects a MoPub rewarded-video ad unit to the SDK's rewarded-ads bridge. init saves the
 * delegate and activity and forwards the app's lifecycle events to MoPub for that activity. When
 * an ad unit id is set, init also installs a listener that turns MoPub's load, playback and reward
 * callbacks into delegate calls. cacheAd starts a load and showAd plays a loaded ad. Two flags
 * shared by these methods and the listener stop loads from overlapping or starting while an ad is
 * on screen.
 */
package com.privotec.rewardedads.providers.mopub;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.privotec.publishingsdk.core.AppLifeCycleDelegate;
import com.privotec.publishingsdk.core.AppLifeCycleResumeState;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.core.utils.ConfigurationFetcherHelper;
import com.privotec.publishingsdk.rewardedads.AdsProviderBridgeImpl;
import com.privotec.publishingsdk.rewardedads.RewardedAdsInternalDelegate;

import java.util.Set;

public class MoPubBridge extends AdsProviderBridgeImpl {
    private static final String TAG = MoPubBridge.class.getSimpleName();
    /**
     * True from the moment cacheAd asks for a load until the load success or failure callback
     * arrives, so a second request is not sent in between.
     */
    private boolean mRequestSent = false;
    private String mAdKey;
    private Activity mActivity;
    /**
     * Set when playback starts and cleared on close, so cacheAd will not load while an ad is on
     * screen.
     */
    private boolean mWaitingForClose;

    @Override
    public boolean validateCredentials(ConfigurationFetcherHelper keys) {
        String moPubKey = keys.getString("moPubAdUnitId");
        // A missing or empty ad unit id fails validation.
        return moPubKey != null && !moPubKey.isEmpty();
    }

    @Override
    public void init(ConfigurationFetcherHelper keys, Activity activity, RewardedAdsInternalDelegate rewardedAdsInternalDelegate) {
        mRewardedAdsInternalDelegate = rewardedAdsInternalDelegate;
        mName = "MoPub-RV";
        mActivity = activity;

        // Registered before the ad unit id is checked, so lifecycle events are forwarded to MoPub
        // even when no ad unit is configured.
        ServiceManager.instance().getAppLifeCycleMgr().register(new AppLifeCycleDelegate() {
            @Override
            public void onPaused() {
                MoPub.onPause(mActivity);
            }

            @Override
            public void onResume(AppLifeCycleResumeState appLifeCycleResumeState) {
                MoPub.onResume(mActivity);
            }

            @Override
            public boolean onBackPressed() {
                MoPub.onBackPressed(mActivity);
                return true;
            }

            @Override
            public void onDestroy() {
                MoPub.onDestroy(mActivity);
            }

            @Override
            public void onStart() {
                MoPub.onStart(mActivity);
            }

            @Override
            public void onStop() {
                MoPub.onStop(mActivity);
            }
        });
        mAdKey = keys.getString("moPubAdUnitId");

        // With no id, neither the rewarded-video setup nor the listener is installed, so the
        // delegate gets no MoPub callbacks and mRequestSent is never cleared by a callback.
        if (mAdKey != null && !mAdKey.isEmpty()) {
            MoPubRewardedVideos.initializeRewardedVideo(activity);
            MoPubRewardedVideos.setRewardedVideoListener(new MoPubRewardedVideoListener() {
                @Override
                public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                    Log.v(TAG, "onRewardedVideoLoadSuccess");
                    mRequestSent = false;
                    // The flag is cleared before the delegate is told, so a cacheAd call made from
                    // adIsReady can request again.
                    mRewardedAdsInternalDelegate.adIsReady(MoPubBridge.this);
                }

                @Override
                public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                    Log.v(TAG, "onRewardedVideoLoadFailure: " + errorCode.toString());
                    mRequestSent = false;
                    mRewardedAdsInternalDelegate.adIsNotReady(MoPubBridge.this);
                }

                @Override
                public void onRewardedVideoStarted(@NonNull String adUnitId) {
                    mWaitingForClose = true;
                    Log.v(TAG, "onRewardedVideoStarted");
                    mRewardedAdsInternalDelegate.adWillShow(MoPubBridge.this);
                }

                @Override
                public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                    Log.v(TAG, "onRewardedVideoPlaybackError: " + errorCode.toString());
                    // A playback error is passed to the delegate as a close.
                    mRewardedAdsInternalDelegate.adDidClose(MoPubBridge.this);
                }

                @Override
                public void onRewardedVideoClosed(@NonNull String adUnitId) {
                    Log.v(TAG, "onRewardedVideoClosed");
                    mWaitingForClose = false;
                    mRewardedAdsInternalDelegate.adDidClose(MoPubBridge.this);
                }

                @Override
                public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                    Log.v(TAG, "onRewardedVideoCompleted: " + reward.isSuccessful());
                    // The reward's isSuccessful result picks the path: true leads to
                    // adShouldReward and false to adShouldNotReward.
                    if (reward.isSuccessful()) {
                        mRewardedAdsInternalDelegate.adShouldReward(MoPubBridge.this);
                    }
                    else {
                        mRewardedAdsInternalDelegate.adShouldNotReward(MoPubBridge.this);
                    }
                }
            });
        }
    }

    @Override
    public boolean isAdReady() {
        // hasRewardedVideo is queried twice, once for the log and once for the return value.
        Log.d(TAG, "isAdReady for key=" + mAdKey + " returned " + (MoPubRewardedVideos.hasRewardedVideo(mAdKey) ? "YES" : "NO"));
        return MoPubRewardedVideos.hasRewardedVideo(mAdKey);
    }

    @Override
    public boolean showAd() {
        boolean result = false;
        // Shows nothing and returns false when no video is loaded; true means only that MoPub was
        // asked to show it.
        if(isAdReady()) {
            Log.d(TAG, "showAd for key=" + mAdKey);
            MoPubRewardedVideos.showRewardedVideo(mAdKey);
            result = true;
        }
        return result;
    }

    /**
     * Left empty; lifecycle events reach MoPub through the delegate registered in init.
     */
    @Override
    public void onResume(AppLifeCycleResumeState appLifeCycleResumeState) {

    }

    @Override
    public void onPaused() {

    }

    /**
     * Returns the name set in init, which is null before init runs.
     */
    public String getName(){
        return mName;
    }

    @Override
    public void cacheAd(){
        boolean hasRewardedVideo = MoPubRewardedVideos.hasRewardedVideo(mAdKey);
        Log.v(TAG, "requestRv hasRewardedVideo: " + hasRewardedVideo + " mRequestSent: " + mRequestSent + " isWaitingForClose: " + mWaitingForClose);
        // For example, with no video loaded, no request pending and no ad open, the flag is set
        // and a load starts. A second call made before a callback sees mRequestSent as true and
        // does nothing.
        if(!hasRewardedVideo && !mRequestSent && !mWaitingForClose){
            Log.v(TAG, "requestRv requesting new rewarded ad.");
            // Cleared again by the load success/failure callbacks
            mRequestSent = true;
            MoPubRewardedVideos.loadRewardedVideo(mAdKey);
        }
    }
}

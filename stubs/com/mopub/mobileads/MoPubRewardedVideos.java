// Stand-in for MoPub's SDK, which can't be had here. Once initialized, a named ad unit loads at
// once; showing a loaded unit plays it through with a successful reward and unloads it.
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Set<String> sLoaded = new HashSet<>();
    private static boolean sInitialized;
    private static MoPubRewardedVideoListener sListener;

    public static void initializeRewardedVideo(Activity activity) {
        sInitialized = true;
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return adUnitId != null && sLoaded.contains(adUnitId);
    }

    public static void loadRewardedVideo(String adUnitId) {
        if (!sInitialized || adUnitId == null || adUnitId.isEmpty()) {
            sListener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
            return;
        }
        sLoaded.add(adUnitId);
        sListener.onRewardedVideoLoadSuccess(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!sLoaded.remove(adUnitId)) {
            sListener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
            return;
        }
        sListener.onRewardedVideoStarted(adUnitId);
        sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward(true));
        sListener.onRewardedVideoClosed(adUnitId);
    }
}

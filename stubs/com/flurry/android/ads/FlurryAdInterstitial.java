// Stand-in for Flurry's ad SDK, which can't be had here. An ad space that is named fetches an ad
// at once; displaying it plays the video through to its close and uses the ad up.
package com.flurry.android.ads;

import android.content.Context;

public class FlurryAdInterstitial {
    /** Error code of a fetch for an empty ad space, and of a display with nothing fetched. */
    public static final int NO_AD_AVAILABLE = 1;
    private final String mAdSpace;
    private FlurryAdInterstitialListener mListener;
    private volatile boolean mReady;

    public FlurryAdInterstitial(Context context, String adSpace) {
        mAdSpace = adSpace;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        mListener = listener;
    }

    public void fetchAd() {
        if (mAdSpace == null || mAdSpace.isEmpty()) {
            mReady = false;
            mListener.onError(this, FlurryAdErrorType.FETCH, NO_AD_AVAILABLE);
            return;
        }
        mReady = true;
        mListener.onFetched(this);
    }

    public boolean isReady() {
        return mReady;
    }

    public void displayAd() {
        if (!mReady) {
            mListener.onError(this, FlurryAdErrorType.RENDER, NO_AD_AVAILABLE);
            return;
        }
        mReady = false;
        mListener.onDisplay(this);
        mListener.onVideoCompleted(this);
        mListener.onClose(this);
    }
}

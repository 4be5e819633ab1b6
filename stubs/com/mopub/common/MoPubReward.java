// Stand-in for MoPub's SDK, which can't be had here: the reward of a completed video.
package com.mopub.common;

public class MoPubReward {
    private final boolean mSuccessful;

    public MoPubReward(boolean successful) {
        mSuccessful = successful;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }
}

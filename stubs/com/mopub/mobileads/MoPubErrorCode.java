// Stand-in for MoPub's SDK, which can't be had here: the error codes this stand-in reports.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /** A load before initializeRewardedVideo, or for an empty ad unit id. */
    NO_FILL,
    /** A show of an ad unit that is not loaded. */
    VIDEO_NOT_AVAILABLE
}

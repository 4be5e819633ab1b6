// Stand-in for Flurry's ad SDK, which can't be had here: the error types this stand-in reports.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH,
    RENDER
}

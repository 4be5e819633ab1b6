// Stand-in for HyprMX's SDK, which can't be had here: the answer to a request for offers.
package com.hyprmx.android.sdk.api.data;

public class OffersAvailableResponse {
    private final Offer mOffer;

    public OffersAvailableResponse(Offer offer) {
        mOffer = offer;
    }

    public Offer getOffer() {
        return mOffer;
    }
}

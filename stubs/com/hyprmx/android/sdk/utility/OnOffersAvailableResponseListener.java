// Stand-in for HyprMX's SDK, which can't be had here: hears the answer to a request for offers.
package com.hyprmx.android.sdk.utility;

import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;

public interface OnOffersAvailableResponseListener {
    void onError(int statusCode, Exception e);

    void onOffersAvailable(OffersAvailableResponse offersAvailableResponse);

    void onNoOffersAvailable(OffersAvailableResponse offersAvailableResponse);
}

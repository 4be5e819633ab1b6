// Stand-in for HyprMX's SDK, which can't be had here. A helper set up with both ids has an offer
// for every request; an offer is shown as an activity started for result, and that result tells
// whether the user completed or cancelled it.
package com.hyprmx.android.sdk;

import android.app.Activity;
import android.content.Intent;

import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OnOffersAvailableResponseListener;

public class HyprMXHelper {
    /** The request code under which an offer's activity is started. */
    public static final int REQUEST_CODE = 0x4D58;
    /** The extra of the offer's Intent that carries the offer. */
    public static final String EXTRA_OFFER = "com.hyprmx.android.sdk.OFFER";
    private static HyprMXHelper sInstance;
    private final String mDistributorId;
    private final String mPropertyId;

    private HyprMXHelper(String distributorId, String propertyId) {
        mDistributorId = distributorId;
        mPropertyId = propertyId;
    }

    public static HyprMXHelper getInstance(Activity activity, String distributorId, String propertyId, String userId, boolean debug) {
        sInstance = new HyprMXHelper(distributorId, propertyId);
        return sInstance;
    }

    public static HyprMXHelper getInstance() {
        return sInstance;
    }

    public void getOffers(OnOffersAvailableResponseListener listener) {
        if (mDistributorId == null || mDistributorId.isEmpty() || mPropertyId == null || mPropertyId.isEmpty()) {
            listener.onNoOffersAvailable(new OffersAvailableResponse(null));
        } else {
            listener.onOffersAvailable(new OffersAvailableResponse(new Offer()));
        }
    }

    public void displayOffer(Activity activity, Offer offer) {
        activity.startActivityForResult(new Intent().putExtra(EXTRA_OFFER, offer), REQUEST_CODE);
    }

    public static void processActivityResult(Activity activity, int requestCode, int resultCode, Intent data, HyprMXListener listener) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Offer offer = data == null ? null : (Offer) data.getSerializableExtra(EXTRA_OFFER);
        if (resultCode == Activity.RESULT_OK) {
            listener.onOfferCompleted(offer);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onOfferCancelled(offer);
        }
    }

    public interface HyprMXListener {
        void onOfferCompleted(Offer offer);

        void onOfferCancelled(Offer offer);

        void onUserOptedOut();

        void onNoContentAvailable();
    }
}

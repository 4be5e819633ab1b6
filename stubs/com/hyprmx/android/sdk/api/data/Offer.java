// Stand-in for HyprMX's SDK, which can't be had here: an offer, carried by its activity's Intent.
package com.hyprmx.android.sdk.api.data;

import java.io.Serializable;

public class Offer implements Serializable {
}

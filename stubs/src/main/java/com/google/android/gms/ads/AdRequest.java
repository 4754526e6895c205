// Stands in for the unavailable Google Mobile Ads SDK (AdRequest and AdRequest.Builder).
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /** The app sets nothing on the builder. */
    public static final class Builder {
    }
}

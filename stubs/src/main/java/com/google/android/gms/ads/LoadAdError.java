// Stands in for the unavailable Google Mobile Ads SDK (LoadAdError).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The answer of every load no test ad was put in for. */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.");
    }
}

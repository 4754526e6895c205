// Stands in for the unavailable Google Mobile Ads SDK (LoadAdError).
package c4;

import com.google.android.gms.ads.AdError;

public final class k_2 extends AdError {
    /** AdRequest.ERROR_CODE_NO_FILL. */
    public static final int NO_FILL = 3;

    public k_2(int code, String message) {
        super(code, message);
    }

    /** The answer of every load no test ad was put in for. */
    public static k_2 noFill() {
        return new k_2(NO_FILL, "No fill.");
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (the request-parcel factory).
package g5;

import android.content.Context;

public final class pn {
    public static final pn a = new pn();

    private pn() {
    }

    /** The request as sent for this context: the stand-in has nothing to serialise, so it is the request. */
    public xq a(Context context, xq request) {
        return request;
    }
}

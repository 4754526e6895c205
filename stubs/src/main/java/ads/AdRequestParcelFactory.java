// Stands in for the unavailable Google Mobile Ads SDK (the request-parcel factory).
package ads;

import android.content.Context;

public final class AdRequestParcelFactory {
    public static final AdRequestParcelFactory INSTANCE = new AdRequestParcelFactory();

    private AdRequestParcelFactory() {
    }

    /** The request as sent for this context: nothing to serialise here, so the request itself. */
    public AdRequestParcel create(Context context, AdRequestParcel request) {
        return request;
    }
}

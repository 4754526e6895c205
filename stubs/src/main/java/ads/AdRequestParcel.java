// Stands in for the unavailable Google Mobile Ads SDK (an ad request).
package ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequestParcel {
    public final Set<String> testDeviceIds;

    public AdRequestParcel(AdRequestFields builder) {
        this.testDeviceIds = new HashSet<>(builder.testDeviceIds);
    }
}

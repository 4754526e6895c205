// Stands in for the unavailable Google Mobile Ads SDK (AdRequest.Builder's fields).
package ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequestFields {
    /** Test-device ids. */
    public final Set<String> testDeviceIds = new HashSet<>();
}

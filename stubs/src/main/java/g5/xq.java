// Stands in for the unavailable Google Mobile Ads SDK (an ad request).
package g5;

import java.util.HashSet;
import java.util.Set;

public final class xq {
    public final Set<String> testDeviceIds;

    public xq(wq builder) {
        this.testDeviceIds = new HashSet<>(builder.d);
    }
}

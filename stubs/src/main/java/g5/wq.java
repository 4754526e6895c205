// Stands in for the unavailable Google Mobile Ads SDK (AdRequest.Builder's fields).
package g5;

import java.util.HashSet;
import java.util.Set;

public final class wq {
    /** Test-device ids. */
    public final Set<String> d = new HashSet<>();
}

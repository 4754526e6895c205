// Stands in for the unavailable Google Mobile Ads SDK (the VideoOptions parcel).
package g5;

import c4.q_2;

public final class ur {
    public final boolean startMuted;

    public ur(q_2 options) {
        this.startMuted = options.startMuted;
    }
}

// Stands in for the unavailable Google Mobile Ads SDK (the VideoOptions parcel).
package ads;

import com.google.android.gms.ads.VideoOptions;

public final class VideoOptionsParcel {
    public final boolean startMuted;

    public VideoOptionsParcel(VideoOptions options) {
        this.startMuted = options.startMuted;
    }
}

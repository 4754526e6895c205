// Stands in for the unavailable Google Mobile Ads SDK (VideoOptions and VideoOptions.Builder).
package c4;

public final class q_2 {
    public final boolean startMuted;

    public q_2(a_2 builder) {
        this.startMuted = builder.a;
    }

    public static final class a_2 {
        /** startMuted. */
        public boolean a = true;
    }
}

package math;

/** Offset arithmetic of the pad's pinch zoom. */
public final class ScaleMath {
    private ScaleMath() {
    }

    /**
     * The offset that keeps the focus point in place when the scale grows by the fraction change
     * (new scale / old scale - 1): (start - focus) * change + base.
     */
    public static float offsetScaled(float start, float focus, float change, float base) {
        return (start - focus) * change + base;
    }
}

package styleables;

/** Attribute sets read by views of this app. */
public final class Styleables {
    public static final int[] MOTION_HELPER = androidx.constraintlayout.widget.R.styleable.MotionHelper;

    private Styleables() {
    }
}

package view;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The app's view helpers.
 */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /**
     * Runs action on the main thread after delayMillis, through the view's handler. The unused
     * third and fifth arguments are the defaulted dispatcher and its mask.
     */
    public static void runDelayed(View view, long delayMillis, Object dispatcher, Function0<?> action, int mask) {
        view.postDelayed(action::invoke, delayMillis);
    }

    /** Makes the view visible. */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}

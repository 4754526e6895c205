package com.bumptech.glide;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The app's view helpers.
 */
public final class g_2 {
    private g_2() {
    }

    /**
     * Runs action on the main thread after delayMillis, through the view's handler. The unused
     * third and fifth arguments are the defaulted dispatcher and its mask.
     */
    public static void b(View view, long delayMillis, Object dispatcher, Function0<?> action, int mask) {
        view.postDelayed(action::invoke, delayMillis);
    }

    /** Makes the view visible. */
    public static void k(View view) {
        view.setVisibility(View.VISIBLE);
    }
}

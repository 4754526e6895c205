// Stands in for the unavailable Google Mobile Ads SDK (its logger).
package wire;

import android.util.Log;

import d3.d_2;

public final class i1_2 {
    public static final d_2 a = new d_2("Ads");

    private i1_2() {
    }

    public static void h(String message, Throwable error) {
        Log.e(a.tag, message, error);
    }
}

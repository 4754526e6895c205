// Stands in for the unavailable Google Mobile Ads SDK (AdLoader).
package c4;

import android.content.Context;

import g5.ir;
import g5.pn;

/** loadAd(request) is c.o0(a.a(b, request)). */
public final class d_2 {
    public final pn a;
    public final Context b;
    public final ir c;

    public d_2(Context context, ir loader, pn requestFactory) {
        this.a = requestFactory;
        this.b = context;
        this.c = loader;
    }
}

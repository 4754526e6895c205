// Stands in for the unavailable Google Mobile Ads SDK (AdLoader).
package com.google.android.gms.ads;

import android.content.Context;

import ads.AdRequestParcelFactory;
import ads.NativeAdLoader;

/** loadAd(request) is loader.loadAd(requestFactory.create(context, request)). */
public final class AdLoader {
    public final AdRequestParcelFactory requestFactory;
    public final Context context;
    public final NativeAdLoader loader;

    public AdLoader(Context context, NativeAdLoader loader, AdRequestParcelFactory requestFactory) {
        this.requestFactory = requestFactory;
        this.context = context;
        this.loader = loader;
    }
}

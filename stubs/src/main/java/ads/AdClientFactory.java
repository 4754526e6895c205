// Stands in for the unavailable Google Mobile Ads SDK (the client factory that builds ad loaders).
package ads;

/**
 * Handed to the loader tasks AppOpenAdLoaderTask and NativeAdLoaderTask; the stand-in builds its
 * loaders in place.
 */
public final class AdClientFactory {
}

// Stands in for the unavailable Google Mobile Ads SDK (the adapter-status listener).
package ads;

/** Handed to the ads service at start-up; the stand-in has no adapters to report on. */
public final class AdLoadListener {
}

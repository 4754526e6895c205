// Stands in for the unavailable Google Mobile Ads SDK (RequestConfiguration).
package ads;

/** The global request settings; the app sets none, so only the defaults exist. */
public final class RequestConfiguration {
}

// Stands in for the unavailable Google Mobile Ads SDK (the mediation adapter creator).
package ads;

/** The stand-in has no mediation adapters to create. */
public final class MediationAdapterCreator {
}

// Stands in for the unavailable Google Mobile Ads SDK (the client factory that builds ad loaders).
package g5;

/** Handed to the loader tasks eo and ho; the stand-in builds its loaders in place. */
public final class ko {
}

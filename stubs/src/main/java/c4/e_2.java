// Stands in for the unavailable Google Mobile Ads SDK (AdRequest and AdRequest.Builder).
package c4;

public final class e_2 {
    public e_2(a_2 builder) {
    }

    /** AdRequest.Builder; the app sets nothing on it. */
    public static final class a_2 {
    }
}

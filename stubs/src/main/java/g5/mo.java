// Stands in for the unavailable Google Mobile Ads SDK (the client registry).
package g5;

public final class mo {
    public static final mo f = new mo();

    public final ko b = new ko();

    private mo() {
    }
}

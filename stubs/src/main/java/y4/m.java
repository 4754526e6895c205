// Stands in for the unavailable Google Mobile Ads SDK (Preconditions).
package y4;

public final class m {
    private m() {
    }

    /** checkNotNull(reference, errorMessage). */
    public static <T> T i(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}

// Stands in for the unavailable Firebase SDK (FirebaseApp, as AdsService reads it).
package y6;

/** The default Firebase app: b() = getInstance(), a() = checkNotDeleted(), d = its components. */
public final class d_2 {
    private static final d_2 DEFAULT = new d_2();

    public final ComponentRuntime d = new ComponentRuntime();

    private d_2() {
    }

    public static d_2 b() {
        return DEFAULT;
    }

    public void a() {
        // A stand-in app is never deleted, so there is nothing to check.
    }
}

// Stands in for the unavailable Firebase SDK (RemoteConfigComponent).
package j8;

public final class m {
    /** getDefault(): the remote config of the default app. */
    public d_2 c() {
        return new d_2();
    }
}

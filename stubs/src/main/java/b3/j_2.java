// Stands in for the unavailable Firebase SDK (the ktx `Firebase.remoteConfig` getter).
package b3;

import j8.d_2;

public final class j_2 {
    private j_2() {
    }

    /** g(firebase) is `Firebase.remoteConfig`; its a(key) is getBoolean(key). */
    public static d_2 g(Object firebase) {
        return new d_2();
    }
}

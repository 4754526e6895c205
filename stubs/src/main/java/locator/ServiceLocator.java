// Stands in for the unavailable Firebase SDK (the ktx `Firebase` object).
package locator;

/** The Firebase ktx object; only ever passed to the analytics and remote-config getters. */
public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }
}

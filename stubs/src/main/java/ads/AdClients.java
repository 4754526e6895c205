// Stands in for the unavailable Google Mobile Ads SDK (the client registry).
package ads;

public final class AdClients {
    public static final AdClients INSTANCE = new AdClients();

    public final AdClientFactory factory = new AdClientFactory();

    private AdClients() {
    }
}

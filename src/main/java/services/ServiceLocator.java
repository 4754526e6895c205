package services;

import java.util.concurrent.atomic.AtomicReference;

/** Process-wide holder of the current service; supplier.get() gives it, set() replaces it. */
public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public final AtomicReference<ServiceHolder> supplier = new AtomicReference<>();
}

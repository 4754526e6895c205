package factory;

/** The registry a factory is created for. */
public interface FactoryRegistry {
}

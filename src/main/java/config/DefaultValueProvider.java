package config;

/** Supplies a default value. */
public interface DefaultValueProvider {
    Object getDefaultValue();
}

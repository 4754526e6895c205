package services;

/** A service that knows its default value. */
public interface ServiceHolder {
    Object getDefaultValue();
}

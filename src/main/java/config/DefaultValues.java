package config;

/** Holds the current set of defaults; reading current makes sure the set is loaded. */
public final class DefaultValues {
    public static final DefaultValues current = new DefaultValues();
}

package ib;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.Lazy;
import org.koin.core.qualifier.Qualifier;

/**
 * A module of definitions: a maps each key to a single instance made on first use, b holds those
 * to make as soon as the module is loaded, d_4 the scopes the module declares.
 */
public final class a_2 {
    public final HashMap<String, Lazy<?>> a = new HashMap<>();
    public final HashSet<Lazy<?>> b = new HashSet<>();
    public final HashSet<Qualifier> d_4 = new HashSet<>();
}

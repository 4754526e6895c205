// Stands in for the unavailable Firebase SDK (the ktx `Firebase` object).
package db;

/** The Firebase ktx object as x; only ever passed to the analytics and remote-config getters. */
public final class a_2 {
    public static final a_2 x = new a_2();

    private a_2() {
    }
}

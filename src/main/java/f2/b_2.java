package f2;

import kotlin.jvm.functions.Function0;

/** Timing. */
public final class b_2 {
    private b_2() {
    }

    /** Runs code and returns how long it took, in milliseconds. */
    public static double m(Function0<?> code) {
        long start = System.nanoTime();
        code.invoke();
        return (System.nanoTime() - start) / 1_000_000.0;
    }
}

package flags;

import java.util.concurrent.atomic.AtomicReference;

/** A numeric flag; instance holds the current one (0 until it is replaced). */
public final class Flags {
    public static final AtomicReference<Flags> instance = new AtomicReference<>(new Flags(0L));

    private final long value;

    public Flags(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}

package hb;

/** A logger that writes the messages at or above its level. */
public abstract class c_2 {
    public final b_2 level;

    public c_2(b_2 level) {
        this.level = level;
    }

    public abstract void log(b_2 level, String message);

    /** Whether messages of the given level are written. */
    public final boolean d(b_2 messageLevel) {
        return level.compareTo(messageLevel) <= 0;
    }

    /** Writes a debug message. */
    public final void a(String message) {
        if (d(b_2.DEBUG)) {
            log(b_2.DEBUG, message);
        }
    }
}

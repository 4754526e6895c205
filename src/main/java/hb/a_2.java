package hb;

/** The logger used until another is set: at level NONE it writes nothing. */
public final class a_2 extends c_2 {
    public a_2() {
        super(b_2.NONE);
    }

    @Override
    public void log(b_2 level, String message) {
        System.err.println("[" + level + "] " + message);
    }
}

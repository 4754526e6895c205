package text;

/** Maps a name through two index-aligned tables. */
public final class StringSanitizer {
    private StringSanitizer() {
    }

    /**
     * Returns to[i] for the first i where from[i] equals s (both null also counts as equal), or null
     * when s is in neither of the first min(from.length, to.length) entries.
     */
    public static String sanitize(String s, String[] from, String[] to) {
        int count = Math.min(from.length, to.length);
        for (int i = 0; i < count; i++) {
            if (s == null ? from[i] == null : s.equals(from[i])) {
                return to[i];
            }
        }
        return null;
    }
}

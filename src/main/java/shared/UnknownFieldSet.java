package shared;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields a parser did not know, in the order read: tags[i] (field number and wire type, as
 * read) goes with values[i] (a Long, Integer, ByteString or nested UnknownFieldSet).
 */
public final class UnknownFieldSet {
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet();
    }

    public void addField(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }
}

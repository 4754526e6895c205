package shared;

/**
 * Carries what the last read produced out of the WireCodec readers, which return only the next
 * position: a varint in intValue or longValue, a string, bytes or message in value.
 */
public final class ParseCursor {
    public int intValue;
    public long longValue;
    public Object value;
}

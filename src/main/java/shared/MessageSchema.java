package shared;

import java.io.IOException;

/** A Schema that can also read a group, which ends at an end-group tag instead of a length. */
public interface MessageSchema extends Schema {
    /** Reads fields into message up to the tag endGroup and returns the position after it. */
    int parseGroup(Object message, byte[] buffer, int pos, int limit, int endGroup, ParseCursor cursor) throws IOException;
}

package shared;

import java.io.IOException;

/** Builds and fills messages of one type; the caller hands it to WireCodec.readMessage. */
public interface Schema {
    Object newInstance();

    /** Merges the fields encoded in buffer[pos, limit) into message. */
    void mergeFrom(Object message, byte[] buffer, int pos, int limit, ParseCursor cursor) throws IOException;

    /** Freezes message once it is complete. */
    void makeImmutable(Object message);
}

package shared;

import java.io.IOException;

/** Thrown when the bytes being decoded are not a valid protocol message. */
public class InvalidProtocolException extends IOException {
    public InvalidProtocolException(String message) {
        super(message);
    }

    public static InvalidProtocolException negativeSize() {
        return new InvalidProtocolException(
                "CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidProtocolException truncated() {
        return new InvalidProtocolException(
                "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  "
                        + "This could mean either that the input has been truncated or that an embedded message "
                        + "misreported its own length.");
    }

    public static InvalidProtocolException invalidTag() {
        return new InvalidProtocolException("Protocol message contained an invalid tag (zero).");
    }

    public static InvalidProtocolException invalidEndGroup() {
        return new InvalidProtocolException("Protocol message end-group tag did not match expected tag.");
    }

    public static InvalidProtocolException invalidUtf8() {
        return new InvalidProtocolException("Protocol message had invalid UTF-8.");
    }
}

package crypto;

import com.google.protobuf.ByteString;

/** What to make a key from: the key type's URL and the serialized key format. */
public final class KeyTemplate {
    private final String typeUrl;
    private final ByteString value;

    public KeyTemplate(String typeUrl, ByteString value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public ByteString getValue() {
        return value;
    }
}

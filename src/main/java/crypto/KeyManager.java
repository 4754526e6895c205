package crypto;

import com.google.protobuf.ByteString;
import java.security.GeneralSecurityException;

/** Makes new keys of one key type from a serialized key format. */
public interface KeyManager {
    Object newKey(ByteString serializedKeyFormat) throws GeneralSecurityException;
}

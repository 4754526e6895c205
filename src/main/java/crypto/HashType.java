package crypto;

/** Hash types are held as their number plus 2; 1 stands for an unrecognized value. */
public final class HashType {
    private HashType() {
    }

    public static int getNumber(int hashType) {
        if (hashType == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return hashType - 2;
    }
}

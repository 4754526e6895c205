/*
 * Immutable holder of a hybrid key's parameters, grouped into the nested Params and TemplateInfo
 * objects; every field is final, set once in a constructor and returned unchanged by its getter.
 */
package crypto;

/**
 * Parameters of a hybrid key: curve and hash type (held as number plus 2), EC point format, and the
 * template of the key to make.
 */
public final class KeyInfo {
    private final Params params;
    private final int ecPointFormat;
    private final TemplateInfo templateInfo;

    public KeyInfo(Params params, int ecPointFormat, TemplateInfo templateInfo) {
        this.params = params;
        this.ecPointFormat = ecPointFormat;
        this.templateInfo = templateInfo;
    }

    public Params getParams() {
        return params;
    }

    public int getEcPointFormat() {
        return ecPointFormat;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public static final class Params {
        private final int curve;
        /**
         * Decode with HashType.getNumber, e.g. a stored 5 gives 3; a stored 1 means unrecognized
         * and makes that call throw.
         */
        private final int hashType;

        public Params(int curve, int hashType) {
            this.curve = curve;
            this.hashType = hashType;
        }

        public int getCurve() {
            return curve;
        }

        public int getHashType() {
            return hashType;
        }
    }

    public static final class TemplateInfo {
        /**
         * Holds the type URL, the key Registry uses for managers, and the serialized key format.
         */
        private final KeyTemplate keyTemplate;

        public TemplateInfo(KeyTemplate keyTemplate) {
            this.keyTemplate = keyTemplate;
        }

        public KeyTemplate getKeyTemplate() {
            return keyTemplate;
        }
    }
}

package validation;

import java.security.GeneralSecurityException;

/** Checks key parameters before a key is made. */
public final class Validators {
    private Validators() {
    }

    /** Returns the standard name of curve 1 (P-256), 2 (P-384) or 3 (P-521); any other number is refused. */
    public static String validateCurve(int curve) throws GeneralSecurityException {
        switch (curve) {
            case 1:
                return "secp256r1";
            case 2:
                return "secp384r1";
            case 3:
                return "secp521r1";
            default:
                throw new GeneralSecurityException("curve not implemented: " + curve);
        }
    }
}

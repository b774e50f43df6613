package unnamed;

/**
 * Checks of login credentials.
 */
public final class PasswordValidator {

    private PasswordValidator() {
    }

    /** The home-internet login takes a mobile number (5xxxxxxxxx) or an e-mail address. */
    public static boolean isValidMsisdn(String msisdnOrEmail) {
        return ValidationUtils.isPhoneNumber(msisdnOrEmail) || ValidationUtils.isEmail(msisdnOrEmail);
    }
}

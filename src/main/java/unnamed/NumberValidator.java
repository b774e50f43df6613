/*
 * Validates ten-digit numbers typed without the leading 0, and tells whether a mobile number
 * starts with one of the operator's prefixes.
 */
package unnamed;

/**
 * Checks of the mobile numbers guests type in.
 */
public final class NumberValidator {

    /** Number blocks of the operator's own mobile lines. */
    private static final String[] OPERATOR_PREFIXES = {"50", "55"};

    private NumberValidator() {
    }

    /** A mobile (GSM) number without the leading 0: ten digits starting with 5. */
    public static boolean isGsm(String number) {
        return ValidationUtils.isPhoneNumber(number);
    }

    /** A phone number (mobile or landline) without the leading 0: ten digits. */
    public static boolean isValidNumber(String number) {
        // The first digit must be 1 to 9, followed by nine more digits: "2125551234" passes,
        // "05321234567" fails, and null is false.
        return number != null && number.matches("[1-9]\\d{9}");
    }

    /** Whether the mobile number belongs to the operator, so its bills can be queried here. */
    public static boolean isSameOperator(String number) {
        // Only numbers that pass isGsm reach the prefix loop; there, "5012345678" matches 50 and
        // "5321234567" matches neither prefix.
        if (!isGsm(number)) {
            return false;
        }
        for (String prefix : OPERATOR_PREFIXES) {
            if (number.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}

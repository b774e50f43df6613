/*
 * Static format checks on form input; each returns false for null instead of throwing, and the id
 * check is passed on to ErrorMessageResolver.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * Checks of what users type into forms: e-mail, mobile number, Turkish national id.
 */
public final class ValidationUtils {

    private static final Pattern EMAIL = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    /**
     * matches() must cover the whole text, so a leading 0 or any spaces make the check fail.
     */
    private static final Pattern PHONE = Pattern.compile("5[0-9]{9}");

    private ValidationUtils() {
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /** A mobile number without the leading 0: ten digits starting with 5. */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * A national id: eleven digits, no leading 0, the tenth digit ((odd-place sum * 7 - even-place
     * sum) mod 10) and the eleventh (sum of the first ten mod 10) matching.
     */
    public static boolean isTcKimlikNo(String text) {
        return ErrorMessageResolver.isValidId(text);
    }
}

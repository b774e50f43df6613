/*
 * Checks the trimmed text of EditText fields for the home-phone and guest forms, and returns true
 * when the text may be accepted. Each check first settles an empty field by the required flag,
 * then applies its own length, digit or pattern rule. Many public methods only forward to another
 * check under a second name. Only the e-mail checks and the one-argument isValid go through mark,
 * so only they can set an error on the field.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

/**
 * Field checks of the home-phone forms. The first flag says whether the field is required (an empty
 * required field is invalid, an empty optional one is valid); where a second flag is passed and set,
 * an invalid field shows an error mark.
 */
public final class InputValidator {

    /** Characters a password may not contain. */
    private static final String FORBIDDEN_CHARACTERS = "<>'()\"";
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 20;

    private InputValidator() {
    }

    private static String textOf(EditText field) {
        // A null field or null text reads as empty. Trimming makes an all-space field empty, and "
        // 12345 " counts as five characters.
        return field == null || field.getText() == null ? "" : field.getText().toString().trim();
    }

    private static boolean checkEmpty(EditText field, boolean required) {
        // True only for an empty optional field; an empty required field returns false here and is
        // left to the caller's next check.
        return textOf(field).isEmpty() && !required;
    }

    private static boolean mark(EditText field, boolean valid, boolean showError) {
        // The error text is set only when it was asked for, the value is invalid and a field
        // exists; the result is passed back unchanged.
        if (showError && !valid && field != null) {
            field.setError("Geçersiz değer");
        }
        return valid;
    }

    /** A password is 6-20 characters without any of &lt; &gt; ' ( ) ". */
    public static boolean isValidPassword(EditText field, boolean required) {
        // An empty required field goes on from here and fails in isLengthValid.
        if (checkEmpty(field, required)) {
            return true;
        }
        // For example, "abc12" fails on length (5 characters), and "abc(12" has six characters but
        // fails on "(".
        return isLengthValid(field, required) && hasValidCharacters(field, required);
    }

    /** A PIN is 4 to 6 digits. */
    public static boolean isValidPin(EditText field, boolean required) {
        String text = textOf(field);
        if (text.isEmpty()) {
            return !required;
        }
        // For example, "1234" and "123456" pass, while "123" and "12a4" fail.
        return TextUtils.isDigitsOnly(text) && text.length() >= 4 && text.length() <= 6;
    }

    public static boolean isValidLength(EditText field, boolean required) {
        return isLengthValid(field, required);
    }

    /** Password length: 6 to 20 characters. */
    public static boolean isLengthValid(EditText field, boolean required) {
        String text = textOf(field);
        if (text.isEmpty()) {
            return !required;
        }
        return text.length() >= PASSWORD_MIN && text.length() <= PASSWORD_MAX;
    }

    public static boolean hasValidCharacters(EditText field, boolean required) {
        String text = textOf(field);
        if (text.isEmpty()) {
            return !required;
        }
        for (int i = 0; i < text.length(); i++) {
            // indexOf looks up each character in the forbidden set, and the first one found
            // returns false.
            if (FORBIDDEN_CHARACTERS.indexOf(text.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAllowedCharacters(EditText field, boolean required) {
        return hasValidCharacters(field, required);
    }

    /** A user code, a T.C. identity number or a phone number: at least 3 characters, no spaces. */
    public static boolean isValidUserName(EditText field, boolean required) {
        String text = textOf(field);
        if (text.isEmpty()) {
            return !required;
        }
        // For example, "ab" fails on length, and "ab c" fails on the space even though it is long
        // enough.
        return text.length() >= 3 && !text.contains(" ");
    }

    /** A filled text field (names and similar free text). */
    public static boolean validate(EditText field, boolean required) {
        // Any non-empty text passes; the content itself is not checked.
        return !textOf(field).isEmpty() || !required;
    }

    public static boolean isValid(EditText field, boolean required, boolean showError) {
        // This three-argument overload runs the e-mail check, while the two-argument isValid
        // further down only checks that text is present.
        return isValidEmail(field, required, showError);
    }

    /** A mobile number field: 10 digits starting with 5; an invalid one shows an error mark. */
    public static boolean isValid(EditText field) {
        // This overload has no required flag and always marks an invalid field; an empty field is
        // passed to PhoneInputWatcher.isValid as "" like any other text.
        return mark(field, PhoneInputWatcher.isValid(textOf(field)), true);
    }

    public static boolean isValidEmail(EditText field, boolean required, boolean showError) {
        String text = textOf(field);
        if (text.isEmpty()) {
            // When showError is set, an empty required field is marked just like a malformed
            // address.
            return mark(field, !required, showError);
        }
        // The whole trimmed text must match Android's Patterns.EMAIL_ADDRESS.
        return mark(field, Patterns.EMAIL_ADDRESS.matcher(text).matches(), showError);
    }

    public static boolean isValidIdentityNumber(EditText field, boolean required) {
        String text = textOf(field);
        if (text.isEmpty()) {
            return !required;
        }
        // Non-empty text goes to ErrorMessageResolver.isValidId, the same check
        // IdentityScanViewModel uses.
        return ErrorMessageResolver.isValidId(text);
    }

    /** A home or mobile phone number: 10 digits, not starting with 0. */
    public static boolean isValidPhoneNumber(EditText field, boolean required) {
        String text = textOf(field);
        if (text.isEmpty()) {
            return !required;
        }
        // For example, ten digits starting with 2 pass, while nine or eleven digits, a leading 0
        // or any non-digit fail.
        return text.length() == 10 && TextUtils.isDigitsOnly(text) && text.charAt(0) != '0';
    }

    // ---- checks of the home-phone feature screens ----

    /** An e-mail address field. */
    public static boolean validate(EditText field, boolean required, boolean showError) {
        return isValidEmail(field, required, showError);
    }

    /** A T.C. identity number. */
    public static boolean isValidTckn(EditText field, boolean required) {
        return isValidIdentityNumber(field, required);
    }

    /** A home-phone service number: 10 digits, not starting with 0. */
    public static boolean isValidServiceNo(EditText field, boolean required) {
        return isValidPhoneNumber(field, required);
    }

    /** A mobile number for notices: 10 digits starting with 5. */
    public static boolean isValidGsm(EditText field, boolean required) {
        String text = textOf(field);
        if (text.isEmpty()) {
            return !required;
        }
        // Same rule as isValidPhoneNumber, except the first digit must be 5, so ten digits
        // starting with 2 fail.
        return text.length() == 10 && TextUtils.isDigitsOnly(text) && text.charAt(0) == '5';
    }

    public static boolean isValidGsmNo(EditText field, boolean required) {
        return isValidGsm(field, required);
    }

    /** A card number: 15 to 19 digits, spaces allowed between groups. */
    public static boolean isValidCardNumber(EditText field, boolean required) {
        // Spaces are removed after trimming, so four groups of four digits count as 16 digits and
        // pass; dashes are not removed and fail the digit check.
        String text = textOf(field).replace(" ", "");
        if (text.isEmpty()) {
            return !required;
        }
        return TextUtils.isDigitsOnly(text) && text.length() >= 15 && text.length() <= 19;
    }

    /** A user code: 6 to 65 letters, digits and + - _ . @ (no Turkish letters), as the user code screen tells. */
    public static boolean isValidUserCode(EditText field, boolean required) {
        String text = textOf(field);
        if (text.isEmpty()) {
            return !required;
        }
        // For example, "user_01" passes, "user" is too short, and a letter such as "ş" or a space
        // fails the pattern.
        return text.length() >= 6 && text.length() <= 65 && text.matches("[A-Za-z0-9+\\-_.@]+");
    }

    public static boolean isValidPasswordLength(EditText field, boolean required) {
        return isLengthValid(field, required);
    }

    public static boolean hasNoForbiddenChars(EditText field, boolean required) {
        return hasValidCharacters(field, required);
    }

    public static boolean isFilled(EditText field) {
        // There is no required flag here, so an empty or all-space field always returns false.
        return !textOf(field).isEmpty();
    }

    public static boolean hasText(EditText field) {
        return isFilled(field);
    }

    public static boolean isNotEmpty(EditText field) {
        return isFilled(field);
    }

    // ---- checks of the guest forms ----

    /** A filled field (e.g. a letter of the mother's maiden name). */
    public static boolean isValid(EditText field, boolean required) {
        // This two-argument isValid only checks that text is present.
        return validate(field, required);
    }

    /** A home-phone number: 10 digits, not starting with 0. */
    public static boolean isValidPhone(EditText field, boolean required) {
        return isValidPhoneNumber(field, required);
    }

    /** A card security code: 3 or 4 digits. */
    public static boolean isValidCvc(EditText field, boolean required) {
        String text = textOf(field);
        if (text.isEmpty()) {
            return !required;
        }
        // For example, "123" and "1234" pass, while "12" and "12345" fail.
        return TextUtils.isDigitsOnly(text) && (text.length() == 3 || text.length() == 4);
    }

    /** A name and surname: at least two characters, no digits. */
    public static boolean isValidName(EditText field, boolean required) {
        String text = textOf(field);
        if (text.isEmpty()) {
            return !required;
        }
        // For example, "Al" passes, "A" is too short, and "Ali2" fails because of the digit.
        return text.length() >= 2 && !text.matches(".*[0-9].*");
    }
}

/*
 * Checks a card form one field at a time and returns the localized message of the first field that
 * fails, or an empty string when all pass. Spaces are removed from the number before the 13 to 19
 * digit check and the Luhn check, so a grouped entry such as "4111 1111 1111 1111" is judged on
 * its digits alone.
 */
package unnamed;

import android.content.Context;

import com.obvevex.AveaOIM.R;

/**
 * The check of a card form: the number (13 to 19 digits, Luhn), the security code (3 or 4 digits)
 * and the expiry (see {@link CardInputUtils#isValidExpiry}).
 */
public final class CardUtils {

    private CardUtils() {
    }

    /** The message of the first wrong field, or "" when the card can be used. */
    public static String validate(Context context, String cardNumber, String securityCode, String expiry) {
        String digits = cardNumber == null ? "" : cardNumber.replace(" ", "");
        if (!digits.matches("\\d{13,19}") || !passesLuhn(digits)) {
            return context.getString(R.string.error_card_no);
        }
        if (securityCode == null || !securityCode.matches("\\d{3,4}")) {
            return context.getString(R.string.card_security_code_invalid);
        }
        if (!CardInputUtils.isValidExpiry(expiry)) {
            return context.getString(R.string.error_expiry_date);
        }
        return "";
    }

    /**
     * Walks from the rightmost digit and doubles every second one, taking off 9 when the double is
     * above 9 (7 becomes 14, then 5); the number passes when the total is a multiple of 10.
     */
    private static boolean passesLuhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}

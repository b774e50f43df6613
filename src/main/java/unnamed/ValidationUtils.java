package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what users type into forms: e-mail, mobile number, Turkish national id.
 */
public final class ValidationUtils {

    private static final Pattern EMAIL = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    private static final Pattern PHONE = Pattern.compile("5[0-9]{9}");
    private static final Pattern TC_KIMLIK = Pattern.compile("[1-9][0-9]{10}");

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
        if (TextUtils.isEmpty(text) || !TC_KIMLIK.matcher(text).matches()) {
            return false;
        }
        int[] d = new int[11];
        for (int i = 0; i < 11; i++) {
            d[i] = text.charAt(i) - '0';
        }
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        int tenth = ((odd * 7 - even) % 10 + 10) % 10;
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            sum += d[i];
        }
        return d[9] == tenth && d[10] == sum % 10;
    }
}

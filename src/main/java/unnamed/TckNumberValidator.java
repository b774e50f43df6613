package unnamed;

/**
 * Checks a Turkish identity number (T.C. kimlik no): 11 digits, not starting with 0, with its two
 * check digits.
 */
public final class TckNumberValidator {

    private TckNumberValidator() {
    }

    public static boolean isValid(String tckn) {
        if (tckn == null || tckn.length() != 11 || tckn.charAt(0) == '0') {
            return false;
        }
        int[] d = new int[11];
        for (int i = 0; i < 11; i++) {
            char c = tckn.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            d[i] = c - '0';
        }
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        int tenth = ((odd * 7 - even) % 10 + 10) % 10;
        if (tenth != d[9]) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            sum += d[i];
        }
        return sum % 10 == d[10];
    }
}

/*
 * Strips every non-digit character, then keeps at most the last ten digits.
 */
package unnamed;

/**
 * Brings a subscriber number to its ten-digit national form ("905321234567", "05321234567" and
 * "+90 532 123 45 67" all become "5321234567").
 */
public final class MsisdnFormatter {

    private MsisdnFormatter() {
    }

    public static String format(String msisdn) {
        if (msisdn == null) {
            return null;
        }
        String digits = msisdn.replaceAll("[^0-9]", "");
        // For "+90 532 123 45 67" the digits are "905321234567", twelve long, so the last ten,
        // "5321234567", remain; ten or fewer digits pass through unchanged.
        if (digits.length() > 10) {
            digits = digits.substring(digits.length() - 10);
        }
        return digits;
    }
}

/*
 * Normalises typed amounts to a float: whichever of comma or dot appears last is the decimal
 * separator, and the other is dropped as grouping.
 */
package unnamed;

/**
 * Reads an amount typed as "1234.50", "1.234,50" or "1234,50".
 */
public final class AmountParser {

    private AmountParser() {
    }

    public static float parse(String amount) {
        // Null, empty or blank input gives 0 instead of an exception.
        if (amount == null || amount.trim().isEmpty()) {
            return 0f;
        }
        String text = amount.trim();
        int comma = text.lastIndexOf(',');
        int dot = text.lastIndexOf('.');
        // For "1.234,50" the comma is at 5 and the dot at 1, so the dots go and the comma becomes
        // a dot, giving 1234.5. "1,234.50" takes the next branch and drops the comma.
        if (comma > dot) {
            // comma decimal separator: dots group thousands
            text = text.replace(".", "").replace(',', '.');
        } else if (comma >= 0) {
            // dot decimal separator: commas group thousands
            text = text.replace(",", "");
        }
        // Text with no comma is parsed as is, so a lone dot is always the decimal point. Anything
        // still non-numeric makes parseFloat throw NumberFormatException.
        return Float.parseFloat(text);
    }
}

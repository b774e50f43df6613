/*
 * Static helpers: the status bar height from the window or the system dimension, a card number
 * with its middle digits masked, and a kuruş amount as lira text through AmountFormatter.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Screen helpers of the home-phone forms.
 */
public final class CardMasker {

    private CardMasker() {
    }

    /** Height of the status bar: the top of the window's visible frame, or the system dimension. */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // top is 0 when the window has no visible inset yet, so the system dimension is the
        // fallback; the result is 0 if that resource is missing too.
        if (frame.top > 0) {
            return frame.top;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A card number with its middle digits hidden, in groups of four: "4355 08** **** 1234". */
    public static String mask(String cardNumber) {
        String digits = cardNumber.replace(" ", "");
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                masked.append(' ');
            }
            // Digits from index 6 up to the last four become '*', so 16 digits keep 1–6 and 13–16;
            // a number of 10 digits or fewer shows no stars.
            masked.append(i >= 6 && i < digits.length() - 4 ? '*' : digits.charAt(i));
        }
        return masked.toString();
    }

    /** An amount in kuruş as the receipt lists show it: 123456 gives "1.234,56 TL". */
    public static String maskCard(double amountInKurus) {
        // Dividing by 100 turns kuruş into lira before formatting.
        return AmountFormatter.format(amountInKurus / 100);
    }
}

/*
 * Static helpers for the forms and screens that share no state; each works only on its arguments
 * and the Context. They look up message texts by resource id, check the device for e-SIM and
 * location, convert and format values, validate plates and identity numbers, and load the
 * searchable menu JSON from a raw resource.
 */
package unnamed;

import android.content.Context;

import com.obvevex.AveaOIM.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Texts for service and validation messages, the searchable menu, and the identity number check
 * of the forms.
 */
public final class ErrorMessageResolver {

    private ErrorMessageResolver() {
    }

    /**
     * The message text of a numbered service message; code is the message number the server and
     * the support staff use for the same text.
     */
    public static String resolve(Context context, int resId, String code) {
        return context.getString(resId);
    }

    public static String resolve(ResourceProvider resources, int resId, String code) {
        return resources.getString(resId);
    }

    public static String getString(Context context, int resId, String code) {
        return resolve(context, resId, code);
    }

    public static String getMessage(Context context, int resId, String code) {
        return resolve(context, resId, code);
    }

    /** Copies the stream into the other and closes both. */
    public static void copy(java.io.InputStream in, java.io.OutputStream out) throws java.io.IOException {
        // Both streams are closed by try-with-resources even when read or write throws; the
        // exception still reaches the caller.
        try (java.io.InputStream source = in; java.io.OutputStream target = out) {
            byte[] buffer = new byte[8192];
            for (int n; (n = source.read(buffer)) > 0; ) {
                target.write(buffer, 0, n);
            }
        }
    }

    /**
     * A new system trace audit number (1 to 999999) for a service request.
     */
    public static int generateStan() {
        // nextInt(999999) yields 0 to 999998, so adding one gives 1 to 999999; a fresh Random is
        // made on every call.
        return new java.util.Random().nextInt(999999) + 1;
    }

    /**
     * Whether the device can hold an e-SIM.
     */
    public static boolean isESimSupported(Context context) {
        // EuiccManager exists from Android P (API 28); on older versions manager stays null and
        // the answer is false.
        android.telephony.euicc.EuiccManager manager = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                ? (android.telephony.euicc.EuiccManager) context.getSystemService(Context.EUICC_SERVICE) : null;
        return manager != null && manager.isEnabled();
    }

    /**
     * The screen's density (pixels per dp).
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * An amount with two decimals in Turkish notation, e.g. 1.234,50.
     */
    public static String formatAmount(double amount) {
        return TextHelper.formatAmount(amount);
    }

    /**
     * The name of a month (1 January ... 12 December) in Turkish; empty for other numbers.
     */
    public static String formatMonthLabel(int month) {
        if (month < 1 || month > 12) {
            return "";
        }
        // getMonths is zero-based, so month 3 reads index 2; the names come in the language of
        // LocaleUtils.getLocale().
        return new java.text.DateFormatSymbols(LocaleUtils.getLocale()).getMonths()[month - 1];
    }

    public static String resolveMessage(Context context, int resId, String code) {
        return resolve(context, resId, code);
    }

    /**
     * The text with the value filled into its first placeholder.
     */
    public static String formatString(Context context, int resId, String value) {
        return context.getString(resId, value);
    }

    /**
     * Whether the device's location setting is on.
     */
    public static boolean isLocationEnabled(Context context) {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // From Android P the single system location switch is asked. Before that, location counts
        // as on if either the GPS or the network provider is enabled.
        return manager != null && (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                ? manager.isLocationEnabled()
                : manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                        || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Density-independent pixels in pixels on this screen.
     */
    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Checks a Turkish identity number: 11 digits, not starting with 0, with its two check digits.
     */
    /** A vehicle plate: province code 01-81, one to three letters, two to four digits (spaces ignored). */
    public static boolean isValid(String plate) {
        // Spaces are removed and letters upper-cased in the root locale first, so "34 abc 123"
        // matches as 34ABC123. Province codes 00 and 82 to 99 fail.
        return plate != null && plate.replace(" ", "").toUpperCase(java.util.Locale.ROOT)
                .matches("(0[1-9]|[1-7][0-9]|8[01])[A-Z]{1,3}[0-9]{2,4}");
    }

    public static boolean isValidEmail(String email) {
        return MessageUtils.isValidEmail(email);
    }

    public static boolean isValidId(String id) {
        // Rejects null, a wrong length and a leading zero before any digit is read; a non-digit
        // anywhere fails in the loop below.
        if (id == null || id.length() != 11 || id.charAt(0) == '0') {
            return false;
        }
        int[] d = new int[11];
        for (int i = 0; i < 11; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            d[i] = c - '0';
        }
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        // The tenth digit must equal (7 × sum of digits 1,3,5,7,9 − sum of digits 2,4,6,8) mod 10.
        // The +10 and second % 10 undo Java's negative remainder: odd 1 and even 36 give −29 % 10
        // = −9, then 1.
        int tenth = ((odd * 7 - even) % 10 + 10) % 10;
        if (tenth != d[9]) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            sum += d[i];
        }
        // The eleventh digit must be the last digit of the sum of the first ten.
        return sum % 10 == d[10];
    }

    /**
     * The mobile line's searchable menu: a JSON array of menu entries (res/raw/search_menu.json),
     * which SearchItemMapper turns into search items.
     */
    public static String getMenuList(Context context) {
        // The stream is closed by try-with-resources. Bytes are gathered in full and decoded as
        // UTF-8 only at the end, so a multi-byte character split across two 4096-byte reads stays
        // intact.
        try (InputStream in = context.getResources().openRawResource(R.raw.search_menu)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure is logged and reported, and the caller gets null instead of an
            // exception.
            ErrorLogger.log(e);
            return null;
        }
    }
}

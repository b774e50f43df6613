package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** The bill screens' helpers: an amount with its decimals, and a saved bill PDF opened in a viewer. */
public final class ListViewAutoScrollHelper {

    private ListViewAutoScrollHelper() {
    }

    /** The amount rounded to this many decimals, written the Turkish way (1.234,50). */
    public static String onTransact(double amount, int decimals) {
        DecimalFormat format = new DecimalFormat("#,##0." + "0".repeat(decimals), DecimalFormatSymbols.getInstance(new Locale("tr")));
        return format.format(BigDecimal.valueOf(amount).setScale(decimals, RoundingMode.HALF_UP));
    }

    /** Opens a PDF saved under the app's cache folder (path relative to it) in a PDF viewer. */
    public static void cancel(Activity activity, String path) {
        File file = new File(activity.getCacheDir(), path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}

/*
 * One static call that loads a font from assets and applies it to a text view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/** Sets a text's typeface from a font in the app's assets; a font the assets lack leaves the text's own. */
public final class FontHelper {

    private FontHelper() {
    }

    public static void apply(Context context, TextView textView, String assetPath) {
        try {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), assetPath));
        } catch (RuntimeException e) {
            Logger.logError(e);
        }
    }
}

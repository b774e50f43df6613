/*
 * Reads the appcompat colorAccent of the context's theme through ThemeUtils.resolveColor.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.R;

/**
 * The highlight colour of the current theme (its accent).
 */
public final class ThemeColorProvider {

    private ThemeColorProvider() {
    }

    public static int getColor(Context context) {
        return ThemeUtils.resolveColor(context, R.attr.colorAccent);
    }
}

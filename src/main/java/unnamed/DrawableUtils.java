/*
 * Tints drawables through DrawableCompat. wrap returns a mutated wrapper, so tinting it leaves
 * other users of the same drawable state unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tinting of drawables (the core library's DrawableCompat).
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable).mutate();
    }

    public static void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}

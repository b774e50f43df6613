/*
 * Lazily loads the screen fonts from resources and caches them in a three-slot array indexed by
 * font number.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;

/**
 * The home-phone screens' typefaces by index: 0 regular and 1 medium (the light face), 2 bold.
 * Each is loaded once.
 */
public final class FontProvider {

    private static final Typeface[] CACHE = new Typeface[3];

    private FontProvider() {
    }

    public static Typeface getTypeface(int index) {
        // An index outside 0 to 2 falls back to 0, so getTypeface(5) gives the light font.
        int i = index < 0 || index > 2 ? 0 : index;
        if (CACHE[i] == null) {
            // Indices 0 and 1 load the same light font into separate slots; 2 loads the bold one.
            int font = i == 2 ? R.font.centrale_sans_bold : R.font.centrale_sans_light;
            Typeface typeface = ResourcesCompat.getFont(AveaOIMApplication.getInstance(), font);
            // A font that fails to load is replaced by the default typeface, and that is cached
            // too.
            CACHE[i] = typeface != null ? typeface : Typeface.DEFAULT;
        }
        return CACHE[i];
    }

    public static Typeface getFont(int index) {
        return getTypeface(index);
    }
}

/*
 * Gives view models strings and drawables through one stored context, formatting a string with
 * arguments when they are given.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The app's texts and drawables for the view models, which hold no context of their own.
 */
public class ResourceProvider {

    private final Context context;

    public ResourceProvider(Context context) {
        // Only the application context is kept, so a provider that outlives a screen does not hold
        // on to that screen's activity.
        this.context = context.getApplicationContext();
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public String getString(int id, Object... args) {
        return context.getString(id, args);
    }

    /**
     * Makes the same call as the two-argument getString; args fill the resource's format
     * specifiers.
     */
    public String getFormattedString(int id, Object... args) {
        return context.getString(id, args);
    }

    public Drawable resolve(int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public Context getContext() {
        return context;
    }
}

/*
 * Holds the widget's helpers: reading the stored user back from the preferences as JSON, and
 * turning a drawable resource into a tinted bitmap that a widget's RemoteViews can carry.
 */
package com.zenmefen.oim.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.Gson;
import com.zenmefen.oim.models.User;

import unnamed.AppPreferences;

/**
 * The widget's helpers: the signed-in user the app stored, and icons drawn in a colour.
 */
public final class Util {

    /**
     * Only static helpers, so there are no instances.
     */
    private Util() {
    }

    /** The user stored by the app (null when nobody is signed in); a stored text that is no JSON throws. */
    public static User getUserFromPreferenceUnsafe(AppPreferences preferences) {
        String userData = preferences.getUserData();
        // Both null and empty stored data mean no user.
        if (userData == null || userData.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(userData, User.class);
    }

    /** The drawable in the colour, as a bitmap (a widget can only carry bitmaps). */
    public static Bitmap getTintedDrawable(Context context, int drawableId, int color) {
        // mutate() gives this drawable its own state, so the tint does not change other uses of
        // the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId).mutate());
        DrawableCompat.setTint(drawable, color);
        // Drawables without an intrinsic size report -1; the floor of 1 keeps createBitmap from
        // getting a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // ARGB_8888 keeps the icon's transparency.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}

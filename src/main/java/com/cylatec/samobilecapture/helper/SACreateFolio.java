package com.cylatec.samobilecapture.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.cylatec.samobilecapture.config.SAConfig;

/**
 * The class with functionality to create a folio from two bitmap.
 * First bitmap will be placed on the left of the folio and second bitmap on
 * the right, both vertically centered.
 */
public class SACreateFolio {

    /**
     * Create a folio from two bitmaps.
     *
     * @param context        the application Context to check configuration
     * @param leftBitmap     the left bitmap
     * @param rightBitmap    the right bitmap
     * @param size           maximum width and height of the folio
     * @param margin         size of margin
     * @param isTransparent  boolean to set transparency on the folio
     * @return the folio bitmap or null if an error occurs
     */
    public static Bitmap createFolio(Context context, Bitmap leftBitmap, Bitmap rightBitmap, int size, int margin, boolean isTransparent) {
        // Width is left + right + 3 margins (left edge, gap, right edge); height is the taller
        // bitmap + 2 margins. E.g. 400x300 and 500x250 with margin 10 gives 930x320.
        int folioWidth = 0;
        int folioHeight = 0;
        SAConfig config = SAConfig.createConfig(context);
        try {
            if (config.isLibraryLoaded()) {
                // Both branches compute the same width; only the bitmap that sets the height
                // differs.
                if (leftBitmap.getHeight() >= rightBitmap.getHeight()) {
                    folioWidth = (leftBitmap.getWidth() + rightBitmap.getWidth() + (3 * margin));
                    folioHeight = (leftBitmap.getHeight() + (2 * margin));
                } else {
                    folioWidth = (leftBitmap.getWidth() + rightBitmap.getWidth() + (3 * margin));
                    folioHeight = (rightBitmap.getHeight() + (2 * margin));
                }

                Bitmap outputBitmap = Bitmap.createBitmap(folioWidth, folioHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(outputBitmap);
                // A newly created ARGB_8888 bitmap is transparent, so leaving out the fill gives a
                // transparent background.
                if (!isTransparent) {
                    canvas.drawColor(Color.WHITE);
                }

                // The shorter bitmap gets its vertical offset from the height difference divided
                // by 2, so it sits centred.
                canvas.drawBitmap(leftBitmap, margin, ((float) (outputBitmap.getHeight() - leftBitmap.getHeight()) / 2), null);
                canvas.drawBitmap(rightBitmap, (2 * margin) + leftBitmap.getWidth(), ((float) (outputBitmap.getHeight() - rightBitmap.getHeight()) / 2), null);

                // The ratio fits the folio inside a size x size square while keeping the aspect
                // ratio. E.g. size 600 on 930x320 gives min(0.645, 1.875) = 0.645, scaling to
                // 600x206.
                float ratio = Math.min((float) size / folioWidth, (float) size / folioHeight);
                // The folio is only ever shrunk, never enlarged.
                if (ratio >= 1) {
                    return outputBitmap;
                }
                int rwidth = Math.round(ratio * folioWidth);
                int rheight = Math.round(ratio * folioHeight);
                DebugLogger.log(config.isDebuggable(), "Original Folio Size: " + folioWidth + " - " + folioHeight);
                DebugLogger.log(config.isDebuggable(), "Scaled Folio Size: " + rwidth + " - " + rheight);
                Matrix matrix = new Matrix();
                // Scaling uses the rounded target sizes, so the final pixel size matches rwidth x
                // rheight exactly.
                matrix.postScale((float) rwidth / folioWidth, (float) rheight / folioHeight);
                return Bitmap.createBitmap(outputBitmap, 0, 0, folioWidth, folioHeight, matrix, false);
            }

        } catch (Exception e) {
            // Null bitmaps, a non-positive size, or running out of memory all end up here and
            // return null.
            DebugLogger.log(config.isDebuggable(), e);
        }
        return null;
    }
}

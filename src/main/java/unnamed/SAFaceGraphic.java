/*
 * Draws a stroked rectangle around the latest detected face on a graphic overlay. updateFace
 * stores the face and invalidates, and draw reads it later, possibly on another thread, which is
 * why the field is volatile. The paint's style, colour and width are fixed once from the config.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.cylatec.samobilecapture.activity.SAGraphicOverlay;
import com.cylatec.samobilecapture.config.SAFaceGraphicConfig;
import com.google.android.gms.vision.face.Face;

/**
 * The frame drawn around the face the camera follows (colour and width from SAFaceGraphicConfig).
 */
public class SAFaceGraphic extends SAGraphicOverlay.OverlayGraphic {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile Face face;

    public SAFaceGraphic(Context context, SAGraphicOverlay overlay) {
        super(overlay);
        SAFaceGraphicConfig config = SAFaceGraphicConfig.createFaceGraphicConfig(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(config.getBorderColor());
        paint.setStrokeWidth(config.getBorderWidth());
    }

    public void updateFace(Face face) {
        this.face = face;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Reading the volatile field only once means the null check and the drawing use the same
        // face, even if updateFace runs in between.
        Face current = face;
        if (current == null) {
            return;
        }
        // The position is the face's upper-left corner, so half its size is added to reach the
        // centre: at (100, 50) with size 80 by 120, the centre is (140, 110) and the half sizes
        // are 40 and 60, before the overlay's translate and scale calls.
        PointF position = current.getPosition();
        float x = translateX(position.x + current.getWidth() / 2);
        float y = translateY(position.y + current.getHeight() / 2);
        float halfWidth = scaleWidth(current.getWidth() / 2);
        float halfHeight = scaleHeight(current.getHeight() / 2);
        canvas.drawRect(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight, paint);
    }
}

/*
 * Records finger strokes into an off-screen ARGB bitmap that onDraw copies onto the view, and
 * hands that bitmap out as a signature image. A touch-down creates the bitmap at the view's
 * current size if needed and draws a dot. Each move draws a straight segment from the last point,
 * with a width taken from the smoothed speed, and widens the bounding box of everything drawn.
 * getSignatureBitmap trims to that box, and clear() drops the bitmap and resets the box so the
 * next touch starts fresh. The listener hears of a start on down, a signature on up and a clear on
 * clear().
 */
package com.cylatec.samobilecapture.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad to sign on with a finger. The stroke gets thinner as the finger moves faster (between
 * the minimum and maximum width, smoothed by the velocity filter weight).
 */
public class SignaturePad extends View {

    /** Told when a signature starts, is complete and is cleared. */
    public interface OnSignedListener {
        void onStarted();

        void onSigned();

        void onCleared();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap signature;
    private Canvas signatureCanvas;
    private float minWidth = 3f;
    private float maxWidth = 7f;
    /**
     * Share of the newest speed in the smoothed speed; the rest comes from lastVelocity, so at 0.9
     * the width follows the finger closely.
     */
    private float velocityFilterWeight = 0.9f;
    private float lastVelocity;
    private float lastX;
    private float lastY;
    private long lastTime;
    private boolean empty = true;
    /**
     * Bounding box of drawn points in view pixels; the MAX_VALUE and -1 starting values lose to
     * any real point in grow().
     */
    private int minX = Integer.MAX_VALUE;
    private int minY = Integer.MAX_VALUE;
    private int maxX = -1;
    private int maxY = -1;
    private OnSignedListener listener;

    public SignaturePad(Context context) {
        super(context);
        init();
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setMinWidth(float width) {
        minWidth = width;
    }

    public void setMaxWidth(float width) {
        maxWidth = width;
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    public void setVelocityFilterWeight(float weight) {
        velocityFilterWeight = weight;
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void clear() {
        // The bitmap is dropped rather than wiped, so ensureCanvas makes a new one, sized to the
        // view, on the next touch.
        signature = null;
        signatureCanvas = null;
        empty = true;
        minX = Integer.MAX_VALUE;
        minY = Integer.MAX_VALUE;
        maxX = -1;
        maxY = -1;
        invalidate();
        if (listener != null) {
            listener.onCleared();
        }
    }

    /**
     * The signature on a white background, cut to the signed area when trimmed.
     */
    public Bitmap getSignatureBitmap(boolean trim) {
        // Asks for the transparent version (-1) and lays it over a freshly filled white bitmap; a
        // null result, meaning nothing was signed, passes straight through.
        Bitmap transparent = getSignatureBitmap(-1, trim);
        if (transparent == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(transparent.getWidth(), transparent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(transparent, 0, 0, null);
        return out;
    }

    /**
     * The signature on the given background colour (-1 keeps it transparent), cut to the signed
     * area when trimmed; null when nothing was signed.
     */
    public Bitmap getSignatureBitmap(int backgroundColor, boolean trim) {
        if (empty || signature == null) {
            return null;
        }
        // Always a new bitmap, separate from the live pad's bitmap, so later strokes do not change
        // what was returned.
        Bitmap out = Bitmap.createBitmap(signature.getWidth(), signature.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (backgroundColor != -1) {
            canvas.drawColor(backgroundColor);
        }
        canvas.drawBitmap(signature, 0, 0, null);
        if (!trim) {
            return out;
        }
        // The box holds stroke centres, so it is padded by the widest stroke to keep line edges;
        // e.g. a box of 100..300 by 50..120 with maxWidth 7 gives a 214x84 crop from (93,43),
        // clamped to the bitmap.
        int pad = Math.round(maxWidth);
        int left = Math.max(0, minX - pad);
        int top = Math.max(0, minY - pad);
        int right = Math.min(out.getWidth(), maxX + pad);
        int bottom = Math.min(out.getHeight(), maxY + pad);
        // The floor of 1 keeps both crop sizes positive, as createBitmap requires.
        return Bitmap.createBitmap(out, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ensureCanvas();
                lastX = x;
                lastY = y;
                lastTime = event.getEventTime();
                // Speed starts from rest, so the first segment's width leans on the new speed
                // alone.
                lastVelocity = 0;
                if (listener != null) {
                    listener.onStarted();
                }
                // A tap without moving still leaves a mark, at the width halfway between min and
                // max.
                dot(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Recreates the bitmap if clear() ran in the middle of a gesture, so
                // signatureCanvas is not null when the segment is drawn.
                ensureCanvas();
                // Event times are in milliseconds; the floor of 1 avoids dividing by zero when two
                // events share a timestamp.
                long dt = Math.max(1, event.getEventTime() - lastTime);
                float velocity = (float) Math.hypot(x - lastX, y - lastY) / dt;
                velocity = velocityFilterWeight * velocity + (1 - velocityFilterWeight) * lastVelocity;
                // Width falls as speed (px/ms) rises: 0 gives maxWidth, 1 gives maxWidth/2, and it
                // never goes below minWidth; e.g. 7/(1.5+1)=2.8 is raised to 3.
                paint.setStrokeWidth(Math.max(maxWidth / (velocity + 1), minWidth));
                Path path = new Path();
                path.moveTo(lastX, lastY);
                path.lineTo(x, y);
                // Drawn into the bitmap, not the view, so strokes survive every redraw.
                signatureCanvas.drawPath(path, paint);
                grow(x, y);
                lastVelocity = velocity;
                lastX = x;
                lastY = y;
                lastTime = event.getEventTime();
                invalidate();
                return true;
            // Ending a stroke only notifies; nothing is drawn or reset.
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onSigned();
                }
                return true;
            // Other actions, such as cancel, are not consumed.
            default:
                return false;
        }
    }

    private void dot(float x, float y) {
        paint.setStrokeWidth((minWidth + maxWidth) / 2);
        signatureCanvas.drawPoint(x, y, paint);
        grow(x, y);
        invalidate();
    }

    /**
     * Any drawn point marks the pad non-empty; coordinates are truncated to int.
     */
    private void grow(float x, float y) {
        empty = false;
        minX = Math.min(minX, (int) x);
        minY = Math.min(minY, (int) y);
        maxX = Math.max(maxX, (int) x);
        maxY = Math.max(maxY, (int) y);
    }

    private void ensureCanvas() {
        if (signature == null) {
            // Uses the view's size at the first touch, at least 1x1; this class never resizes the
            // bitmap afterwards.
            signature = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            signatureCanvas = new Canvas(signature);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before any touch, or after clear(), nothing is drawn.
        if (signature != null) {
            canvas.drawBitmap(signature, 0, 0, null);
        }
    }
}

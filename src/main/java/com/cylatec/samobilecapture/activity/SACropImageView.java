/*
 * Draws the crop outline of a bitmap as a closed four-sided shape with a circle at each corner.
 * The corners are kept in bitmap pixels and mapped to the screen through the view's image matrix.
 * A touch picks the nearest corner within 40 dp and drags it, mapping each move back into bitmap
 * pixels and clamping it to the bitmap. The bitmap must be set through setImageBitmap before any
 * corners are set, because the default corners and the clamping read its size.
 */
package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture with the four corners of the document to cut out (in the picture's pixels:
 * top-left, top-right, bottom-right, bottom-left); the user drags a corner to move it.
 */
public class SACropImageView extends AppCompatImageView {

    /**
     * Used for the outline and the corner rings. The stroke is 3 dp wide.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fills the corner circles before their ring is drawn over them.
     */
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only setImageBitmap updates this, so other setImage calls leave the sizes used below out of
     * date.
     */
    private Bitmap bitmap;
    /**
     * Either null or exactly four corners, in the order top-left, top-right, bottom-right,
     * bottom-left. Null turns off drawing and dragging.
     */
    private Point[] points;
    /**
     * The index (0 to 3) of the corner being dragged, or -1 when no corner is held.
     */
    private int dragging = -1;

    public SACropImageView(Context context) {
        super(context);
        init();
    }

    public SACropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With FIT_CENTER, getImageMatrix maps bitmap pixels to view pixels, and toView and the
        // drag code both depend on that.
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.rgb(0, 160, 210));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        cornerPaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
    }

    public Point[] getCropPoints() {
        // Returns the internal array itself, so later drags change what the caller holds.
        return points;
    }

    public void setCropPoints(Point[] points) {
        // Fewer than four points clears the crop, and any beyond four are ignored. The array is
        // new, but the Point objects are shared with the caller.
        this.points = points == null || points.length < 4 ? null : new Point[]{points[0], points[1], points[2], points[3]};
        invalidate();
    }

    /** The corners a tenth of the picture in from its edges. */
    public void setDefaultCropPoints() {
        if (bitmap == null) {
            return;
        }
        // For a 1000 × 800 bitmap this gives (100,80), (900,80), (900,720) and (100,720).
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        setCropPoints(new Point[]{new Point(w / 10, h / 10), new Point(w * 9 / 10, h / 10), new Point(w * 9 / 10, h * 9 / 10),
                new Point(w / 10, h * 9 / 10)});
    }

    /** The picture's own corners. */
    public void setFullImageCropPoints() {
        if (bitmap == null) {
            return;
        }
        // The minus one makes the corners the last valid pixel, which is the same limit the drag
        // clamp uses.
        int w = bitmap.getWidth() - 1;
        int h = bitmap.getHeight() - 1;
        setCropPoints(new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)});
    }

    /**
     * Whether the corners make a four-sided figure that turns one way (no crossed sides) and is
     * not too small.
     */
    public boolean hasValidCropPoints() {
        if (points == null) {
            return false;
        }
        // Every three corners in a row must turn the same way, by the sign of the cross product of
        // the two edges. That holds only for a convex shape. A zero product means three corners
        // lie on one line, and that is rejected.
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = points[i];
            Point b = points[(i + 1) % 4];
            Point c = points[(i + 2) % 4];
            // The multiplications are done in long so that large coordinates cannot overflow int.
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            int s = Long.signum(cross);
            if (s == 0 || (sign != 0 && s != sign)) {
                return false;
            }
            sign = s;
        }
        // Shoelace formula. A 20 × 20 square gives 800 / 2 = 400, which just passes, while a 10 ×
        // 10 square gives 100 and fails. The unit is bitmap pixels squared.
        double area = 0;
        for (int i = 0; i < 4; i++) {
            Point a = points[i];
            Point b = points[(i + 1) % 4];
            area += (double) a.x * b.y - (double) b.x * a.y;
        }
        return Math.abs(area) / 2 >= 400;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null) {
            return;
        }
        // The corners in view pixels, as x,y pairs.
        float[] view = toView();
        Path path = new Path();
        path.moveTo(view[0], view[1]);
        for (int i = 1; i < 4; i++) {
            path.lineTo(view[i * 2], view[i * 2 + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        float radius = 10 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            // A white disc of radius 10 dp, then a ring in the line colour over it.
            canvas.drawCircle(view[i * 2], view[i * 2 + 1], radius, cornerPaint);
            canvas.drawCircle(view[i * 2], view[i * 2 + 1], radius, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (points == null) {
            // With no crop, touches behave as they do on a plain image view.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = nearest(event.getX(), event.getY());
                // Returning false when no corner is close enough means the view takes none of the
                // gesture, so no move events follow.
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    float[] p = {event.getX(), event.getY()};
                    Matrix inverse = new Matrix();
                    // The inverse image matrix turns the finger position back into bitmap pixels.
                    getImageMatrix().invert(inverse);
                    inverse.mapPoints(p);
                    // The corner is clamped inside the bitmap, so dragging past its edge leaves
                    // the corner on the edge.
                    int x = Math.max(0, Math.min(bitmap.getWidth() - 1, Math.round(p[0])));
                    int y = Math.max(0, Math.min(bitmap.getHeight() - 1, Math.round(p[1])));
                    points[dragging] = new Point(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                // Calling performClick on touch-up keeps the view's click behaviour for
                // accessibility services.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Overridden alongside onTouchEvent so that click handling stays in one visible place.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Returns the index of the closest corner on screen, or -1 when none is within 40 dp.
     */
    private int nearest(float x, float y) {
        float[] view = toView();
        float limit = 40 * getResources().getDisplayMetrics().density;
        int best = -1;
        // Starting from the limit means a corner is only chosen when it lies strictly inside it.
        double bestDistance = limit;
        for (int i = 0; i < 4; i++) {
            double d = Math.hypot(view[i * 2] - x, view[i * 2 + 1] - y);
            if (d < bestDistance) {
                best = i;
                bestDistance = d;
            }
        }
        return best;
    }

    /**
     * Maps the four corners into view pixels at the moment of the call, so the result follows the
     * current layout and scaling.
     */
    private float[] toView() {
        float[] view = new float[8];
        for (int i = 0; i < 4; i++) {
            view[i * 2] = points[i].x;
            view[i * 2 + 1] = points[i].y;
        }
        getImageMatrix().mapPoints(view);
        return view;
    }
}

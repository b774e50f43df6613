package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Draws graphics over a camera preview, mapping source frame coordinates onto the view; the lock
 * guards the set and source info across threads.
 */
public final class SAGraphicOverlay extends View
{
    private final Object lock = new Object();

    private Set<OverlayGraphic> graphics = new HashSet<>();

    private int sourceWidth;
    private int sourceHeight;

    /**
     * Uses Camera facing constants; front-facing input is mirrored horizontally.
     */
    private int facing = 1;

    private float widthScale = 1.0f;
    private float heightScale = 1.0f;

    public static abstract class OverlayGraphic
    {
        private SAGraphicOverlay overlay;

        public OverlayGraphic(SAGraphicOverlay overlay)
        {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleWidth(float value)
        {
            return value * overlay.widthScale;
        }

        public float scaleHeight(float value)
        {
            return value * overlay.heightScale;
        }

        public float translateX(float x)
        {
            if (overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
            {
                // Front camera frames are mirrored, so x is measured from the right edge.
                return overlay.getWidth() - scaleWidth(x);
            }
            else
            {
                return scaleWidth(x);
            }
        }

        public float translateY(float y)
        {
            return scaleHeight(y);
        }

        public void invalidate()
        {
            // postInvalidate lets graphics request a redraw from any thread.
            overlay.postInvalidate();
        }
    }

    public SAGraphicOverlay(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void clear()
    {
        synchronized (lock)
        {
            graphics.clear();
        }

        postInvalidate();
    }

    public void setSourceInfo(int width, int height, int facing)
    {
        synchronized (lock)
        {
            sourceWidth = width;
            sourceHeight = height;
            this.facing = facing;
        }

        postInvalidate();
    }

    /**
     * Backed by a HashSet, so adding the same graphic twice keeps one copy and draw order is
     * unspecified.
     */
    public void add(OverlayGraphic graphic)
    {
        synchronized (lock)
        {
            graphics.add(graphic);
        }

        postInvalidate();
    }

    public void remove(OverlayGraphic graphic)
    {
        synchronized (lock)
        {
            graphics.remove(graphic);
        }

        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        synchronized (lock)
        {
            // Scales are updated only once a source size is known; until then the previous or 1.0
            // scale applies.
            if (sourceWidth != 0 && sourceHeight != 0)
            {
                widthScale = (float)canvas.getWidth() / sourceWidth;
                heightScale = (float)canvas.getHeight() / sourceHeight;
            }

            // Drawing while holding the lock keeps add and remove on other threads from changing
            // the set mid-iteration.
            for (OverlayGraphic graphic : graphics)
            {
                graphic.draw(canvas);
            }
        }
    }
}

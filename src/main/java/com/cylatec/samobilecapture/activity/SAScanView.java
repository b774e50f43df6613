package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SAScanConfig;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Overlay that dims everything outside a centred scan rectangle, draws its four corner marks and,
 * when enabled, a laser line moving up and down inside it. Nothing is drawn until configure() has
 * made it visible and a scan rect exists.
 */
public final class SAScanView extends View {

    private int backgroundColor;
    private int backgroundAlpha;
    private int rectangleLineColor;
    private int laserColor;
    private int laserShadowColor;
    private float rectangleLineSize;
    private float rectangleLineWidth;
    private float density;
    private float laserWidth;

    private boolean visible, laserActive, wideLayout;
    private boolean laserDown;

    private int laserOffset;

    private SAConfig config;

    private SAScanConfig scanConfig;

    private Paint backgroundPaint;
    private Paint rectanglePaint;
    private Paint laserPaint;

    private Rect scanRect;

    public SAScanView(Context context) {
        super(context);

        config = null;
        scanConfig = null;
        scanRect = null;
        visible = false;
        laserActive = false;
        wideLayout = false;
        // The laser starts moving downwards from the top margin set in computeScanRect().
        laserDown = true;
        laserOffset = 0;

        init(context);
    }

    public SAScanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        config = null;
        scanConfig = null;
        scanRect = null;
        visible = false;
        laserActive = false;
        wideLayout = false;
        laserDown = true;
        laserOffset = 0;

        init(context);
    }

    /**
     * Converts a dp value to pixels; with density 3, a config value of 20 becomes 60 px.
     */
    private float scaleToDensity(float value) {
        return value * density;
    }

    /**
     * Density must be read before loadConfig(), since loadConfig() scales sizes by it; a failure
     * there leaves density at 3.
     */
    private void init(Context context) {
        // fetch the device's density
        try {
            Resources resources = getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            density = metrics.density;
        } catch (Exception ex) {
            // config is still null at this point, so this logging call throws out of the
            // constructor instead of logging.
            DebugLogger.logException(config.isDebuggable(), ex);
            // fall back to a default density
            density = 3.f;
        }

        // Order matters: loadConfig() needs scanConfig, and initPaints() needs the loaded colours
        // and widths.
        try {
            config = SAConfig.createConfig(context);
            scanConfig = SAScanConfig.createScanConfig(context);

            loadConfig();

            initPaints();
        } catch (Exception ex) {
            DebugLogger.logException(config.isDebuggable(), ex);
        }
    }

    /**
     * Moves the laser one step per frame and bounces it between the top and bottom margins. The
     * margin is half of 10% of the rect width, so a 600 px wide rect gives round(60 / 2) = 30 px
     * at each side and end.
     */
    private void drawLaser(Canvas canvas) {
        try {
            Rect scanRect = getScanRect();
            int margin = Math.round(Math.round(scanRect.width() * 0.1f) / 2.f);

            // Step of 2 dp per frame; at density 3 the laser moves 6 px each redraw.
            int moveSize = Math.round(scaleToDensity(2));

            // Each branch pair either steps the laser or flips its direction. A frame that flips
            // direction in the first check may still step in the second, so the laser never stalls
            // for more than one frame.
            if (laserDown && laserOffset < scanRect.height() - margin) {
                laserOffset += moveSize;
            } else if (laserDown) {
                laserDown = false;
            }
            if (!laserDown && laserOffset > margin) {
                laserOffset -= moveSize;
            } else if (!laserDown) {
                laserDown = true;
            }

            float width = laserWidth;
            int halfSize = Math.round(width / 2.f);

            float left = scanRect.left + margin;
            float top = scanRect.top + laserOffset;
            float right = scanRect.right - margin;
            // The band is centred on laserOffset, reaching half the laser width above and below
            // it.
            float bottom = top + halfSize;
            top = top - halfSize;

            canvas.drawRect(left, top, right, bottom, laserPaint);

            // Requests the next frame, so the laser keeps animating for as long as laserActive
            // stays set.
            invalidate();
        } catch (Exception ex) {
            DebugLogger.logException(config.isDebuggable(), ex);
        }
    }

    private void initPaints() {
        // background paint
        try {
            backgroundPaint = new Paint();
            backgroundPaint.setColor(backgroundColor);
            backgroundPaint.setAlpha(backgroundAlpha);
        } catch (Exception ex) {
            DebugLogger.logException(config.isDebuggable(), ex);
        }

        // rectangle paint
        try {
            rectanglePaint = new Paint();
            rectanglePaint.setColor(rectangleLineColor);
            rectanglePaint.setStyle(Paint.Style.STROKE);
            rectanglePaint.setStrokeWidth(rectangleLineWidth);
            rectanglePaint.setAntiAlias(true);
        } catch (Exception ex) {
            DebugLogger.logException(config.isDebuggable(), ex);
        }

        // laser paint
        try {
            laserPaint = new Paint();
            laserPaint.setColor(laserColor);
            laserPaint.setStyle(Paint.Style.FILL);
            // A 30 px shadow radius with no offset gives the laser an even glow on both sides.
            laserPaint.setShadowLayer(30, 0, 0, laserShadowColor);
        } catch (Exception ex) {
            DebugLogger.logException(config.isDebuggable(), ex);
        }
    }

    /**
     * Each corner is an L shape whose arms are rectangleLineSize long. Because the same Path keeps
     * gaining segments, earlier corners are drawn again with every later drawPath call.
     */
    private void drawCorners(Canvas canvas) {
        try {
            Rect scanRect = getScanRect();
            Path corner = new Path();

            // left top corner
            corner.moveTo(scanRect.left, scanRect.top + rectangleLineSize);
            corner.lineTo(scanRect.left, scanRect.top);
            corner.lineTo(scanRect.left + rectangleLineSize, scanRect.top);
            canvas.drawPath(corner, rectanglePaint);

            // right top corner
            corner.moveTo(scanRect.right, scanRect.top + rectangleLineSize);
            corner.lineTo(scanRect.right, scanRect.top);
            corner.lineTo(scanRect.right - rectangleLineSize, scanRect.top);
            canvas.drawPath(corner, rectanglePaint);

            // right bottom corner
            corner.moveTo(scanRect.right, scanRect.bottom - rectangleLineSize);
            corner.lineTo(scanRect.right, scanRect.bottom);
            corner.lineTo(scanRect.right - rectangleLineSize, scanRect.bottom);
            canvas.drawPath(corner, rectanglePaint);

            // left bottom corner
            corner.moveTo(scanRect.left, scanRect.bottom - rectangleLineSize);
            corner.lineTo(scanRect.left, scanRect.bottom);
            corner.lineTo(scanRect.left + rectangleLineSize, scanRect.bottom);
            canvas.drawPath(corner, rectanglePaint);
        } catch (Exception ex) {
            DebugLogger.logException(config.isDebuggable(), ex);
        }
    }

    private void loadConfig() {
        try {
            backgroundColor = scanConfig.getBackgroundColor();
            backgroundAlpha = scanConfig.getBackgroundAlpha();

            rectangleLineColor = scanConfig.getRectangleLineColor();
            rectangleLineSize = scaleToDensity(scanConfig.getRectangleLineSize());
            rectangleLineWidth = scaleToDensity(scanConfig.getRectangleLineWidth());

            laserColor = scanConfig.getLaserColor();
            laserWidth = scaleToDensity(scanConfig.getLaserWidth());
            laserShadowColor = scanConfig.getLaserShadowColor();
        } catch (Exception ex) {
            DebugLogger.logException(config.isDebuggable(), ex);
        }
    }

    /**
     * Dims the canvas with four bands around scanRect so the rect itself stays uncovered. The left
     * and right bands only span the rect's height, so no band overlaps another.
     */
    private void drawBackground(Canvas canvas) {
        try {
            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();
            Rect scanRect = getScanRect();

            // top
            canvas.drawRect(0, 0, canvasWidth, scanRect.top, backgroundPaint);

            // left
            canvas.drawRect(0, scanRect.top, scanRect.left, scanRect.bottom, backgroundPaint);

            // right
            canvas.drawRect(scanRect.right, scanRect.top, canvasWidth, scanRect.bottom, backgroundPaint);

            // bottom
            canvas.drawRect(0, scanRect.bottom, canvasWidth, canvasHeight, backgroundPaint);
        } catch (Exception ex) {
            DebugLogger.logException(config.isDebuggable(), ex);
        }
    }

    /**
     * Wide layout bases both sides on the view width, with a 65% by 50% rect, capped at 90% of the
     * height. For example, 2000 by 1000 gives 1300 by 900. Otherwise the rect is 85% of the width
     * by 50% of the height. The result is centred and the laser is reset to its top margin.
     */
    private synchronized void computeScanRect() {
        try {
            int width = getWidth(), height = getHeight();
            int rectWidth, rectHeight;

            if (wideLayout) {
                rectWidth = Math.round(width * 0.65f);
                rectHeight = Math.round(width * 0.50f);

                int heightCheck = Math.round(height * 0.90f);

                if (rectHeight > heightCheck) {
                    rectHeight = heightCheck;
                }
            } else {
                rectWidth = Math.round(width * 0.85f);
                rectHeight = Math.round(height * 0.50f);
            }

            Point screen = new Point(width, height);

            int left = Math.round((screen.x - rectWidth) / 2.f);
            int top = Math.round((screen.y - rectHeight) / 2.f);
            int right = left + rectWidth;
            int bottom = top + rectHeight;

            scanRect = new Rect(left, top, right, bottom);

            // Uses the same margin formula as drawLaser(), so the laser restarts at the top margin
            // whenever the rect is recomputed.
            laserOffset = Math.round(Math.round(scanRect.width() * 0.1f) / 2.f);
        } catch (Exception ex) {
            DebugLogger.logException(config.isDebuggable(), ex);
        }
    }

    /**
     * Returns the computed scan rect.
     */
    public Rect getScanRect() {
        return scanRect;
    }

    /**
     * Configures the scan view
     */
    public void configure(boolean visible, boolean laserActive, boolean wideLayout) {
        try {
            this.visible = visible;
            if (scanConfig.isLaserEnabled())
                this.laserActive = laserActive;
            this.wideLayout = wideLayout;

            computeScanRect();

            invalidate();
        } catch (Exception ex) {
            DebugLogger.logException(config.isDebuggable(), ex);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // onSizeChanged() can run before configure() and vice versa, so scanRect may still be null
        // here.
        if (!visible || getScanRect() == null)
            return;

        drawBackground(canvas);
        drawCorners(canvas);

        if (laserActive) {
            drawLaser(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        computeScanRect();
    }
}

package com.zenmefen.oim.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScratchView extends AppCompatImageView {

    private Path path = new Path();

    private Canvas scratchCanvas;
    private Paint clearPaint = new Paint();
    private TextPaint textPaint = new TextPaint();
    private Bitmap scratchBitmap;
    private float scratchedPercent = 0;
    private RevealListener revealListener;

    /**
     * This flag is true while a calculation is queued or running, so moves keep at most one pass
     * in flight on the single background thread.
     */
    private AtomicBoolean calculating = new AtomicBoolean(false);
    private Executor executor = Executors.newSingleThreadExecutor();

    private Runnable twentyRunnable = new Runnable() {
        @Override
        public void run() {
            if (revealListener != null)
                revealListener.onTwentyPercent();
        }
    };

    private Runnable fiftyRunnable = new Runnable() {
        @Override
        public void run() {
            if (revealListener != null)
                revealListener.onFiftyPercent();
        }
    };

    private Runnable eightyRunnable = new Runnable() {
        @Override
        public void run() {
            if (revealListener != null)
                revealListener.onEightyPercent();
        }
    };

    /**
     * These flags are set once with getAndSet, so each threshold callback fires at most once per
     * view instance.
     */
    private AtomicBoolean reached20 = new AtomicBoolean(false);
    private AtomicBoolean reached50 = new AtomicBoolean(false);
    private AtomicBoolean reached80 = new AtomicBoolean(false);

    /**
     * This runs on the executor thread. It counts transparent pixels inside a circle within the
     * measured square and posts listener callbacks back to the UI thread.
     */
    private Runnable calculateRunnable = new Runnable() {
        @Override
        public void run() {
            Rect rect = getScratchRect();

            int scratchableAreaW = rect.width();
            int scratchableAreaH = rect.height();

            // The circle's radius is half the square's side. For example, a 300x300 view is inset
            // by 30 on each side, giving a 240 square, a radius of 120, and a totalArea of about
            // 45238 pixels.
            int erasableRadius = scratchableAreaW / 2;
            int erasableRadiusSquared = erasableRadius * erasableRadius;

            int totalArea = (int) (Math.PI * (erasableRadiusSquared));
            int clearArea = 0;

            int[] pixels = new int[scratchableAreaW * scratchableAreaH];

            scratchBitmap.getPixels(
                    pixels,
                    0,
                    scratchableAreaW,
                    rect.left,
                    rect.top,
                    scratchableAreaW,
                    scratchableAreaH);

            for (int x = 0; x < scratchableAreaW; x++) {
                for (int y = 0; y < scratchableAreaH; y++) {
                    //1- Daire içerisinde miyiz?
                    if (isInCircle(erasableRadius, erasableRadiusSquared, x, y) && pixels[x * scratchableAreaW + y] == 0) {
                        //2- Pixel temizlenmişmi?
                        clearArea++;
                    }
                }
            }
            // The pixel count is only an approximation of the circle area, so the result is
            // clamped to 100.
            scratchedPercent = ((float) clearArea / (float) totalArea) * 100;

            if (scratchedPercent > 100) scratchedPercent = 100;

            // The flag is cleared before the callbacks are posted, so a move made while they are
            // pending can queue a new pass.
            calculating.set(false);

            if (scratchedPercent >= 20 && !reached20.getAndSet(true)) post(twentyRunnable);
            if (scratchedPercent >= 50 && !reached50.getAndSet(true)) post(fiftyRunnable);
            if (scratchedPercent >= 80 && !reached80.getAndSet(true)) post(eightyRunnable);

            postInvalidate();
        }

        // This gives a square of the smaller view side, centred in the bitmap, and shrunk by 10%
        // of that side on every edge.
        private Rect getScratchRect() {

            int w = getWidth();
            int h = getHeight();

            int bw = scratchBitmap.getWidth();
            int bh = scratchBitmap.getHeight();

            int minSize = Math.min(w, h);

            int startX = 0;
            int startY = 0;

            if (bw > minSize)
                startX = (bw - minSize) / 2;

            if (bh > minSize)
                startY = (bh - minSize) / 2;

            Rect rect = new Rect(
                    startX,
                    startY,
                    startX + minSize,
                    startY + minSize);

            // The 10% inset keeps the outer border out of the scratchable area.
            int inset = (int) (minSize * 0.1);
            rect.inset(inset, inset);
            return rect;
        }

        boolean isInCircle(int center, int centerSquare, int x, int y) {
            int xc = x - center;
            int yc = y - center;
            return (xc * xc) + (yc * yc) <= centerSquare;
        }

    };

    public ScratchView(Context context) {
        super(context);
        initPaints();
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ScratchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        clearPaint.setColor(0);
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 30dp wide. The CLEAR mode erases those pixels to fully transparent, which
        // is the 0 the calculation counts.
        clearPaint.setStrokeWidth(30 * dm.density);
        clearPaint.setStrokeJoin(Paint.Join.BEVEL);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        textPaint.setColor(0xFFFF0000);
        textPaint.setTextSize(20 * dm.density);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(event.getX(), event.getY());
                break;
            // Every other action, including UP and CANCEL, ends the stroke.
            default:
                touchUp(event.getX(), event.getY());
        }
        return true;
    }

    private void touchDown(float x, float y) {
        path = new Path();
        path.moveTo(x, y);
    }

    private void touchMove(float x, float y) {
        path.lineTo(x, y);

        // The bitmap is created lazily on the first move, because the view only has a size after
        // layout.
        if (scratchCanvas == null) createScratchBitmap();

        if (scratchCanvas != null)
            scratchCanvas.drawPath(path, clearPaint);

        scheduleCalculation();
        invalidate();
    }

    private void touchUp(float x, float y) {
        path.lineTo(x, y);
        invalidate();
    }

    /**
     * The current drawable is copied into a view-sized bitmap through the image matrix, so the
     * pixels line up with what is on screen. Then the bitmap replaces the drawable, so the erasing
     * shows.
     */
    private void createScratchBitmap() {
        scratchBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        scratchCanvas = new Canvas(scratchBitmap);
        scratchCanvas.save();
        scratchCanvas.concat(getImageMatrix());
        getDrawable().draw(scratchCanvas);
        scratchCanvas.restore();

        setImageDrawable(new BitmapDrawable(getResources(), scratchBitmap));
        scheduleCalculation();

    }

    private void scheduleCalculation() {
        // compareAndSet already sets the flag. Only the caller that wins the switch from false to
        // true submits the runnable.
        if (calculating.compareAndSet(false, true)) {
            calculating.set(true);
            executor.execute(calculateRunnable);
        }
    }

    public void setCompletionListener(RevealListener listener) {
        this.revealListener = listener;
    }

    public interface RevealListener {
        void onTwentyPercent();

        void onFiftyPercent();

        void onEightyPercent();
    }
}

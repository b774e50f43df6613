package com.zenmefen.oim.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * CircularProgressView implementeras
 * İstenilen yuzdeye göre sekli olusturulur
 */
public class CircularProgressView extends View {

    /**
     * The fill colour is drawn first as a full disc, and the grey track wedge is painted over it.
     */
    Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint startCapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint endCapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    RectF outerRect;
    RectF innerRect;

    /**
     * This colour is applied to the paints only in initPaints, which runs from onMeasure.
     */
    int progressColor = Color.parseColor("#38B0DA");
    /**
     * This is the angle of the grey, unfilled part, not the filled part: 360 shows an empty ring
     * and 0 a full one.
     */
    int sweepAngle = 360;
    /**
     * The canvas is rotated by -startAngle, so every arc starts 95 degrees counter-clockwise from
     * the default 3 o'clock position.
     */
    int startAngle = 95;


    RectF capRect;

    float centerX;
    float centerY;
    float trackRadius;
    /**
     * This is the display density. circleWidth is in dp and is multiplied by it to get pixels.
     */
    float density = getResources().getDisplayMetrics().density;
    Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public CircularProgressView(Context context) {
        super(context, null);
        setContext(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }


    /**
     * The grey wedge is 360 minus the percent, plus 10 degrees when partly filled. For example, 30
     * gives 330 + 10 = 340. The extra 10 is skipped at 0 and 360, so empty and full stay exact
     * circles.
     */
    public void setAngle(int progressPercent) {

        sweepAngle = 360 - progressPercent;

        if (sweepAngle != 0 && sweepAngle != 360) {
            sweepAngle += 10;
        }

        // requestLayout is needed as well as invalidate, because the bounds and paints are only
        // refreshed in onMeasure.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-startAngle, centerX, centerY); // tam daire cizerken basladigi default noktayı degistirmesi icin
        canvas.drawArc(outerRect, 0, 360, true, fullPaint);
        canvas.restore();


        canvas.save();
        canvas.rotate(-startAngle, centerX, centerY); // tam daire cizerken basladigi default noktayı degistirmesi icin
        canvas.drawArc(outerRect, 0, sweepAngle, true, trackPaint);
        canvas.restore();


        // The round caps are half-discs of capRect. capRect sits on the centre and is shifted out
        // by trackRadius along the start and end angles, with the y value negated because screen y
        // points down.
        if (sweepAngle != 360) {  // dolu degil ise basina ve sonuna yuvarlak uc cizilir
            canvas.save();

            double x = trackRadius * Math.cos(Math.toRadians(startAngle + 1));
            double y = trackRadius * Math.sin(Math.toRadians(startAngle + 1));
            canvas.translate(Math.round(((float) x)), -((float) y));

            canvas.rotate(-startAngle + 1, centerX, centerY);
            canvas.drawArc(capRect, 0, 180, true, startCapPaint);
            canvas.restore();

            canvas.save();
            double x1 = trackRadius * Math.cos(Math.toRadians(360 - sweepAngle + startAngle - 1));
            double y1 = trackRadius * Math.sin(Math.toRadians(360 - sweepAngle + startAngle - 1));
            canvas.translate(Math.round(((float) x1)), -((float) y1));
            canvas.rotate(sweepAngle + 180 - startAngle - 1, centerX, centerY);
            canvas.drawArc(capRect, 0, 180, true, endCapPaint);
            canvas.restore();

        }


        // The inner disc is drawn after the wedges and caps and covers the middle, so only a ring
        // of width strokeWidth stays visible.
        canvas.drawArc(innerRect, 0, 360, true, innerPaint);
        // A thin 1dp stroke in the background colour smooths the outer edge of the ring.
        canvas.drawArc(outerRect, 0, 360, true, outlinePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The specified sizes are taken as they are, whatever the measure mode, so the layout
        // should give this view fixed or match-parent sizes.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        int strokeWidth = (int) (circleWidth * density);
        computeBounds(measuredWidth, measuredHeight, strokeWidth);
        initPaints();

    }


    /**
     * The circle is centred in the largest square that fits. For example, 200x100 with a stroke of
     * 20 gives minDimen 100, wSpace 50, trackRadius 40, and capRect from 90 to 110 horizontally,
     * which is centred on centerX 100.
     */
    public void computeBounds(int width, int height, float strokeWidth) {

        int minDimen = Math.min(width, height);
        int wSpace = (width - minDimen) / 2;
        int hSpace = (height - minDimen) / 2;

        outerRect = new RectF(wSpace, hSpace, wSpace + minDimen, hSpace + minDimen);
        innerRect = new RectF(wSpace + strokeWidth, hSpace + strokeWidth, wSpace + minDimen - strokeWidth, hSpace + minDimen - strokeWidth);

        trackRadius = (minDimen - strokeWidth) * 1f / 2f;

        capRect = new RectF(
                wSpace + trackRadius,
                hSpace + trackRadius,
                wSpace + trackRadius + strokeWidth,
                hSpace + trackRadius + strokeWidth);

        centerX = (outerRect.left + outerRect.right) * 1f / 2f;
        centerY = (outerRect.top + outerRect.bottom) * 1f / 2f;

    }

    public void initPaints() {
        fullPaint.setColor(progressColor);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        innerPaint.setColor(Color.parseColor("#F8F8F8"));

        startCapPaint.setColor(progressColor);
        endCapPaint.setColor(progressColor);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.parseColor("#F8F8F8"));
        outlinePaint.setStrokeWidth(density * 1);

    }

    private int circleWidth = 10;

    public int getCircleWidth() {
        return circleWidth;
    }

    /**
     * The float value is truncated to whole dp.
     */
    public void setCircleWidth(float circleWidth) {
        setCircleWidth((int) circleWidth);
    }

    public void setCircleWidth(int circleWidth) {
        this.circleWidth = circleWidth;
        requestLayout();
        invalidate();
    }

    /**
     * requestLayout triggers onMeasure, and onMeasure calls initPaints. Without it the new colour
     * would not reach the paints.
     */
    public void setColor(int color) {

        progressColor = color;

        requestLayout();
        invalidate();
    }




}

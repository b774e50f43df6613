/*
 * Draws a horizontal step bar. The width is split into equal slots, one per label, and each slot
 * holds a circle, its number, its label underneath and a line to the next circle. A boolean per
 * step records whether the step is done: setLabels resets those flags, and setCurrentStep sets
 * them either up to the step or for that step alone, depending on ordered. Colours come from the
 * SAStepperConfig made in init, and onDraw draws everything from these arrays.
 */
package com.cylatec.samobilecapture.stepper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cylatec.samobilecapture.config.SAStepperConfig;

/**
 * A row of numbered step circles joined by lines, each with its label under it. Steps are done
 * in order (each step finishes those before it) or, when not ordered, each on its own.
 */
public class SAStepperIndicator extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SAStepperConfig config;
    private CharSequence[] labels = new CharSequence[0];
    /**
     * Always the same length as labels, because setLabels reallocates it with them.
     */
    private boolean[] done = new boolean[0];
    private boolean ordered = true;
    private int currentStep = -1;
    private int animProgress = 0;

    public SAStepperIndicator(Context context) {
        super(context);
        init(context);
    }

    public SAStepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        config = SAStepperConfig.createStepperConfig(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp text and a 2dp line, converted to pixels for this screen.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setStepCount(int count) {
        // Keeps existing labels up to count and pads the rest with empty ones; because it goes
        // through setLabels, every done flag is cleared.
        CharSequence[] newLabels = new CharSequence[count];
        for (int i = 0; i < count; i++) {
            newLabels[i] = i < labels.length ? labels[i] : "";
        }
        setLabels(newLabels);
    }

    public void setLabels(CharSequence[] labels) {
        // Null becomes an empty array, and onDraw then draws nothing.
        this.labels = labels != null ? labels : new CharSequence[0];
        this.done = new boolean[this.labels.length];
        invalidate();
    }

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }

    /** The duration of a step's change, in milliseconds. */
    public void setAnimProgress(int millis) {
        this.animProgress = millis;
    }

    /**
     * Marks the step done (and, when ordered, every step before it).
     */
    public void setCurrentStep(int step) {
        // Out-of-range steps are ignored, including every step while no labels are set.
        if (step < 0 || step >= done.length) {
            return;
        }
        currentStep = step;
        // Ordered: step 2 marks 0, 1 and 2; flags are never cleared here, so moving back to an
        // earlier step leaves later steps done.
        if (ordered) {
            for (int i = 0; i <= step; i++) {
                done[i] = true;
            }
        } else {
            done[step] = true;
        }
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public boolean isStepDone(int step) {
        return step >= 0 && step < done.length && done[step];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = labels.length;
        if (count == 0) {
            return;
        }
        float radius = 10 * getResources().getDisplayMetrics().density;
        // e.g. a 1080 px width with 4 steps gives 270 px slots, with centres at 135, 405, 675 and
        // 945.
        float slot = getWidth() / (float) count;
        float cy = radius + getPaddingTop();
        for (int i = 0; i < count; i++) {
            float cx = slot * i + slot / 2;
            if (i < count - 1) {
                // A line takes the done colour only when both steps it joins are done.
                linePaint.setColor(done[i] && done[i + 1] ? config.getLineDoneColor() : config.getLineColor());
                canvas.drawLine(cx + radius, cy, cx + slot - radius, cy, linePaint);
            }
            circlePaint.setColor(done[i] ? config.getIndicatorColor() : config.getCircleColor());
            canvas.drawCircle(cx, cy, radius, circlePaint);
            textPaint.setColor(config.getNumberColor());
            // Putting the baseline a third of the text size below the centre roughly centres the
            // number in the circle.
            canvas.drawText(String.valueOf(i + 1), cx, cy + textPaint.getTextSize() / 3, textPaint);
            textPaint.setColor(config.getDescriptionColor());
            // The label's baseline sits 1.5 text sizes below the circle's bottom edge.
            canvas.drawText(String.valueOf(labels[i]), cx, cy + radius + textPaint.getTextSize() * 1.5f, textPaint);
        }
    }
}

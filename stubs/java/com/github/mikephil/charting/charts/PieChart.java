/*
 * Draws the data set as arcs of a ring with the centre text in the hole; unlike MPAndroidChart,
 * the description, legend, rotation, transparent circle and entry labels are stored or ignored but
 * never drawn or applied, and there are no value labels, touch handling or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Stand-in for MPAndroidChart's PieChart (the library is not served by a registry here): a small view that
 * draws the data set's slices as a ring (the hole in the middle) with the centre text in the hole.
 */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private PieData data;
    private CharSequence centerText = "";
    private float holeRadius = 50f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.LEFT);
        setCenterTextSize(12f);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** The hole's radius in percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawEntryLabels(boolean draw) {
        drawEntryLabels = draw;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public void notifyDataSetChanged() {
        requestLayout();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** The centre text's size in dp. */
    public void setCenterTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics()));
    }

    public void setCenterTextTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void setCenterTextColor(int color) {
        textPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        float ring = size / 2f * (1f - holeRadius / 100f);
        slicePaint.setStyle(Paint.Style.STROKE);
        slicePaint.setStrokeWidth(ring);
        bounds.set(left + ring / 2f, top + ring / 2f, left + size - ring / 2f, top + size - ring / 2f);
        if (data != null && data.getDataSet() != null) {
            PieDataSet set = data.getDataSet();
            float total = 0;
            for (PieEntry entry : set.getEntries()) {
                total += entry.getValue();
            }
            float start = -90f;
            for (int i = 0; i < set.getEntries().size() && total > 0; i++) {
                float sweep = 360f * set.getEntries().get(i).getValue() / total;
                slicePaint.setColor(set.getColor(i));
                // Slice space is taken off the sweep in degrees here; MPAndroidChart gives it in
                // dp.
                canvas.drawArc(bounds, start, Math.max(0f, sweep - set.getSliceSpace()), false, slicePaint);
                start += sweep;
            }
        }
        int width = (int) (size * holeRadius / 100f);
        StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        canvas.save();
        canvas.translate(getWidth() / 2f - width / 2f, getHeight() / 2f - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}

package com.tt.ohm.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;

public class BarChart extends View {

    private final static String CLASS_NAME = BarChart.class.getName();
    private final static int FULL_ANGLE = 360;
    public static final String NOT_EQUAL_TO_100 = "NOT_EQUAL_TO_100";

    /**
     * Static, so the colour array from the most recently created chart is shared by all instances.
     */
    private static String[] colors;
    private static int colorCount;
    private int width;
    private int height;

    private OnBarSelectedListener listener = null;

    private ArrayList<Float> values = new ArrayList<>();

    private int selectedIndex = -1;
    private int touchedBar = 0;
    private int sideMargin = 0;
    private int labelMargin = 0;
    private int barCount = 0;

    private RectF chartBounds = null;
    private float density = 0;
    private float offset = 0;
    private float spacing = 0;
    private Paint barPaint;
    private Paint barBackgroundPaint;
    private Paint textPaint;
    float textSize;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = getResources();
        colors = res.getStringArray(R.array.colors);
        colorCount = colors.length;

        initDensity(context);
        sideMargin = (int) dpToPx(30);
        labelMargin = (int) dpToPx(40);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);

        barBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barBackgroundPaint.setColor(Color.WHITE);

        textSize = getResources().getDimensionPixelSize(R.dimen.barcharttextsize);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
    }

    private void initDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        density = metrics.density;
    }

    /**
     * Converts dp to pixels with the display density.
     */
    private float dpToPx(float dp) {
        return density != 1 ? dp * density : dp;
    }

    public void setOnSelectedListener(OnBarSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float usableWidth = width * 1.0f;
        float usableHeight = height * 1.0f;

        // two full spaces are reserved and other spaces between bars
        float barWidth = usableWidth / (barCount + (2.0f + (barCount - 1) * 1.0f / 2.0f));

        for (int i = 0; i < barCount; i++) {
            // Colours repeat once there are more bars than colours.
            barPaint.setColor(Color.parseColor(colors[i % colorCount]));

            // the first space of each side is reserved as margin
            float left = i * barWidth * 1.0f / 2.0f
                    + (i + 1) * barWidth;
            float top = 1.0f * barWidth;
            float right = left + barWidth;
            float bottom = usableHeight - barWidth;
            RectF background = new RectF(left, top, right, bottom);
            canvas.drawRect(background, barBackgroundPaint);

            float value = values.get(i);
            // Fills value percent of the track from the bottom. With top 100, bottom 500 and value
            // 25: 400 - 100 + 100 = 400, so the fill covers 400 to 500.
            top = (bottom - top) - value * 1.0f / 100 * (bottom - top) + barWidth;
            RectF rect = new RectF(left, top, right, bottom);
            canvas.drawRect(rect, barPaint);

            String formattedValue = formatValue(value);
            float valueLabelOffset = (barWidth - textPaint
                    .measureText(formattedValue)) / 2.0f;
            // The label is centred on the bar, one text height above its bottom.
            canvas.drawText(formattedValue, left + valueLabelOffset,
                    bottom - textSize, textPaint);
        }
    }

    /**
     * Keeps one decimal by truncating, not rounding, and puts % in front: 12.37 becomes "%12.3".
     */
    public String formatValue(float value) {
        int intVal = (int) (value * 10);
        return "%" + intVal * 1.0 / 10;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

    }

    /**
     * Keeps the caller's list and changes it in place. An empty list throws at values.get(0).
     */
    public void setAdapter(ArrayList<Float> values) {
        this.values = values;
        barCount = values.size();

        float total = 0;
        float maxVal = 0;
        int maxIndex = 0;
        for (int i = 0; i < barCount; i++) {
            float currentValue = values.get(i);
            total += currentValue;

            if (currentValue > maxVal) {
                maxVal = currentValue;
                maxIndex = i;
            }
        }

        // Adds the gap to 100 to the largest value so the bars sum to 100. For 30, 40, 29 the 40
        // becomes 41. If no value is above 0, index 0 takes the gap.
        float maxValue = values.get(maxIndex) + (100 - total);
        values.set(maxIndex, maxValue);
    }

    public interface OnBarSelectedListener {
        public void onBarSelected(int index);
    }

}

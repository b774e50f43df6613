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

import unnamed.Logger;

public class PieChart extends View {

	private final static String CLASS_NAME = PieChart.class.getName();
	private final static int FULL_ANGLE = 360;
	public static final String NOT_EQUAL_TO_100 = "NOT_EQUAL_TO_100";

	/**
	 * Static, so the colour array from the most recently created chart is shared by all instances.
	 */
	private static String[] colors;
	private static int colorCount;
	private int width;
	private int height;

	private OnSliceSelectedListener listener = null;

	private ArrayList<Float> values = new ArrayList<>();

	private int selectedIndex = -1;
	private int centerX = 0;
	private int centerY = 0;
	private int explodeOffset = 0;
	private int margin = 0;
	private int valueCount = 0;

	private RectF bounds = null;
	private float density = 0;
	private float startAngle = -90;
	private float sweepAngle = 0;
	private float leftLabelY;
	private float rightLabelY;
	private Paint slicePaint;
	private Paint strokePaint;
	private float textSize;
	private Paint valuePaint;
	private Paint labelPaint;

	public interface OnSliceSelectedListener {
		public void onSliceSelected(int index);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);

		Resources res = getResources();
		colors = res.getStringArray(R.array.colors);
		colorCount = colors.length;

		initDensity(context);
		// onMeasure sets this to 10dp again, so the 30dp here is in effect only before the first
		// measure.
		explodeOffset = (int) dpToPx(30);
		margin = (int) dpToPx(45);

		leftLabelY = dpToPx(40);
		rightLabelY = dpToPx(40);

		slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		slicePaint.setStyle(Paint.Style.FILL);

		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(dpToPx(3));
		strokePaint.setColor(Color.WHITE);

		textSize = getResources().getDimensionPixelSize(
				R.dimen.barcharttextsize);

		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setStyle(Paint.Style.FILL);
		valuePaint.setTextSize(textSize);

		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setTextSize(textSize);
		labelPaint.setColor(Color.BLACK);
	}

	private void initDensity(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		density = metrics.density;
	}

	private float dpToPx(float dp) {
		return density != 1 ? dp * density : dp;
	}

	public void setOnSelectedListener(OnSliceSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Slices start at startAngle, which is -90, the top of the circle.
		Logger.debug("onDraw");
		leftLabelY = dpToPx(40);
		rightLabelY = dpToPx(40);
		for (int i = 0; i < valueCount; i++) {
			if (i >= colorCount) {
				slicePaint.setColor(Color.parseColor(colors[i % colorCount]));
			} else {
				slicePaint.setColor(Color.parseColor(colors[i]));
			}
            // A negative sweep draws counter-clockwise. 25% becomes -0.25 * 360 = -90 degrees.
            sweepAngle = -1 * values.get(i);
            sweepAngle = sweepAngle / 100.0f * FULL_ANGLE;

			// The selected slice is moved out along its middle angle by explodeOffset. save and
			// restore keep the other slices in place.
			if (selectedIndex == i) {
				canvas.save();
                double centroid = Math.toRadians((startAngle
						+ sweepAngle / 2.0f + FULL_ANGLE)
						% FULL_ANGLE);
                double sinCentroid = (float) Math.sin(centroid);
                double cosCentroid = (float) Math.cos(centroid);
				float translateX = explodeOffset * (float) cosCentroid;
				float translateY = explodeOffset * (float) sinCentroid;
				canvas.translate(translateX, translateY);
			}
			// useCenter true draws a wedge closed at the centre.
			canvas.drawArc(bounds, startAngle, sweepAngle, true, slicePaint);

			if (selectedIndex == i) {
				// The white outline is drawn only on the selected slice, while the canvas is still
				// moved.
				canvas.drawArc(bounds, startAngle, sweepAngle, true,
						strokePaint);
				canvas.restore();
			}

			String formattedVal = formatValue(values.get(i));

			valuePaint.setColor(Color.parseColor(colors[i % colorCount]));

			// The values for indices 0 and 1 are listed down the left edge, the rest down the
			// right edge, 70dp in from it. Each entry moves its column's y by 13dp and then 15dp.
			if (i < 2) {
				canvas.drawText(formattedVal, (width - width) + dpToPx(5),
						leftLabelY, valuePaint);
				leftLabelY += dpToPx(13);

				canvas.drawText(getLabel(i), (width - width) + dpToPx(5),
						leftLabelY, labelPaint);
				leftLabelY += dpToPx(15);
			} else {
				canvas.drawText(formattedVal, width - dpToPx(70),
						rightLabelY, valuePaint);
				rightLabelY += dpToPx(13);

				canvas.drawText(getLabel(i), width - dpToPx(70),
						rightLabelY, labelPaint);
				rightLabelY += dpToPx(15);
			}

			// The next slice starts where this one ended.
			startAngle += sweepAngle;
		}
	}

	/**
	 * Keeps one decimal by truncating and puts % in front: 12.37 becomes "%12.3".
	 */
	public String formatValue(float value) {
		int intVal = (int) (value * 10);
		return "%" + intVal * 1.0 / 10;
	}

	/**
	 * There are labels only for indices 0 to 4; any other index gets an empty string.
	 */
	public String getLabel(int index) {
		String label = "";
		switch (index) {
		case 0:
			label = getResources().getString(R.string.sehirici);
			break;

		case 1:
			label = getResources().getString(R.string.sehirlerarasi);
			break;

		case 2:
			label = getResources().getString(R.string.uluslararasi);
			break;

		case 3:
			label = getResources().getString(R.string.gsm);
			break;

		case 4:
			label = getResources().getString(R.string.diger);
			break;

		default:
			break;
		}

		return label;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		centerX = width / 2;
		centerY = height / 2;
		// The radius is half the shorter side minus the margin.
		int dimen = (centerY < centerX ? centerY - margin : centerX - margin);
		explodeOffset = (int) dpToPx(10);

		// The bounds are computed again on every measure, so they follow the current size.
		if (bounds == null) {
			bounds = new RectF();
		}
		// the + 10 shifts the pie chart down
		bounds.set(centerX - dimen, centerY - dimen + 10, centerX
				+ dimen, centerY + dimen + 10);
		setMeasuredDimension(width, height);

	}

	/**
	 * Keeps the caller's list and changes it in place. An empty list throws at values.get(0).
	 */
	public void setAdapter(ArrayList<Float> values) {
		this.values = values;
		valueCount = values.size();

		float total = 0;
		float maxVal = 0;
		int maxIndex = 0;
		for (int i = 0; i < valueCount; i++) {
			float currentValue = values.get(i);
			total += currentValue;

			if (currentValue > maxVal) {
				maxVal = currentValue;
				maxIndex = i;
			}
		}

		// Adds the remainder to the largest value so the slices sum to 100 and close the circle.
		// For 30, 40, 29 the 40 becomes 41.
		float maxValue = values.get(maxIndex) + (100 - total);
		values.set(maxIndex, maxValue);
	}

}

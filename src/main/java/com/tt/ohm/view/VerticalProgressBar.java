package com.tt.ohm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar {
	private int oldWidth;
	private int oldHeight;
	private int width;
	private int height;


	public VerticalProgressBar(Context context) {
		super(context);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public VerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Drawing is turned a quarter turn counter-clockwise and shifted back by the view height,
		// so the horizontal bar that the base class draws fills from bottom to top inside this
		// view.
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The base class gets width and height swapped so it lays its drawable out for the rotated
		// canvas; the real sizes are kept for setProgress.
		super.onSizeChanged(h, w, oldh, oldw);
		this.width = w;
		this.height = h;
		this.oldWidth = oldw;
		this.oldHeight = oldh;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		synchronized (this) {
			// Measures with the specs swapped, then swaps the result back, so a bar measured as
			// horizontal takes up a vertical slot.
			super.onMeasure(heightMeasureSpec, widthMeasureSpec);
			setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
		}
	}

	@Override
	public void setProgress(int progress) {
		synchronized (this) {
			// Negative progress is clamped to zero.
			if (progress >= 0) {
				super.setProgress(progress);
			} else {
				super.setProgress(0);
			}
			// Re-sends the last stored size after each change so the swapped layout is applied
			// again; before the first size change all four values are zero.
			onSizeChanged(width, height, oldWidth, oldHeight);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
	}
}

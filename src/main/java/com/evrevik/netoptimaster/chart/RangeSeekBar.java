package com.evrevik.netoptimaster.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a sub-range of [absoluteMin, absoluteMax]. The thumb nearest the
 * touch follows the finger; the listener is told the chosen range when the finger lifts.
 */
public class RangeSeekBar extends View {

	/**
	 * Receives the selected range each time the user releases a thumb.
	 */
	public interface OnRangeSeekBarChangeListener {
		void onRangeSeekBarValuesChanged(RangeSeekBar bar, int minValue, int maxValue);
	}

	private static final float THUMB_RADIUS = 18f;
	private final int absoluteMin;
	private final int absoluteMax;
	private double normalizedMin = 0d;
	private double normalizedMax = 1d;
	private int pressedThumb = 0; // 0 none, 1 min thumb, 2 max thumb
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnRangeSeekBarChangeListener listener;

	public RangeSeekBar(int absoluteMin, int absoluteMax, Context context) {
		super(context);
		this.absoluteMin = absoluteMin;
		this.absoluteMax = absoluteMax;
		setMinimumHeight((int) (THUMB_RADIUS * 3));
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
		this.listener = listener;
	}

	public int getSelectedMinValue() {
		return (int) Math.round(absoluteMin + normalizedMin * (absoluteMax - absoluteMin));
	}

	public int getSelectedMaxValue() {
		return (int) Math.round(absoluteMin + normalizedMax * (absoluteMax - absoluteMin));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, (int) (THUMB_RADIUS * 3));
	}

	private float toScreen(double normalized) {
		return (float) (THUMB_RADIUS + normalized * (getWidth() - 2 * THUMB_RADIUS));
	}

	private double toNormalized(float x) {
		double width = getWidth() - 2 * THUMB_RADIUS;
		if (width <= 0) {
			return 0d;
		}
		return Math.min(1d, Math.max(0d, (x - THUMB_RADIUS) / width));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cy = getHeight() / 2f;
		paint.setStrokeWidth(6f);
		paint.setColor(Color.GRAY);
		canvas.drawLine(THUMB_RADIUS, cy, getWidth() - THUMB_RADIUS, cy, paint);
		paint.setColor(Color.rgb(30, 144, 255));
		canvas.drawLine(toScreen(normalizedMin), cy, toScreen(normalizedMax), cy, paint);
		paint.setColor(pressedThumb == 1 ? Color.rgb(255, 140, 0) : Color.DKGRAY);
		canvas.drawCircle(toScreen(normalizedMin), cy, THUMB_RADIUS, paint);
		paint.setColor(pressedThumb == 2 ? Color.rgb(255, 140, 0) : Color.DKGRAY);
		canvas.drawCircle(toScreen(normalizedMax), cy, THUMB_RADIUS, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float distMin = Math.abs(x - toScreen(normalizedMin));
			float distMax = Math.abs(x - toScreen(normalizedMax));
			pressedThumb = distMin < distMax || (distMin == distMax && x <= toScreen(normalizedMin)) ? 1 : 2;
			setPressed(true);
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			moveThumb(x);
			break;
		case MotionEvent.ACTION_MOVE:
			moveThumb(x);
			break;
		case MotionEvent.ACTION_UP:
			moveThumb(x);
			pressedThumb = 0;
			setPressed(false);
			invalidate();
			if (listener != null) {
				listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			pressedThumb = 0;
			setPressed(false);
			invalidate();
			break;
		}
		return true;
	}

	private void moveThumb(float x) {
		double value = toNormalized(x);
		if (pressedThumb == 1) {
			normalizedMin = Math.min(value, normalizedMax);
		} else if (pressedThumb == 2) {
			normalizedMax = Math.max(value, normalizedMin);
		}
		invalidate();
	}
}

package com.evrevik.netoptimaster.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * The picker of a ColorPickerDialog: a colour wheel (hue round the circle, saturation from the
 * white centre outwards) around a disc showing the colour chosen so far, which starts as the
 * dialog's initial colour. Touching the wheel chooses a colour; tapping the disc hands it to the
 * dialog's listener and closes the dialog.
 */
public class ColorPickerView extends View {
	private final ColorPickerDialog dialog;
	private final int viewHeight;
	private final int viewWidth;
	private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float wheelRadius;
	private float centerRadius;
	private int color;
	private boolean downInCenter;

	public ColorPickerView(ColorPickerDialog dialog, Context context, int height, int width) {
		super(context);
		this.dialog = dialog;
		this.viewHeight = height;
		this.viewWidth = width;
		this.color = dialog.initialColor;
		centerPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(viewWidth, viewHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		wheelRadius = Math.min(w, h) / 2f - 10;
		centerRadius = wheelRadius / 4;
		int[] hues = { Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN,
				Color.YELLOW, Color.RED };
		wheelPaint.setShader(new SweepGradient(w / 2f, h / 2f, hues, null));
		whitePaint.setShader(new RadialGradient(w / 2f, h / 2f, Math.max(wheelRadius, 1),
				Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		canvas.drawCircle(cx, cy, wheelRadius, wheelPaint);
		canvas.drawCircle(cx, cy, wheelRadius, whitePaint);
		centerPaint.setColor(color);
		canvas.drawCircle(cx, cy, centerRadius, centerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - getWidth() / 2f;
		float dy = event.getY() - getHeight() / 2f;
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downInCenter = distance <= centerRadius;
			if (!downInCenter) {
				pick(dx, dy, distance);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!downInCenter) {
				pick(dx, dy, distance);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (downInCenter && distance <= centerRadius) {
				dialog.listener.onColorSelected(color);
				dialog.dismiss();
			}
			downInCenter = false;
			break;
		}
		return true;
	}

	/**
	 * Hue from the angle, matching the sweep of the wheel, saturation from the distance to the
	 * centre; full brightness.
	 */
	private void pick(float dx, float dy, float distance) {
		if (distance > wheelRadius || wheelRadius <= 0) {
			return;
		}
		float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
		if (angle < 0) {
			angle += 360;
		}
		// The sweep runs red, magenta, blue... clockwise, i.e. hue falls as the angle grows.
		float hue = (360 - angle) % 360;
		color = Color.HSVToColor(new float[] { hue, distance / wheelRadius, 1f });
		invalidate();
	}
}

// Stand-in for the obfuscated achartengine 1.x GraphicalView (org.achartengine.GraphicalView, class org.a.b,
// renamed b_2 by the decompiler beside package org.a.b): a plain View that draws the chart it was made for
// (lines, bars or a pie) from the dataset and renderer it holds.
package org.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.Map;

import org.a.a.m;

/**
 * Draws a line, bar or pie chart on each onDraw straight from the dataset, renderer and category
 * series it was built with, reading them afresh every time, so d() after a data change is enough
 * to show it. Unlike achartengine's GraphicalView, it handles no touch events, so there is no zoom
 * or pan and it draws no zoom buttons, whatever the renderer enables.
 */
public class b_2 extends View {
	static final int LINE = 0;
	static final int BAR = 1;
	static final int PIE = 2;

	private static final int[] PIE_COLORS = { Color.BLUE, Color.GREEN, Color.MAGENTA, Color.YELLOW, Color.CYAN,
			Color.RED };

	private final int kind;
	private final org.a.b.d dataset;
	private final org.a.c.b renderer;
	private final org.a.b.a_2 categories;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	b_2(Context context, int kind, org.a.b.d dataset, org.a.c.b renderer, org.a.b.a_2 categories) {
		super(context);
		this.kind = kind;
		this.dataset = dataset;
		this.renderer = renderer;
		this.categories = categories;
	}

	/** repaint(): draws the chart again from what the dataset and renderer now hold; any thread. */
	public void d() {
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (kind == PIE) {
			drawPie(canvas);
		} else {
			drawXY(canvas, (org.a.c.d) renderer);
		}
		String chartTitle = renderer.getChartTitle();
		if (chartTitle != null && chartTitle.length() > 0) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(renderer.getLabelsColor());
			paint.setTextSize(renderer.getChartTitleTextSize());
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(chartTitle, getWidth() / 2f, renderer.getChartTitleTextSize(), paint);
		}
	}

	private void drawXY(Canvas canvas, org.a.c.d r) {
		int w = getWidth();
		int h = getHeight();
		int[] mg = r.getMargins();
		int legend = r.getLegendHeight();
		float left = mg[1];
		float top = mg[0];
		float right = w - mg[3];
		float bottom = h - mg[2] - legend;
		if (right <= left || bottom <= top) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		if (r.getMarginsColor() != Color.TRANSPARENT) {
			paint.setColor(r.getMarginsColor());
			canvas.drawRect(0, 0, w, top, paint);
			canvas.drawRect(0, bottom, w, h, paint);
			canvas.drawRect(0, top, left, bottom, paint);
			canvas.drawRect(right, top, w, bottom, paint);
		}

		int count = dataset.getSeriesCount();
		int scales = r.getScalesCount();
		// Ranges not set on the renderer come from the data, as the library does.
		double xMin = r.getXAxisMin();
		double xMax = r.getXAxisMax();
		double[] yMin = new double[scales];
		double[] yMax = new double[scales];
		for (int s = 0; s < scales; s++) {
			yMin[s] = r.getYAxisMin(s);
			yMax[s] = r.getYAxisMax(s);
		}
		double[] dataX = { Double.MAX_VALUE, -Double.MAX_VALUE };
		double[][] dataY = new double[scales][];
		for (int s = 0; s < scales; s++) {
			dataY[s] = new double[] { Double.MAX_VALUE, -Double.MAX_VALUE };
		}
		for (int i = 0; i < count; i++) {
			org.a.b.e series = dataset.getSeriesAt(i);
			int s = Math.min(series.getScaleNumber(), scales - 1);
			for (int k = 0; k < series.getItemCount(); k++) {
				dataX[0] = Math.min(dataX[0], series.getX(k));
				dataX[1] = Math.max(dataX[1], series.getX(k));
				dataY[s][0] = Math.min(dataY[s][0], series.getY(k));
				dataY[s][1] = Math.max(dataY[s][1], series.getY(k));
			}
		}
		// Bars get half a step of room on each side of a range taken from the data.
		if (Double.isNaN(xMin)) {
			xMin = (dataX[0] <= dataX[1] ? dataX[0] : 0) - (kind == BAR ? 0.5 : 0);
		}
		if (Double.isNaN(xMax)) {
			xMax = (dataX[0] <= dataX[1] ? dataX[1] : 1) + (kind == BAR ? 0.5 : 0);
		}
		if (xMax <= xMin) {
			xMax = xMin + 1;
		}
		for (int s = 0; s < scales; s++) {
			if (Double.isNaN(yMin[s])) {
				yMin[s] = dataY[s][0] <= dataY[s][1] ? Math.min(dataY[s][0], kind == BAR ? 0 : dataY[s][0]) : 0;
			}
			if (Double.isNaN(yMax[s])) {
				yMax[s] = dataY[s][0] <= dataY[s][1] ? dataY[s][1] : 1;
			}
			if (yMax[s] <= yMin[s]) {
				yMax[s] = yMin[s] + 1;
			}
		}

		// Grid and labels: X along the bottom, Y of scale 0 on the left and of scale 1 on the right.
		paint.setTextSize(r.getLabelsTextSize());
		// A label count of 0 leaves that axis without numbers and grid lines.
		int xl = r.getXLabels();
		int yl = r.getYLabels();
		for (int i = 0; xl > 0 && i <= xl; i++) {
			float px = left + (right - left) * i / xl;
			if (r.isShowGrid()) {
				paint.setColor(r.getGridColor());
				canvas.drawLine(px, top, px, bottom, paint);
			}
		}
		paint.setColor(r.getLabelsColor());
		paint.setTextAlign(r.getXLabelsAlign());
		float labelY = bottom + r.getLabelsTextSize() * 1.2f;
		Map<Double, String> textLabels = r.getXTextLabels();
		if (textLabels.isEmpty()) {
			for (int i = 0; xl > 0 && i <= xl; i++) {
				float px = left + (right - left) * i / xl;
				canvas.drawText(format(xMin + (xMax - xMin) * i / xl), px, labelY, paint);
			}
		} else {
			// Text labels stand at their own x values in place of the numbers.
			for (Map.Entry<Double, String> label : textLabels.entrySet()) {
				float px = (float) (left + (label.getKey() - xMin) / (xMax - xMin) * (right - left));
				canvas.drawText(label.getValue(), px, labelY, paint);
			}
		}
		for (int i = 0; yl > 0 && i <= yl; i++) {
			float py = bottom - (bottom - top) * i / yl;
			if (r.isShowGrid()) {
				paint.setColor(r.getGridColor());
				canvas.drawLine(left, py, right, py, paint);
			}
			paint.setColor(r.getLabelsColor());
			paint.setTextAlign(r.getYLabelsAlign());
			float lx = r.getYLabelsAlign() == Paint.Align.RIGHT ? left - 4 : r.getYLabelsAlign() == Paint.Align.LEFT
					? 4 : left / 2;
			canvas.drawText(format(yMin[0] + (yMax[0] - yMin[0]) * i / yl), lx, py, paint);
			if (scales > 1) {
				paint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(format(yMin[1] + (yMax[1] - yMin[1]) * i / yl), right + 4, py, paint);
			}
		}
		paint.setColor(r.getAxesColor());
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		if (scales > 1) {
			canvas.drawLine(right, top, right, bottom, paint);
		}
		String xTitle = r.getXTitle();
		if (xTitle != null && xTitle.length() > 0) {
			paint.setTextSize(r.getAxisTitleTextSize());
			paint.setColor(r.getLabelsColor());
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(xTitle, (left + right) / 2, labelY + r.getAxisTitleTextSize(), paint);
		}
		for (int s = 0; s < scales; s++) {
			String title = r.getYTitle(s);
			if (title == null || title.length() == 0) {
				continue;
			}
			// Scale 0 has its title at the left edge, scale 1 at the right.
			float tx = s == 0 ? r.getAxisTitleTextSize() : w - r.getAxisTitleTextSize() / 2;
			paint.setTextSize(r.getAxisTitleTextSize());
			paint.setColor(r.getLabelsColor());
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.save();
			canvas.rotate(-90, tx, (top + bottom) / 2);
			canvas.drawText(title, tx, (top + bottom) / 2, paint);
			canvas.restore();
		}

		// Series.
		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		float barWidth = (float) ((right - left) / (xMax - xMin) * 0.8 / Math.max(1, count));
		for (int i = 0; i < count; i++) {
			org.a.b.e series = dataset.getSeriesAt(i);
			org.a.c.f sr = i < r.getSeriesRendererCount() ? r.getSeriesRendererAt(i) : new org.a.c.f();
			int s = Math.min(series.getScaleNumber(), scales - 1);
			paint.setColor(sr.getColor());
			paint.setStrokeWidth(Math.max(1, sr.getLineWidth()));
			Path line = new Path();
			for (int k = 0; k < series.getItemCount(); k++) {
				float px = (float) (left + (series.getX(k) - xMin) / (xMax - xMin) * (right - left));
				float py = (float) (bottom - (series.getY(k) - yMin[s]) / (yMax[s] - yMin[s]) * (bottom - top));
				if (kind == BAR) {
					float bx = px - barWidth * count / 2 + barWidth * i;
					float base = (float) (bottom - (Math.max(yMin[s], Math.min(0, yMax[s])) - yMin[s])
							/ (yMax[s] - yMin[s]) * (bottom - top));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawRect(bx, Math.min(py, base), bx + barWidth, Math.max(py, base), paint);
					continue;
				}
				if (k == 0) {
					line.moveTo(px, py);
				} else {
					line.lineTo(px, py);
				}
				drawPoint(canvas, sr, px, py, r.getPointSize());
			}
			if (kind == LINE && sr.getLineWidth() > 0) {
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawPath(line, paint);
			}
		}
		canvas.restore();

		// Legend: one entry per series under the chart.
		if (legend > 0 && count > 0) {
			paint.setTextSize(r.getLegendTextSize());
			paint.setTextAlign(Paint.Align.LEFT);
			float lx = left;
			float ly = h - legend / 2f;
			for (int i = 0; i < count; i++) {
				org.a.c.f sr = i < r.getSeriesRendererCount() ? r.getSeriesRendererAt(i) : new org.a.c.f();
				String name = dataset.getSeriesAt(i).getTitle();
				paint.setColor(sr.getColor());
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(lx, ly - r.getLegendTextSize() / 2, lx + 20, ly, paint);
				paint.setColor(r.getLabelsColor());
				canvas.drawText(name == null ? "" : name, lx + 24, ly, paint);
				lx += 34 + paint.measureText(name == null ? "" : name);
			}
		}
	}

	private void drawPoint(Canvas canvas, org.a.c.f sr, float x, float y, float size) {
		m style = sr.getPointStyle();
		if (style == null) {
			return;
		}
		paint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
		Path p = new Path();
		switch (style) {
		case CIRCLE:
			canvas.drawCircle(x, y, size, paint);
			return;
		case SQUARE:
			canvas.drawRect(x - size, y - size, x + size, y + size, paint);
			return;
		case TRIANGLE:
			p.moveTo(x, y - size);
			p.lineTo(x + size, y + size);
			p.lineTo(x - size, y + size);
			break;
		case DIAMOND:
			p.moveTo(x, y - size);
			p.lineTo(x + size, y);
			p.lineTo(x, y + size);
			p.lineTo(x - size, y);
			break;
		}
		p.close();
		canvas.drawPath(p, paint);
	}

	private void drawPie(Canvas canvas) {
		int[] mg = renderer.getMargins();
		int legend = renderer.getLegendHeight();
		float left = mg[1];
		float top = mg[0];
		float right = getWidth() - mg[3];
		float bottom = getHeight() - mg[2] - legend;
		float radius = Math.min(right - left, bottom - top) / 2 * 0.8f;
		if (radius <= 0) {
			return;
		}
		float cx = (left + right) / 2;
		float cy = (top + bottom) / 2;
		double total = 0;
		int n = categories.getItemCount();
		for (int i = 0; i < n; i++) {
			total += categories.getValue(i);
		}
		if (total <= 0) {
			return;
		}
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setTextSize(renderer.getLabelsTextSize());
		float start = 0;
		for (int i = 0; i < n; i++) {
			float sweep = (float) (categories.getValue(i) / total * 360);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(i < renderer.getSeriesRendererCount() ? renderer.getSeriesRendererAt(i).getColor()
					: PIE_COLORS[i % PIE_COLORS.length]);
			canvas.drawArc(oval, start, sweep, true, paint);
			if (sweep > 0) {
				double mid = Math.toRadians(start + sweep / 2);
				float tx = (float) (cx + Math.cos(mid) * radius * 1.1);
				float ty = (float) (cy + Math.sin(mid) * radius * 1.1);
				paint.setColor(renderer.getLabelsColor());
				paint.setTextAlign(Math.cos(mid) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
				String name = categories.getCategory(i);
				canvas.drawText(name == null ? "" : name, tx, ty, paint);
			}
			start += sweep;
		}
	}

	private static String format(double v) {
		return v == Math.rint(v) && Math.abs(v) < 1e15 ? Long.toString((long) v) : String.format("%.2f", v);
	}
}

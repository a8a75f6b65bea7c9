/*
 * Builds a chart object from one or more (x, y) series. buildChart first reads the stored cell
 * settings to pick a colour for each series. It then pairs each series with a colour and one of
 * the symbols, and computes the axis ranges with computeXRange and computeYRange. Finally it
 * passes those ranges and fixed style values to the renderer before creating the chart from the
 * data set and renderer. renderer and dataSet are instance fields that each buildChart call hands
 * new series objects to, so callers use a fresh ChartBuilder per chart. disableAutoRange only
 * matters if called before buildChart.
 */
package com.evrevik.netoptimaster.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.a.b_2;

import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.ui.ScanInfo;
import com.evrevik.netoptimaster.util.PrefsObjectStore;

public class ChartBuilder {
	/**
	 * Default per-series colours, index 0 being the first series; buildChart replaces this array
	 * when the stored settings hold an entry for the requested type.
	 */
	private int[] colors = new int[] { Color.rgb(160, 32, 240),
			Color.RED, Color.MAGENTA, Color.rgb(205, 205, 0), Color.CYAN,
			Color.rgb(30, 144, 255), Color.GREEN };
	/**
	 * Seven symbols indexed like colors, so at most seven series can be built.
	 */
	static org.a.a.m[] symbols = new org.a.a.m[] {org.a.a.m.CIRCLE,org.a.a.m.DIAMOND,org.a.a.m.TRIANGLE,org.a.a.m.SQUARE,org.a.a.m.DIAMOND,org.a.a.m.DIAMOND,org.a.a.m.DIAMOND};
	private org.a.c.d renderer = new org.a.c.d();
	private org.a.b.d dataSet = new org.a.b.d();
	private b_2 chart = null;
	/**
	 * Data extents written by computeXRange and computeYRange; they keep their previous values (0
	 * on a new instance) when the input is empty.
	 */
	private double minX = 0;
	private double maxX = 0;
	private double minY = 0;
	private double maxY = 0;
	/**
	 * Fixed value range chosen per type in buildChart; stays 0 for types without a case, such as
	 * -1.
	 */
	private double axisMin = 0;
	private double axisMax  = 0;
	CellLists settings;
	PrefsObjectStore storage;
	/**
	 * When true, buildChart raises maxY to the next of 3000, 5000, 8000, 10000 or 15000.
	 */
	private boolean autoRange = true;
	ArrayList configs = null;
	ArrayList seriesItems = null;
	private int selectedIndex = -1;

//纵坐标自适应
	private void computeYRange(List yValues) {

		// Both bounds are seeded from the first value of the first series; if that series is empty
		// the method returns and leaves the fields unchanged, even when later series hold values.
		if (yValues.size() > 0 && ((double[]) yValues.get(0)).length > 0) {
			minY = ((double[]) yValues.get(0))[0];
			maxY = ((double[]) yValues.get(0))[0];
		} else
			return;

		// Every series is scanned, -2 placeholders included, so a series of [-2, -2, -85] gives
		// minY -85 and maxY -2.
		Iterator it = yValues.iterator();
		while (it.hasNext()) {
			double[] values = (double[]) it.next();

			int size = values.length;
			for (int i = 0; i < size; i++) 
			{
				if (minY > values[i])
					minY = values[i];

				if (maxY < values[i])
					maxY = values[i];
			}
		}
	}

//横坐标自适应
	private void computeXRange(double[] xValues) {
		int size = xValues.length;
		if (size > 0) 
		{
			minX = xValues[0];
			maxX = xValues[0];
		} else
			return;

		// Starts at 1 because index 0 already seeded both bounds.
		for (int i = 1; i < size; i++) {
			if (minX > xValues[i])
				minX = xValues[i];

			if (maxX < xValues[i])
				maxX = xValues[i];
		}
	}

	/*
	 * 这个函数才是图表的主体 type参数代表小区状态，从0~13，0代表RSRP,后边依次代表其他状态 Context
	 * context表明当前图形所在的内容区域，譬如弹窗的界面
	 * 
	 * String[] legendLabels标签数量，在已知每个标签的X轴数据和Y轴数据的情况下表示有几组，这么做方便扩展
	 * 
	 * List<double[]> xValues, List<double[]> yValues 按照legendLabels数量的不同所需要的样条线所需要的数据
	 * 
	 * xValues, yValues的size应该和legendLabels的length保持一致
	 * 
	 * String xTitle, String yTitle 对X轴和Y轴的描述
	 */
	public b_2 buildChart(int type, Context context, String[] legendLabels,
			List<double[]> xValues, List<double[]> yValues, String xTitle,
			String yTitle) 
	{
		// Settings are read again on each call; the entry whose count equals type supplies the
		// cell list that sets the colours for series 1 onward.
		storage = new PrefsObjectStore(context, "base64");
		settings = (CellLists) storage.getObject("setting", CellLists.class);
		configs = settings.getWcdmaCells();


		for(Object seri:configs)
		{
			if(((ScanInfo) seri).getCount() ==type )
			{
				seriesItems =	((ScanInfo) seri).getCells();
				// For these eight types six cells give seven colours; other types use four cells
				// for five colours. Colour 0 stays fixed for the live series, and each later
				// colour is the getRadius value of the matching cell.
				if(type==0 ||type==1 ||type==2 ||type ==5 ||type ==6 ||type==7 ||type==12||type==13)
				{
					colors = new int[] {Color.rgb(160, 32, 240), ((PositionInfo)seriesItems.get(0)).getRadius(),((PositionInfo)seriesItems.get(1)).getRadius(),((PositionInfo)seriesItems.get(2)).getRadius(),((PositionInfo)seriesItems.get(3)).getRadius(),	((PositionInfo)seriesItems.get(4)).getRadius(),((PositionInfo)seriesItems.get(5)).getRadius() };
				}
				else
				{
					colors = new int[] {Color.rgb(160, 32, 240), ((PositionInfo)seriesItems.get(0)).getRadius(),((PositionInfo)seriesItems.get(1)).getRadius(),((PositionInfo)seriesItems.get(2)).getRadius(),((PositionInfo)seriesItems.get(3)).getRadius()};
				}
			}
		}
		

		// A null label array, or a label count that differs from xValues.size(), gives null before
		// any series is built; labels may not outnumber colors, since colors[i] is read for each
		// one.
		if (legendLabels == null) 
		{// 无图例
			return null;
		} else {
			int length = legendLabels.length;
			if (xValues.size() == length) 
			{
				for (int i = 0; i < length; i++) 
				{

					org.a.c.f r = new org.a.c.f();
					// 设置点和线的颜色
					r.a(colors[i]);

					r.a(symbols[i]);
					// 设置是否显示
					r.b(true);
					renderer.a(r);

					// 添加数据到线上并加入到序列中
					org.a.b.e series = new org.a.b.e(legendLabels[i],
							0);

					// yV is indexed up to xV's length, so each y array must be at least that long.
					double[] xV = xValues.get(i);
					double[] yV = yValues.get(i);
					int seriesLength = xV.length;

					for (int k = 0; k < seriesLength; k++) 
					{
						// -2 marks an empty slot and is left out, so a series with only its first
						// and last slots set holds just those two points.
						if(yV[k]!=-2)
						{
							series.a(xV[k], yV[k]);
						}
					}
					dataSet.a(series);
				}
			}
			else
				return null;
		}

		// The x extent comes from the first series only; callers pass the same x array for every
		// series.
		computeXRange(xValues.get(0));
		computeYRange(yValues);

		// 根据需求，扩大y轴范围，摆正图像
		if (autoRange) {
			// Example: maxY 4200 becomes 5000; a maxY of 15000 or more is left unchanged.
			if (maxY < 3000) {
				maxY = 3000;
			} else if (maxY < 5000) {
				maxY = 5000;
			} else if (maxY < 8000) {
				maxY = 8000;
			} else if (maxY < 10000) {
				maxY = 10000;
			} else if (maxY < 15000) {
				maxY = 15000;
			}
		}


		// Types without a case here, including -1, leave axisMin and axisMax at 0.
		switch(type)
		{
			case 0:
				axisMax=1;
				axisMin=-200;
				break;
			case 1:
				axisMax= 20;
				axisMin= -60;
				break;
			case 2:
				axisMax= 30;
				axisMin= -10;
				break;
			case 3:
				axisMax= 25000;
				axisMin= 0;
				break;
			case 4:
				axisMax= 15000;
				axisMin= 0;
				break;
			case 5:
				axisMax= -30;
				axisMin= -150;
				break;
			case 6:
				axisMax= -30;
				axisMin= -150;
				break;
			case 7:
				axisMax= -30;
				axisMin= -150;
				break;
			case 8:
				axisMax= 12;
				axisMin= 0;
				break;
			case 9:
				axisMax= 12;
				axisMin= 0;
				break;
			case 10:
				axisMax= 50;
				axisMin= 0;
				break;
			case 11:
				axisMax= 6;
				axisMin= 0;
				break;
			case 12:
				axisMax= 80000;
				axisMin= 0;
				break;
			case 13:
				axisMax= 100000;
				axisMin= 0;
				break;
		}

		renderer.a(minX);
		renderer.b(maxX);
		// Non-negative types take the fixed pair from the switch; type -1 takes the data range
		// widened by 3 each way, e.g. all -2 values give minY-3 = -5 and, after rounding to 3000,
		// maxY+3 = 3003.
		if(type>-1)
		{
			renderer.c(axisMin);
			renderer.d(axisMax);
		}
		else
		{
		renderer.c(minY - 3);
		renderer.d(maxY + 3);
		}
		renderer.c(Color.BLACK);	
		renderer.d(Color.BLACK);
		renderer.q(12);
		renderer.s(10);
		renderer.e(true);
		renderer.a(Paint.Align.RIGHT);
		renderer.b(Paint.Align.RIGHT);
		renderer.a(new int[] { 20, 80, 15, 20 });
		renderer.e(64);
		renderer.g(25f);
		renderer.a(20f);
		renderer.b(25f);
		renderer.c(25f);	
		renderer.h(5f);
		// 显示网格
		renderer.a(true);
		// 网格颜色设置为白色
		renderer.b(Color.WHITE);

		renderer.t(Color.WHITE);

		// 设置Y轴标题
		renderer.a(yTitle);

		// The returned object is what ChartPopup adds to its container as a view.
		chart = org.a.a_2.a(context, dataSet, renderer, (float) 0.05);
		return chart;
	}


	/**
	 * Takes effect only for later buildChart calls on this instance.
	 */
	public void disableAutoRange() {
		autoRange = false;
	}
}

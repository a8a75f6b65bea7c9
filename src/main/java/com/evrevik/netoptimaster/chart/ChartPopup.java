/*
 * Shows a popup holding a live chart of one monitored cell value. The type spinner's listener
 * fills this object's public series arrays, legend, history lists and scheduler. The one-second
 * scheduler reaches UpdateHandler through RefreshRunnable. Both the listener and the handler call
 * updateChart, which rebuilds the chart with a new ChartBuilder and swaps it into the container.
 * Shared fields are public or package-visible so those helpers write them directly.
 */
package com.evrevik.netoptimaster.chart;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.util.PrefsObjectStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.a.b_2;

public class ChartPopup implements View.OnClickListener {

	/**
	 * Threshold series of 20 slots; the spinner listener sets the first and last slots to a
	 * threshold and the rest to -2, which ChartBuilder skips.
	 */
	public double[] series1Values = new double[20];
	public double[] series2Values = new double[20];
	public double[] series3Values = new double[20];
	public double[] series4Values = new double[20];
	public double[] series5Values = new double[20];
	public double[] yValues;
	public double[] xValues;
	CellLists settings;
	PrefsObjectStore storage;
	
	ScheduledExecutorService scheduler;
	private ImageButton closeButton;
	public Spinner typeSpinner;
	public  TextView valueText;
	private LinearLayout chartContainer;
	private View popupView;
	Context context;
	private PopupWindow popup;
	private View anchorView;
	// 当前选择的窗口类型
	int selectedType = -1;
	/**
	 * Must have as many entries as series passed to buildChart; the spinner listener sets four or
	 * six labels to match what updateChart builds.
	 */
	String[] legendLabels = new String[] { "时间/s  " };
	private List<double[]> xValueLists = new ArrayList<double[]>();
	private List<double[]> yValueLists = new ArrayList<double[]>();
	private b_2 chartView;
	private String xLabel = "时间/s";
	String yLabel = "速率(KB/s)";
	private ChartBuilder chartBuilder;

	ArrayList configs = null;
	ArrayList seriesItems = null;

	/**
	 * Full history of time stamps and sampled values, held as boxed doubles; UpdateHandler draws
	 * the newest 20 pairs.
	 */
	public ArrayList timeStamps = new ArrayList();
	public ArrayList values = new ArrayList();
	/**
	 * -2 means no reading; UpdateHandler resets it to -2 before each sample.
	 */
	public double currentValue = -2; // 当前监控的小区状态的值
	public double timeCounter = -2;

	DecimalFormat decimalFormat;

	DiagMonitor monitor;
	/**
	 * Created on the constructing thread, so the popup must be built on a thread with a Looper,
	 * normally the main one; refresh ticks are then handled there.
	 */
	public Handler updateHandler = new UpdateHandler(this);

	/**
	 * Inflates the layout and wires listeners at once; the anchor view is used only when showing.
	 */
	public ChartPopup(Context context, View v) {
		this.context = context;
		this.anchorView = v;
		initViews();
	}

	private void initViews() {
		popupView = LayoutInflater.from(context).inflate(R.layout.chart_view,
				null);
		closeButton = (ImageButton) popupView
				.findViewById(R.id.menu_item_close_button);
		closeButton.setOnClickListener(this);
		valueText = (TextView) popupView.findViewById(R.id.spinner_value);
		chartContainer = (LinearLayout) popupView
				.findViewById(R.id.chart_container);
		popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setTouchable(true);
		// configs holds the per-type entries, read from the "setting" object, that the spinner
		// listener searches by count.
		storage = new PrefsObjectStore(context, "base64");
		settings = (CellLists) storage.getObject("setting", CellLists.class);
		configs = settings.getWcdmaCells();
		typeSpinner = (Spinner) popupView
				.findViewById(R.id.status_type_spinner);
		// Selecting a spinner item is what starts sampling and drawing; nothing is charted before
		// that.
		typeSpinner.setOnItemSelectedListener( new SpinnerItemListener(this));
	}

	public void showPopup() {
		// A popup that is already showing is only refreshed, so repeated calls do not open a
		// second window.
		if (popup.isShowing()) {
			popup.update();
		} else {
			// 显示窗口
			popup.showAtLocation(anchorView, Gravity.CENTER, 0, 10);
		}
	}

	// 按所选类型重新生成图表
	public void updateChart(int type, double[] xLabels, double[] yLabels) {
		// Series order fixes colour order: live values first, then thresholds 1 to 3, plus 4 and 5
		// for the eight listed types, giving 4 or 6 series.
		xValueLists.clear();
		yValueLists.clear();

		xValueLists.add(xLabels);
		yValueLists.add(yLabels);

		// 添加更多曲线的数据
		xValueLists.add(xLabels);
		yValueLists.add(series1Values);

		xValueLists.add(xLabels);
		yValueLists.add(series2Values);

		xValueLists.add(xLabels);
		yValueLists.add(series3Values);

		// 以下类型再添加两条曲线
		if (type == 0 || type == 1 || type == 2 || type == 5 || type == 6
				|| type == 7 || type == 12 || type == 13) {
			xValueLists.add(xLabels);
			yValueLists.add(series4Values);

			xValueLists.add(xLabels);
			yValueLists.add(series5Values);
		}

		// A new builder each time gives every chart its own renderer and data set.
		chartBuilder = new ChartBuilder();
		chartView = chartBuilder.buildChart(type, context, legendLabels,
				xValueLists, yValueLists, xLabel, yLabel);
		// buildChart returns null when the series count and legendLabels length differ, so they
		// must match before this call.
		chartContainer.removeAllViews();
		chartContainer.addView(chartView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	/**
	 * Passes type -1, which has no fixed range, so the y range follows the data.
	 */
	public void updateTimeChart(double[] xLabels, double[] yLabels) {
		// 更新时间图表时，只用更新时间轴的数据
		legendLabels = new String[] { "时间/s  "
		};
		xValueLists.clear();
		yValueLists.clear();

		xValueLists.add(xLabels);
		yValueLists.add(yLabels);

		chartBuilder = new ChartBuilder();
		chartView = chartBuilder.buildChart(-1, context, legendLabels,
				xValueLists, yValueLists, xLabel, yLabel);
		chartContainer.removeAllViews();
		chartContainer.addView(chartView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	public void hidePopup() {
		popup.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.menu_item_close_button:
				popup.dismiss();
				break;
		}
	}

}

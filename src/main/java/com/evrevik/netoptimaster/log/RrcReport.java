/*
 * Summarises RRC test results from a report's index_rrc.csv. onCreate binds three two-value table
 * rows and the chart container, takes the report name from the intent extras and then calls
 * loadData. loadData turns the parsed LogEntry records into a success count, the maximum, minimum
 * and average delay of the successful attempts, and one series of delay against attempt number.
 * ChartBuilder draws that series into the container. The xValues and yValues lists hold one array
 * per series and are kept, so redrawChart can rebuild the chart from the same data without reading
 * the file again.
 */
package com.evrevik.netoptimaster.log;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.a_2;
import android.support.v7.app.g;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.chart.ChartBuilder;
import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.NetOptiUtils;
import com.evrevik.netoptimaster.util.TwoKVTblRowCtrl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.a.b_2;

public class RrcReport extends g {
	private a_2 actionBar;
	private TwoKVTblRowCtrl successRateRow;
	private TwoKVTblRowCtrl delayRangeRow;
	private TwoKVTblRowCtrl averageDelayRow;
	/**
	 * Total records read and those with status 1; both stay 0 when the file has no records.
	 */
	private int totalCount = 0;
	private int successCount = 0;
	
	private ChartBuilder chart;
	private b_2 chartView;
	private LinearLayout chartContainer;
	private String[] legendNames = new String[]{"测试次数"};
	private List xValues = new ArrayList();
	private List yValues = new ArrayList();
	private String reportName;
	private String xLabel = "测试次数";
	private String yLabel = "时延(ms)";
	
	private Timer timer = new Timer();
	private int startIndex = 1;
	private int refreshIntervalMs = 500;
	private int retryCount = 2;
	public Handler handler = new RefreshHandler(this);

	@SuppressWarnings("unchecked")
	private void loadData() {
		String dirPath = Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + reportName;
		File f = new File(dirPath + "/index_rrc.csv");
		// Each element is used below as a LogEntry, so the loader must return that type or the
		// cast in the loop fails.
		ArrayList records = FileDataLoader.readLogRecords(f);
		double delaySum = 0d;
		
		// With no records, only a toast is shown, and the rows and chart are left as the layout
		// defines them.
		if (records.size() > 0) {
			totalCount = records.size();
			ArrayList<Double> successRecord = new ArrayList<Double>();
			for (LogEntry pr : (ArrayList<LogEntry>) records) {
				// Only status 1 counts as a success, and its delay is endTime minus startTime; for
				// example, start 1000 and end 1250 give 250.
				if (pr.result == 1) {
					Log.i("!!!", (pr.endTime - pr.startTime) + "");
					successCount += 1;
					successRecord.add(Double.valueOf(pr.endTime - pr.startTime));
				}
			}
			
			// successCount equals successRecord.size() here, so both arrays line up with the
			// recorded delays.
			double[] xValue = new double[successCount];
			double[] yValue = new double[successCount];
			for (int i = 0; i < successRecord.size(); i++) {
				delaySum += successRecord.get(i);
				yValue[i] = (double) successRecord.get(i);
			}
			
			// X values are attempt numbers starting at 1; three successes give x = 1, 2, 3 paired
			// with their three delays.
			for (int i = 0; i < successCount; i++) {
				xValue[i] = i + 1;
			}
			
			xValues.add(xValue);
			yValues.add(yValue);
			
			// For example, delays 200, 300 and 250 sum to 750, so the average is 250.0, shown as
			// "250.0ms" because a double is concatenated.
			double delayAvg = delaySum / (double) successCount;
			int minIndex = NetOptiUtils.indexOfMinimum(successRecord);
			int maxIndex = NetOptiUtils.indexOfMaximum(successRecord);
			
			successRateRow.setValues(totalCount, successCount);
			// The maximum goes in the left value and the minimum in the right, matching the label
			// order set in onCreate. With no success the row keeps the layout's text.
			if (successCount > 0)
				delayRangeRow.setValues(successRecord.get(maxIndex) + "ms", successRecord.get(minIndex) + "ms");
			// The second value is null because this row has only one label.
			if (successCount > 0)
				averageDelayRow.setValues(delayAvg + "ms", null);
			
			chart = new ChartBuilder();
			chartView = chart.buildChart(-1, this, legendNames, xValues, yValues, xLabel, yLabel);
			// Existing views are removed first, so the container holds only the newest chart.
			chartContainer.removeAllViews();
			chartContainer.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		} else {
			Toast.makeText(this, "没有RRC测试数据！", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Rebuilds the chart from the stored series lists; before loadData has added a series, those
	 * lists are empty.
	 */
	public void redrawChart() {
		chart = new ChartBuilder();
		chartView = chart.buildChart(-1, this, legendNames, xValues, yValues, xLabel, yLabel);
		chartContainer.removeAllViews();
		chartContainer.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rrc_rep);
		
        actionBar = b();
        actionBar.d();
        if(actionBar!=null) {
            actionBar.c(true);
            actionBar.d(true);
        }
        
		// The rows are looked up by ids shared with other layouts; the field names, not the ids,
		// give each row's role.
		successRateRow = (TwoKVTblRowCtrl)findViewById(R.id.signalQualRow);
		delayRangeRow = (TwoKVTblRowCtrl)findViewById(R.id.signalLevRow);
		averageDelayRow = (TwoKVTblRowCtrl)findViewById(R.id.rssiRow);
		successRateRow.setLabels("测试次数", "成功次数");
		delayRangeRow.setLabels("最大时延", "最小时延");
		averageDelayRow.setLabels("平均时延", null);
		chartContainer = (LinearLayout)findViewById(R.id.chart);
		Bundle bundle = getIntent().getExtras();
		reportName = bundle.getString("name");
		
		// loadData writes into the rows and the chart container, so it must run after they are
		// found above.
		loadData();
	}
	
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
}

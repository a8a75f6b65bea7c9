/*
 * Summarises data-call throughput for one speed unit, read from the DataCall index CSV in the
 * report folder. onCreate binds and labels the three table rows, then calls loadData(0), which
 * fills the rows and stores the throughput series in xValues and yValues. onResume draws a single
 * line chart from those lists and builds it only while no chart view exists. A spinner listener is
 * attached after the first load.
 */
package com.evrevik.netoptimaster.log;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.chart.ChartBuilder;
import com.evrevik.netoptimaster.util.CellRecord;
import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.NetOptiUtils;
import com.evrevik.netoptimaster.util.TwoKVTblRowCtrl;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.a.b_2;

public class DataCallReport extends android.support.v7.app.g {

	private TwoKVTblRowCtrl volumeRow;
	private TwoKVTblRowCtrl speedRow;
	private TwoKVTblRowCtrl rateRow;
	private android.support.v7.app.a_2 actionBar;

	private String reportName; // log文件目录名
	private LinearLayout chartContainer;
	private b_2 chartView;
	private ChartBuilder chartBuilder;
	private String[] seriesNames = new String[] { "" };
	private List xValues = new ArrayList();
	private List yValues = new ArrayList();

	private double[] throughputSeries;

	private String seriesLabelX;
	private String seriesLabelY;

	/**
	 * Sum, over all switch segments, of the bytes value taken from each segment's last record.
	 */
	private float totalBytes;// 总字节数
	private long totalDurationMs;// 总时长，毫秒

	private float averageSpeed;
	private float minSpeed;
	private float maxSpeed;
	private DecimalFormat decimalFormat;//数字格式化工具

	/**
	 * Only records whose speedUnit matches the argument are used; j counts them and indexes the
	 * compacted throughput array. Consecutive matching records with the same switchId form one
	 * segment in rawValues. A segment starts at its first timestamp and ends at its last, and its
	 * switchType and bytes come from its last record.
	 */
	void loadData(int speedUnit) {
		// 取得log路径
		String path = Environment.getExternalStorageDirectory()
				+ "/NetOptiMaster/" + reportName;

		String indexFileName = path + "/index_DataCall.csv";
		File logFile = new File(indexFileName);
		//读取文件
		ArrayList<CellRecord> fileValues = FileDataLoader.readCellRecords(logFile);
			int len = fileValues.size();
			
			//得到数据的个数
			if (len > 0) {
				//每条记录对应的流量值
				double[] throughputs = new double[len];
				//每个切换段的开始时间、结束时间、类型和字节数
				long[][] rawValues = new long[len][4]; // startTime, endTime, switchType, bytes
				float[] minMaxSpeeds = new float[2]; // min, max
				float total = 0;
				int j = 0;
				float _throughput = 0f;
				int switchIndex = 0;
				// -1 marks that no segment is open yet, so the first matching record starts
				// segment 0 without advancing switchIndex.
				int switchId = -1;
				for (CellRecord record : fileValues) {
					if(record.speedUnit!=speedUnit) continue;
					_throughput = record.throughput;
					throughputs[j] = _throughput;
					j++;
					total += _throughput;
					if (record.switchId != switchId) {
						if(switchId != -1)
							switchIndex++;
						// new entry of cell ID
						rawValues[switchIndex][0] = record.timestamp;
						rawValues[switchIndex][1] = record.timestamp;
						rawValues[switchIndex][2] = record.switchType;
						rawValues[switchIndex][3] = record.bytes;
						
						// Min and max are seeded from the first matching record. After that they
						// are compared on every matching record.
						if(switchId == -1) {
							minMaxSpeeds[0] = _throughput;
							minMaxSpeeds[1] = _throughput;
						} else {
							if (_throughput < minMaxSpeeds[0]) {
								minMaxSpeeds[0] = _throughput;
							}
							if (_throughput > minMaxSpeeds[1]) {
								minMaxSpeeds[1] = _throughput;
							}
						}
						switchId = record.switchId;
					} else {
						rawValues[switchIndex][1] = record.timestamp;
						rawValues[switchIndex][2] = record.switchType;
						rawValues[switchIndex][3] = record.bytes;
						if (_throughput < minMaxSpeeds[0]) {
							minMaxSpeeds[0] = _throughput;
						}
						if (_throughput > minMaxSpeeds[1]) {
							minMaxSpeeds[1] = _throughput;
						}
					}

				}
				
				totalBytes = 0;
				totalDurationMs = 0;
				// Example: switchIds A, A, B at timestamps 0, 1000 and 2000 with bytes 10, 20 and
				// 5 give the segments [0, 1000, 20] and [2000, 2000, 5], so totalBytes is 25 and
				// totalDurationMs is 1000.
				for(int d = 0; d <= switchIndex; d ++) {
					totalBytes += rawValues[d][3];
					totalDurationMs += rawValues[d][1]-rawValues[d][0];
				}
				// This is the mean of the per-record throughput values, not totalBytes divided by
				// duration.
				averageSpeed = j > 0 ? total / j : 0;
				minSpeed = minMaxSpeeds[0];
				maxSpeed = minMaxSpeeds[1];
				
				
				throughputSeries = new double[j];
				
				xValues.clear();
				yValues.clear();
				
				System.arraycopy(throughputs, 0, throughputSeries, 0, j);
				
				// The x values are record numbers 1..j, one per plotted throughput.
				double[] myseries = new double[j];
				for(int i = 0; i < j; i++) {
					myseries[i] = i + 1;
				}
				xValues.add(myseries);
				yValues.add(throughputSeries);
				
				Log.i("!!!!", String.valueOf(totalBytes / 1024f / 1024f));
				// Bytes are shown in MB with one decimal, so 1572864 bytes gives "1.5MB".
				volumeRow.setValues(
						decimalFormat.format(totalBytes / 1024f / 1024)+"MB",
							NetOptiUtils.formatDuration(totalDurationMs));
				speedRow.setValues(
						decimalFormat.format(maxSpeed)+"KB/S",
							decimalFormat.format(minSpeed)+"KB/S");
				rateRow.setValues(decimalFormat.format(averageSpeed)+"KB/S", null);
				
			}

	}

	/**
	 * 绘制图表
	 */
	final void buildChart() {
		chartBuilder = new ChartBuilder();
		chartBuilder.disableAutoRange();
		chartView = chartBuilder.buildChart(-1,
				this, seriesNames, xValues, yValues, seriesLabelX, seriesLabelY);
		// The container is replaced only when the builder returned a view.
		if (chartView != null) {
			chartContainer.removeAllViews();
			chartContainer.addView(
					chartView,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datacall_report);
		actionBar = b();
		actionBar.d();
		if(actionBar!=null){
			actionBar.c(true);
			actionBar.d(true);
		}
		decimalFormat = new DecimalFormat("0.0");
		volumeRow = (TwoKVTblRowCtrl) findViewById(R.id.throughputRow);
		speedRow = (TwoKVTblRowCtrl) findViewById(R.id.speedRow);
		rateRow = (TwoKVTblRowCtrl) findViewById(R.id.averageSpeedRow);// 平均速率

		volumeRow.setLabels(getString(R.string.totalbytes),
				getString(R.string.totalbytes_unit));
		speedRow.setLabels(getString(R.string.peakSpeedTitle), getString(R.string.lowSpeedTitle));
		rateRow.setLabels(getString(R.string.averageSpeedTitle), null);

		chartContainer = (LinearLayout) findViewById(R.id.chart_container);

		seriesLabelX = getString(R.string.seriesLabelX);
		seriesLabelY = getString(R.string.speedChartLabelYKbytePerSec);

		Bundle extras = getIntent().getExtras();
		reportName = extras.getString("name");
		// Runs before onResume builds the chart, so the first chart shows speed unit 0.
		loadData(0);
		Spinner spinner =  (Spinner) findViewById(R.id.filterDirSpinner);
		// 添加listener
		spinner.setOnItemSelectedListener(new DataCallSpinnerListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
    	super.onResume();
        if(chartView == null){
        	buildChart();
        }else{
        	chartView.d();
        }
    }

}

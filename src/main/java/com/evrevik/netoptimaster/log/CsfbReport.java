/*
 * Builds a call-delay report from the voice-call index file of the named report folder. onCreate
 * binds the table rows, labels and chart containers, installs a list navigation adapter on the
 * action bar, and loads call type 0 through loadChartData. loadChartData rebuilds the per-call
 * delay arrays and the x/y series lists held in fields. onResume then draws two line charts from
 * those lists: the first plots three delay series against call number and the second plots one.
 * Each chart is built only while its view is still null, so it takes whatever the series lists
 * hold at that moment.
 */
package com.evrevik.netoptimaster.log;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.chart.ChartBuilder;
import com.evrevik.netoptimaster.util.DiagLogIndexUtil;
import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.IndexRecord;
import com.evrevik.netoptimaster.util.TwoKVTblRowCtrl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.a.b_2;

public class CsfbReport extends android.support.v7.app.g {
	double avgFirstDelay;
	double avgSecondDelay;
	double avgFourthDelay;
	double avgThirdDelay;
	DecimalFormat decimalFormat; // 用来格式化数字
	private String seriesLabelX;
	private String seriesLabelY;

	TwoKVTblRowCtrl firstRow;
	TwoKVTblRowCtrl secondRow;
	TwoKVTblRowCtrl thirdRow;

	private android.support.v7.app.a_2 actionBar;

	private LinearLayout chartContainer1;
	private b_2 chartView1;
	private ChartBuilder chartBuilder1;

	private LinearLayout chartContainer2;
	private b_2 chartView2;
	private ChartBuilder chartBuilder2;

	/**
	 * These are trimmed copies sized to the number of accepted calls; the fourth array,
	 * totalDelays, feeds the second chart.
	 */
	private double[] setupDelays;// 信令时延
	private double[] sendDelays;// 发送时延
	private double[] ackDelays;// 应答时延
	private double[] totalDelays;

	private String reportName;
	TextView summaryText1= null;
	TextView summaryText2= null;
	TextView summaryText3= null;
	private TextView summaryText4= null;
	

	/**
	 * The three labels pair one-to-one with the three x arrays in categorySeries and the three y
	 * arrays in valueSeries; singleLabels pairs with singleSeries and singleValues in the same
	 * way.
	 */
	private String[] categoryLabels = new String[]{"①", "②", "③"};
	private List categorySeries = new ArrayList();
	private List valueSeries = new ArrayList();
	
	private String[] singleLabels = new String[]{"④"};
	private List singleSeries = new ArrayList();
	private List singleValues = new ArrayList();
	
	ImageView statusIcon;
	
	/**
	 * Reset and recomputed on every loadChartData call.
	 */
	int sampleCountInt = 0;// 有效样本个数
	int skippedCountInt = 0;// 失败个数

	/**
	 * Largest setup (first) and return (fourth) delay of the loaded calls, set by updateDelays.
	 */
	double setupDelayMax;
	double returnDelayMax;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.csfb_report);
		actionBar = b();
		actionBar.d();
		if(actionBar!=null){
			actionBar.c(true);
			actionBar.d(true);
		}
		firstRow = (TwoKVTblRowCtrl) findViewById(R.id.signalRow);
		secondRow = (TwoKVTblRowCtrl) findViewById(R.id.callRow);
		thirdRow = (TwoKVTblRowCtrl) findViewById(R.id.answerRow);

		firstRow.setLabels(getString(R.string.signaltitle),
				getString(R.string.signaltitle_unit));
		secondRow
				.setLabels(getString(R.string.inducedtitle), getString(R.string.inducedtitle_unit));
		thirdRow.setLabels(getString(R.string.returntitle),getString(R.string.returntitle_unit));
		summaryText1 = (TextView) findViewById(R.id.summaryText1);
		summaryText2 = (TextView) findViewById(R.id.summaryText2);
		summaryText3 = (TextView) findViewById(R.id.summaryText3);
		summaryText4 = (TextView) findViewById(R.id.summaryText4);
		
		statusIcon = (ImageView) findViewById(R.id.status_icon);
		
		// 标签名字
		seriesLabelX = getString(R.string.timelabel);
		seriesLabelY = getString(R.string.delaylabel);

		decimalFormat = new DecimalFormat("0.0");
		Bundle extras = getIntent().getExtras();
		reportName = extras.getString("name");
		
        String path = Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+reportName;

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.calldirs, android.R.layout.simple_spinner_dropdown_item);
        // This local shadows the actionBar field. The navigation adapter built from
        // R.array.calldirs is installed through it, and CsfbNavigationListener receives the
        // selections.
        android.support.v7.app.a_2 actionBar = b();
        actionBar.c(1);
        actionBar.a(adapter, new CsfbNavigationListener(this));
		chartContainer1 = (LinearLayout) findViewById(R.id.chart_container1);
		chartContainer2 = (LinearLayout) findViewById(R.id.chart_container2);
		// Loads call type 0 here so that the series lists are already filled when onResume builds
		// the charts.
		loadChartData(0);
		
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
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads every index record, keeps only completed calls of the requested type and compacts
	 * their delays. The working arrays are sized to the full record count, filled from index 0 by
	 * the counter i, then copied to exact length i.
	 */
	void loadChartData(int callType) {
		//取得log路径
		ArrayList<IndexRecord> records = FileDataLoader.readIndexRecords(DiagLogIndexUtil.getVoiceCallIndexFile(Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+this.reportName));
		
		// 初始化变量
		int len = records.size();
		double[] _setupDelays = new double[len];// 信令时延
		double[] _sendDelays = new double[len];// 发送时延
		double[] _ackDelays = new double[len];// 应答时延
		double[] _totalDelays = new double[len];
		skippedCountInt = 0;
		sampleCountInt = 0;
		avgFirstDelay = 0;
		avgSecondDelay = 0;
		avgFourthDelay = 0;
		avgThirdDelay = 0;
		int i = 0;
		for (IndexRecord record : records) {
			// Only calls of the requested type count, as successes or as failures.
			if (record.callType != callType)
				continue;
			// A call is accepted only if dialling, setup, alerting and answering all have status 1
			// and the release cause is 16. A rejected record adds to skippedCountInt only when
			// dialling itself succeeded.
			if (record.dialStatus != 1 || record.setupStatus != 1 ||
					record.alertStatus != 1 || record.releaseCause != 16 || record.answerStatus != 1) {
				if (record.dialStatus == 1)
					skippedCountInt++;
				continue;
			}
			// All four delays are timestamp differences: setup and send are measured from dial
			// time, the third from ring time to send time, and the fourth from answer to release.
			_setupDelays[i] = record.setupTime - record.dialTime;
			_sendDelays[i] = record.sendTime - record.dialTime;
			_ackDelays[i] = record.sendTime - record.ringTime;
			_totalDelays[i] = record.releaseTime - record.answerTime;
			
			//每次取值完之后都有累加
			avgFirstDelay += _setupDelays[i];
			avgSecondDelay += _sendDelays[i];
			avgThirdDelay += _ackDelays[i];
			avgFourthDelay += _totalDelays[i];
			i++;
		}
		
		// The sums become means by dividing by the accepted count. Example: accepted setup delays
		// of 200 and 400 give avgFirstDelay 300.
		sampleCountInt = i;
		if (sampleCountInt > 0) {
			avgFirstDelay /= sampleCountInt;
			avgSecondDelay /= sampleCountInt;
			avgThirdDelay /= sampleCountInt;
			avgFourthDelay /= sampleCountInt;
		}
		
		setupDelays = new double[i];
		sendDelays = new double[i];
		ackDelays = new double[i];
		totalDelays = new double[i];
		
		// The lists are cleared before refilling so that repeated loads do not append extra series
		// to the charts.
		categorySeries.clear();
		valueSeries.clear();
		singleSeries.clear();
		singleValues.clear();
		
		// 数据填充
		System.arraycopy(_setupDelays, 0, setupDelays, 0, i);
		System.arraycopy(_sendDelays, 0, sendDelays, 0, i);
		System.arraycopy(_ackDelays, 0, ackDelays, 0, i);
		System.arraycopy(_totalDelays, 0, totalDelays, 0, i);
		
		// Each x array is just the call number 1..i. With three accepted calls, every series gets
		// the x values {1, 2, 3}.
		for (int seriesIndex = 0; seriesIndex < categoryLabels.length; seriesIndex++) {
			double[] myseries = new double[i];
			for(int k = 0; k < i; k++) {
				myseries[k] = k+1;
			}
			categorySeries.add(myseries);
		}
		valueSeries.add(setupDelays);
		valueSeries.add(sendDelays);
		valueSeries.add(ackDelays);
		
		
		for (int seriesIndex = 0; seriesIndex < singleLabels.length; seriesIndex++) {
			double[] singleseries = new double[i];
			for(int k = 0; k < i; k++) {
				singleseries[k] = k+1;
			}
			singleSeries.add(singleseries);
		}
		singleValues.add(totalDelays);
	}
		
	/**
	 * Creates a fresh builder and view on every call and removes the existing children first, so
	 * the container only ever holds the latest chart.
	 */
	final void buildFirstChart() {
		chartBuilder1 = new ChartBuilder();
		chartView1 = chartBuilder1.buildChart(-1, this, 
				categoryLabels, categorySeries, valueSeries, 
				seriesLabelX, seriesLabelY);
		chartContainer1.removeAllViews();
		chartContainer1.addView(chartView1, 
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Same as buildFirstChart, but draws the single fourth-delay series into the second container.
	 */
	final void buildSecondChart() {
		chartBuilder2 = new ChartBuilder();
		chartView2 = chartBuilder2.buildChart(-1, this, 
				singleLabels, singleSeries, singleValues, 
				seriesLabelX, seriesLabelY);
		chartContainer2.removeAllViews();
		chartContainer2.addView(chartView2, 
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));		
	}
	
	/**
	 * Takes the largest setup and return delays of the calls loadChartData kept and redraws both
	 * charts from the reloaded series.
	 */
	final void updateDelays() {
		setupDelayMax = 0;
		returnDelayMax = 0;
		for (double d : setupDelays)
			setupDelayMax = Math.max(setupDelayMax, d);
		for (double d : totalDelays)
			returnDelayMax = Math.max(returnDelayMax, d);
		buildFirstChart();
		buildSecondChart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume builds the charts; later resumes reuse the existing views and only call
		// d on them.
		if(chartView1 == null){
			buildFirstChart();
		}else{
			chartView1.d();
		}
		if (chartView2 == null) {
			buildSecondChart();
		} else {
			chartView2.d();
		}
	}

}

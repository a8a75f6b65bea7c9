/*
 * Activity that reads the voice-call index of the log named by the Intent's "name" extra, under
 * external storage's NetOptiMaster folder. It shows attempts, connected calls and a third count in
 * three TwoKVTblRowCtrl rows, a chart and a text breakdown by cause code. loadRecords fills the
 * counters and the values, labels and axisBounds fields. onResume builds the chart from those
 * fields, so onCreate must call loadRecords first. VoiceCallSpinnerListener gets this activity for
 * the bottom spinner.
 */
package com.evrevik.netoptimaster.log;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.chart.ChartViewFactory;
import com.evrevik.netoptimaster.util.DiagLogIndexUtil;
import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.IndexRecord;
import com.evrevik.netoptimaster.util.TwoKVTblRowCtrl;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.a.b_2;

public class VoiceCallReport extends android.support.v7.app.g
{
	private String logName;
	
	private android.support.v7.app.a_2 actionBar;
	private TwoKVTblRowCtrl statRow;
	private TwoKVTblRowCtrl rateRow;
	private TwoKVTblRowCtrl dropRow;
	LinearLayout chartContainer;
	b_2 chartView;
	ChartViewFactory chartBuilder;
	private TextView emptyView;
	
	private TextView resultView=null;
	
	org.a.b.e chartPlot;
	org.a.c.b chartAxis;

	/**
	 * One count per cause code, in the same order as labels; filled by loadRecords.
	 */
	double[] values;
	/**
	 * Each entry is {"CODE n", count text}; the "CODE " prefix is later cut off again to get n
	 * back.
	 */
	String[][] labels;
	/**
	 * loadRecords sets both lower bounds to 0, index 1 to the label count plus 0.5 and index 3 to
	 * the largest count plus 3; they stay all zero until a non-empty breakdown is loaded.
	 */
	double[] axisBounds={0,0,0,0};
	
	/**
	 * These three counters are reset at the start of every loadRecords call, so the values shown
	 * come from one pass only.
	 */
	private int totalCount=0;
	private int validCount=0;
	private int errorCount=0;
	
	@SuppressLint("UseSparseArrays")
	void loadRecords(int dataType){
		String path=Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+logName;
		totalCount=0;
		validCount=0;
		errorCount=0;
		File idxFile=DiagLogIndexUtil.getVoiceCallIndexFile(path);
		Map<Integer,Integer> callCauseMap=new HashMap<Integer,Integer>();
		Map<Integer,Integer> errorCauseMap=new HashMap<Integer,Integer>();
		ArrayList<IndexRecord> recList=FileDataLoader.readIndexRecords(idxFile);
		int validDuration=0;
		if(recList.size()>0){
			for(IndexRecord rec:recList){
				// Records with any callType other than 0 are skipped completely, including from
				// totalCount.
				if(rec.callType==0){
					// An answerStatus of 1 counts as connected: its setup delay, setupTime minus dialTime,
					// goes into validDuration. For example, records (status 1, cause 16), (status 1, cause
					// 31) and (status 0) give totalCount 3, validCount 2 and errorCount 1.
					if(rec.answerStatus==1){
						validDuration+=(rec.setupTime-rec.dialTime);
						validCount++;
						if(rec.releaseCause==16){
							errorCount++;
						}else{
							// Cause codes with no entry in causeDescriptions are folded into the
							// single key -1, so they share one bar and one text line.
							if(!FileDataLoader.causeDescriptions.containsKey(rec.releaseCause)){
								rec.releaseCause=-1;
							}
							if(errorCauseMap.containsKey(rec.releaseCause)){
								int cnt=errorCauseMap.get(rec.releaseCause);
								errorCauseMap.put(rec.releaseCause, cnt+1);
							} else {
								errorCauseMap.put(rec.releaseCause, 1);
							}
						}
					}else {
						if(!FileDataLoader.causeDescriptions.containsKey(rec.releaseCause)){
							rec.releaseCause=-1;
						}
						// Records that are not connected are counted per cause code in
						// callCauseMap.
						if(callCauseMap.containsKey(rec.releaseCause)){
							int cnt=callCauseMap.get(rec.releaseCause);
							callCauseMap.put(rec.releaseCause, cnt+1);
						} else {
							callCauseMap.put(rec.releaseCause, 1);
						}
					}
					totalCount++;
				}
			}
			Map<Integer,Integer> causeMap=errorCauseMap;
			switch(dataType){
			case 0:
				causeMap=callCauseMap;
				break;
			case 1:
				causeMap=errorCauseMap;
				break;
			}
			// The arrays follow HashMap iteration order, so bars and text lines are not sorted by
			// code or count.
			values = new double[causeMap.size()];
			labels=new String[causeMap.size()][2];
			int i=0;
			for (Map.Entry<Integer,Integer> entry : causeMap.entrySet()) {
				values[i] = entry.getValue();
				labels[i][0]="CODE "+entry.getKey();
				labels[i][1]=String.valueOf(values[i]);
				i++;
		    }
			//static widget values
			statRow.setValues(totalCount, decFormat.format(validDuration*1.0/Math.max(validCount,1))+"ms");
			// The row above shows the average setup delay, validDuration divided by validCount. This
			// row shows validCount as a share of totalCount, and the next shows validCount minus
			// errorCount as a share of validCount. Example: 10 attempts, 8 connected, 6 with cause
			// 16 give "80.0%" and then 2 with "25.0%".
			rateRow.setValues(validCount, decFormat.format(validCount*100.0/Math.max(totalCount,1))+"%");
			dropRow.setValues(validCount-errorCount, decFormat.format((validCount-errorCount)*100.0/Math.max(validCount,1))+"%");
			// With an empty breakdown the method returns before touching axisBounds and
			// resultView.
			if(values.length<=0){
				emptyView.setVisibility(View.INVISIBLE);
				return ;
			}
			// Finds the maximum and the sum in one pass. For example, values {3,1} give an upper
			// bound of 6 in axisBounds and shares of "75.0%" and "25.0%" in the text.
			double max_val = values[0];
			double sum_val = 0;
			for(int j=0;j<values.length;j++){
			    if (values[j] > max_val)
			        max_val = values[j];
			    sum_val+=values[j];
			}
			axisBounds[0] = 0;
			axisBounds[1] = labels.length+0.5;
			axisBounds[2] = 0;
			axisBounds[3] = max_val+3;
			resultView.setText("");
			for(int j=0;j<values.length;j++){
				// Gets the code back by cutting the 5-character "CODE " prefix, then looks up its
				// description. Lines for -1 show only the description, with no code.
				int causeCode=Integer.parseInt(labels[j][0].substring(5));
				String causeDesc=(String)FileDataLoader.causeDescriptions.get(causeCode);
				if(causeCode!=-1)
					resultView.append(new StringBuilder(String.valueOf((int)values[j])).append("个(").append(decFormat.format(values[j]*100/sum_val)).append("%) ~ ").append(causeCode).append(":").append(causeDesc).append("\r\n").toString());
				else
					resultView.append(new StringBuilder(String.valueOf((int)values[j])).append("个(").append(decFormat.format(values[j]*100/sum_val)).append("%) ~ ").append(causeDesc).append("\r\n").toString());
			}
		} else {
			emptyView.setVisibility(View.INVISIBLE);
		}
	}
	DecimalFormat decFormat;
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{  
	    super.onCreate(savedInstanceState);  
	    setContentView(R.layout.activity_voicecallreport);
	    actionBar=b();  
		actionBar.d();
		if (actionBar != null) {
			actionBar.c(true);
			actionBar.d(true);
		}
		statRow=(TwoKVTblRowCtrl)this.findViewById(R.id.voicecall_stat_row);
		rateRow=(TwoKVTblRowCtrl)this.findViewById(R.id.voicecall_rate_row);
		dropRow=(TwoKVTblRowCtrl)this.findViewById(R.id.voicecall_drop_row);
		statRow.setLabels("尝试次数", "呼叫时延");
		rateRow.setLabels("接通次数", "接通率");
		dropRow.setLabels("掉话次数", "掉话率");
		emptyView=(TextView)this.findViewById(R.id.voicecall_empty);
		resultView=(TextView)this.findViewById(R.id.voicecall_instability_detail);
		resultView.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Must be set before loadRecords runs, because loadRecords formats every percentage and
		// the average with it.
		decFormat=new DecimalFormat("0.0");
		logName=getIntent().getExtras().getString("name");
		// The first view is the breakdown for dataType 0.
		loadRecords(0);
		((Spinner)this.findViewById(R.id.voicecall_bottom_spinner)).setOnItemSelectedListener(new VoiceCallSpinnerListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:{
				finish();
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}
		
	@Override
	protected void onResume() {
		super.onResume();
		// The chart is built once, on the first onResume, from the fields loadRecords filled.
		// Later resumes only call d() on the existing chart view.
		if(chartView==null){
			chartContainer=(LinearLayout)this.findViewById(R.id.voicecall_layout_chart);
			chartBuilder=new ChartViewFactory();
			String[] serieNames = {"Signal dBm distribution"};
			
			List<double[]> values = new ArrayList<double[]>();
			values.add(this.values);
			int[] colors = { Color.BLUE};
			
			chartView=chartBuilder.createChartView(this, serieNames, colors, labels, axisBounds, "Signal dBm distribution");
			if(chartView!=null){
				chartAxis=chartBuilder.getRenderer();
				chartPlot=chartBuilder.getSeries();
				
				chartContainer.addView(chartView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}else{
			chartView.d();
		}
	}

}

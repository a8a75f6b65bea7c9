/*
 * Activity that reads the SIP call session records of a named log and shows attempts, successes,
 * success rate and mean delay in two rows, a per-session table and a chart of one metric per
 * session. loadData rereads the file and rebuilds the counters, the table rows, the series lists,
 * legends and yTitle. refreshChart then makes a new chart from that state. Buttons tagged "2" to
 * "5" choose delay, loss rate, avg/max jitter or avg/max frame delay.
 */
package com.evrevik.netoptimaster.log;

import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.chart.ChartBuilder;
import com.evrevik.netoptimaster.util.DiagLogIndexUtil;
import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.SessionRecord;
import com.evrevik.netoptimaster.util.TopicListAdapter;
import com.evrevik.netoptimaster.util.TwoKVTblRowCtrl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.a.b_2;

public class VolteReport extends android.support.v7.app.g implements View.OnClickListener{
	private LinearLayout chartContainer;
	private b_2 chartView;
	private ChartBuilder chartHelper;
	/**
	 * The x title stays fixed; loadData sets yTitle and legends for the chosen metric.
	 */
	private String xTitle="序号";
	private String yTitle="";
	private String[] legends=null;
	/**
	 * series holds the x arrays and seriesData the y arrays, paired by index. There is one pair,
	 * or two for metrics 4 and 5.
	 */
	private List series = new ArrayList();
	private List seriesData = new ArrayList();
	
	ArrayList records;
	private ArrayList rows;
	private android.support.v7.app.a_2 actionBar;
	private String logName;
	
	private TwoKVTblRowCtrl attemptRow;
	private TwoKVTblRowCtrl successRow;
	/**
	 * Counts only sessions whose endTime is above 0; totalDelay sums the delays of those same
	 * sessions.
	 */
	private int successCount;
	private TopicListAdapter adapter;
	private long totalDelay;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_volteplay_report);
		// Must be set before loadData, which formats the loss column with it.
		format=new DecimalFormat("0.0");
		rows=new ArrayList();
		actionBar=b();
		actionBar.d();
		if (actionBar != null) {
			actionBar.c(true);
			actionBar.d(true);
		}
		logName=getIntent().getExtras().getString("name");
		attemptRow=(TwoKVTblRowCtrl)this.findViewById(R.id.volte_play_attempt_row);
		successRow=(TwoKVTblRowCtrl)this.findViewById(R.id.volte_play_success_row);
		attemptRow.setLabels("尝试次数", "成功次数");
		successRow.setLabels("成功率", "平均时延");
		ListView lv=(ListView)this.findViewById(R.id.volte_play_list);
		// The adapter keeps this rows list, which is why loadData clears and refills it rather
		// than making a new list.
		adapter=new TopicListAdapter(this,rows);
		lv.setAdapter(adapter);
		// Loads metric 2 so that records, successCount and totalDelay are ready for the rows
		// below. Example: 4 sessions, 3 of them with a positive endTime and delays totalling 900
		// ms, show 4/3, "75.0%" and "300.0 ms".
		loadData(2);
		attemptRow.setValues(records.size(), successCount);
		successRow.setValues((new StringBuilder(String.valueOf(format.format(records.size()==0?0:successCount*100.0/records.size()))).append("%").toString()),
				(new StringBuilder(String.valueOf(format.format(successCount==0?0:totalDelay*1.0/successCount))).append(" ms").toString()));
		//create chart view
		chartContainer=(LinearLayout)this.findViewById(R.id.volte_play_chart_container);
		// Each button's tag is the dataType that onClick passes to loadData. Button 1 gets no
		// listener, and onClick also ignores the tag "1".
		ViewGroup group=(ViewGroup)findViewById(R.id.volte_play_option_layout);
		TextView tv1=(TextView)group.findViewById(R.id.volte_chart_btn_1);
		tv1.setTag("1");
		tv1.setText("序号");
		TextView tv2=(TextView)group.findViewById(R.id.volte_chart_btn_2);
		tv2.setTag("2");
		//adjust button text
		tv2.setText("时延(ms)");
		tv2.setOnClickListener(this);
		TextView tv3=(TextView)group.findViewById(R.id.volte_chart_btn_3);
		tv3.setTag("3");
		tv3.setText("丢包率");
		tv3.setOnClickListener(this);
		TextView tv4=(TextView)group.findViewById(R.id.volte_chart_btn_4);
		tv4.setTag("4");
		tv4.setText("Avg/Max Jitter");
		tv4.setOnClickListener(this);
		TextView tv5=(TextView)group.findViewById(R.id.volte_chart_btn_5);
		tv5.setTag("5");
		tv5.setText("Avg/Max FrameDelay");
		tv5.setOnClickListener(this);
	}
	private DecimalFormat format;
	
	private void refreshChart(){
		// A new builder is made on each refresh. The old chart is replaced only when buildChart
		// returns a view; otherwise the previous chart stays.
		chartHelper=new ChartBuilder();
		chartHelper.disableAutoRange();
		chartView=chartHelper.buildChart(-1, this, legends, series, seriesData, xTitle, yTitle);
		if(chartView!=null){
			chartContainer.removeAllViews();
			chartContainer.addView(chartView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		}
	
	}
	
	@Override
	public void onClick(View v) {
		// The tag text is parsed as the dataType, so the tags must stay numeric.
		String tag=v.getTag().toString();
		if(!tag.equals("1")){
			loadData(Integer.parseInt(tag));
			refreshChart();
		}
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
		// The first resume builds the chart from the data loaded in onCreate; later resumes only
		// call d() on the existing view.
		if(chartView==null){
			refreshChart();
		}else{
			chartView.d();
		}
	}
	
	/**
	 * Rereads the index file on every call, including a plain metric switch, and resets the
	 * counters, series and rows, so nothing builds up across calls.
	 */
	private void loadData(int dataType){		
		records=FileDataLoader.readSessionRecords(DiagLogIndexUtil.getSipCallIndexFile(Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+logName));
		int sessCount=records.size();	
		successCount=0;
		totalDelay=0;
		series.clear();
		seriesData.clear();
		rows.clear();
		double[] xValues=new double[sessCount];
		double[] mainValues=new double[sessCount];
		double[] auxValues=new double[sessCount];
		int idx=0;
		for(Object o:records){
			SessionRecord sess=(SessionRecord)o;
			// A session counts as successful only if endTime is above 0. The delay chart still
			// plots endTime minus startTime for every session.
			if(sess.endTime>0){
				successCount++;
				totalDelay+=(sess.endTime-sess.startTime);
			}
			switch(dataType){
			case 2:
				legends=new String[]{"时延(ms)"};
				yTitle="时延(ms)";
				mainValues[idx]=(sess.endTime-sess.startTime);
				break;
			case 3:
				legends=new String[]{"丢包率"};
				yTitle="丢包率";
				// A session with no packets is given 0 for the chart. Otherwise loss is
				// lost*100/(lost+received); for example 5 lost and 95 received give 5.0.
				if(sess.lostCount+sess.receivedCount==0)
					mainValues[idx]=0;
				else
					mainValues[idx]=1.0*sess.lostCount*100/(sess.lostCount+sess.receivedCount);
				break;
			case 4:
				legends=new String[]{"Avg Jitter","Max Jitter"};
				yTitle="Avg/Max Jitter";
				mainValues[idx]=sess.avgJitter;
				auxValues[idx]=sess.maxJitter;
				break;
			case 5:
				legends=new String[]{"Avg FrameDelay","Max FrameDelay"};
				yTitle="Avg/Max FrameDelay";
				mainValues[idx]=sess.avgFrameDelay;
				auxValues[idx]=sess.maxFrameDelay;
				break;
			}
			// idx is raised before the row is built, so the "1STC" column numbers sessions from 1,
			// as xValues does.
			idx++;
			Map<String,String> map=new HashMap<String,String>();
			map.put("1STC", String.valueOf(idx));
			map.put("2NDC", String.valueOf(sess.endTime-sess.startTime));
			map.put("3RDC", String.valueOf(format.format(sess.lostCount+sess.receivedCount==0?0:sess.lostCount*100.0/(sess.lostCount+sess.receivedCount)))+"%");
			map.put("4FHC", String.valueOf(sess.avgJitter)+"/"+String.valueOf(sess.maxJitter));
			map.put("5FHC", String.valueOf(sess.avgFrameDelay)+"/"+String.valueOf(sess.maxFrameDelay));
			rows.add(map);
		}
		// The x values are 1 to n, so chart points and table rows share the same numbering.
		for(int i=0;i<sessCount;i++)
			xValues[i]=i+1;
		series.add(xValues);
		seriesData.add(mainValues);
		// The max series for jitter and frame delay reuse the same x array as the average series.
		if(dataType==4||dataType==5){
			series.add(xValues);
			seriesData.add(auxValues);
		}
		// Tells the ListView that the shared rows list has changed so it draws the new table.
		adapter.notifyDataSetChanged();
	}
}

/*
 * Reads the attach index CSV from the report folder named by the launching intent and turns it
 * into counts, rates, an average delay and a two-slice pie chart. onCreate binds the views and
 * labels first and only then calls loadData, because loadData writes into those rows, text views
 * and the chart container. The counters live in fields and are only ever incremented, so loadData
 * is meant to run once per activity instance.
 */
package com.evrevik.netoptimaster.log;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.chart.PieChartBuilder;
import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.TwoKVTblRowCtrl;

import java.io.File;
import java.util.ArrayList;

import org.a.b_2;

/**
 * Attach测试报告
 */
public class AttachReport extends android.support.v7.app.g {
	/**
	 * Kept as double so that the rate divisions below use floating point instead of integer
	 * division.
	 */
	private double totalCount=0; //总次数
	private double successCount=0; //成功次数
	private double successRate=0; //成功率
	private double failRate=0; //失败率
	
	private String reportName;
	private TwoKVTblRowCtrl rateRow;
	private TwoKVTblRowCtrl countRow;
	private b_2 chartView;
	private LinearLayout chartContainer;
	private PieChartBuilder chartBuilder;
	private org.a.c.b chartConfig;
	private org.a.b.a_2 chartData;
	
	private String[] seriesNames = new String[]{"成功率", "失败率"};
	
	private android.support.v7.app.a_2 actionBar;
	private TextView successRateText;
	private TextView failRateText;
	
	/**
	 * The path is built from the external storage root, the fixed folder and reportName, so
	 * reportName must be set before this runs.
	 */
	private void loadData(){
		//获取路径
		String path = Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+reportName;
		File datafile = new File(path+"/index_attach.csv");
		ArrayList<LogEntry> fileValues = FileDataLoader.readLogRecords(datafile);
		//求总测试次数
		if(fileValues.size()>0){
			totalCount=fileValues.size();
			// Only entries with result 1 count as successes, and their end minus start time is
			// collected here. Example: four entries, two of them successful with durations 100 and
			// 300, give successCount 2, average 200.0 and successRate 0.5.
			ArrayList<Double> interValues=new ArrayList<Double>();
			for(LogEntry entry:fileValues){
				if(entry.result==1){
					successCount++;
					interValues.add(Double.valueOf(entry.endTime-entry.startTime));
				}
			}
			double totalInter=0;
			for(int i=0;i<interValues.size();i++){
				totalInter+=interValues.get(i);
			}
			double average=successCount>0?totalInter/successCount:0;
			//计算成功率
			successRate=successCount/totalCount;
			//计算失败率
			failRate=(totalCount-successCount)/totalCount;
					
			countRow.setValues(totalCount, successCount);
			// Values are joined by plain string concatenation with no formatting, so 0.5 shows as
			// "50.0%" while a rate such as 1/3 shows every digit of the double.
			rateRow.setValues(successRate*100+"%",average+"ms");
			
			//显示文本
			successRateText.setText("成功率：  "+successRate*100+"%");
			failRateText.setText("失败率：  "+failRate*100+"%");
			
			chartBuilder = new PieChartBuilder();
			
			// The slices are raw counts, success then failure, in the same order as seriesNames.
			double[] series = new double[]{successCount, totalCount-successCount};

			//创建图表
			chartView = chartBuilder.createChartView(this, "attach", seriesNames, series);
			
			chartConfig = chartBuilder.getRenderer();
			chartData = chartBuilder.getSeries();
			chartConfig.j(true);
			
			//添加到图表容器中
			chartContainer.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
		}else{
			// When the file yields no entries, nothing is filled in and a long toast reports that
			// there is no data.
			Toast.makeText(this, "没有Attach测试数据！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attach_report);
		
		actionBar = b();
		if(actionBar!=null){
			actionBar.d();
			actionBar.c(true);
			actionBar.d(true);
		}
		
		successRateText=(TextView) findViewById(R.id.txvAttachSuccessRate);
		failRateText=(TextView) findViewById(R.id.txvAttachFailRate);
		
		//背景颜色
		successRateText.setBackgroundColor(Color.RED);
		failRateText.setBackgroundColor(Color.MAGENTA);
		
		//图表容器
		chartContainer = (LinearLayout) findViewById(R.id.linAttachDraw);
		
		countRow=(TwoKVTblRowCtrl) findViewById(R.id.attachCountRow);
		rateRow=(TwoKVTblRowCtrl) findViewById(R.id.attachRateRow);
		
		//设置标签
		countRow.setLabels("测试次数", "成功次数");
		rateRow.setLabels("成功率","平均时延");
		
		// getExtras is dereferenced directly, so the activity expects an intent that carries a
		// "name" extra.
		Bundle extras = getIntent().getExtras();
		reportName=extras.getString("name");
		
		loadData();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Home in the action bar closes this report.
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

}

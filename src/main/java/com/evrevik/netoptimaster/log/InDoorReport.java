/*
 * Shows an indoor test on a zoomable floor image. onCreate loads the floor picture, overlays the
 * track points and the marker events of the report folder, and fills six info text views through
 * SignalLevelUtil. filterMarkers removes markers whose event type is disabled in
 * NetOptiUtils.handoverEnabled, and it must run before the markers are handed to the map view. The
 * buttons and the spinner are wired to listener classes that receive this activity.
 */
package com.evrevik.netoptimaster.log;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.dash.TrackPoint;
import com.evrevik.netoptimaster.dash.ZoomImageView;
import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.NetOptiUtils;
import com.evrevik.netoptimaster.util.SignalLevelUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class InDoorReport extends android.support.v7.app.g{
	private android.support.v7.app.a_2 actionBar;
	private TextView infoText1 = null;
	private TextView infoText2 = null;
	private TextView infoText3 = null;
	private TextView infoText4 = null;
	private TextView infoText5 = null;
	private TextView infoText6 = null;
	TextView[] infoTexts = null;
	
	private Button actionButton;
	private ImageButton zoomInButton = null;
	private ImageButton zoomOutButton = null;
	
	ZoomImageView mapView = null;
	private Bitmap floorBitmap = null;
	
	ArrayList trackPoints;
	ArrayList markerPoints;//标识点
	
	ListView pointList;
	
	String logName; // 测试组文件名
	String reportPath;
	
	/**根据handover类型过滤指定点
	 * 
	 */
	public void filterMarkers() {
		// Does nothing until markerPoints has been loaded.
		if(markerPoints==null)return;
		Iterator<TrackPoint> iterator = markerPoints.iterator();
		// Removal goes through the iterator so that the list can shrink while it is being walked.
		// Each eventType must be a valid index into handoverEnabled.
		while(iterator.hasNext()) {
			TrackPoint point = iterator.next();
			if(!NetOptiUtils.handoverEnabled[point.color]) { //根据类型是否应该显示加以过滤
				iterator.remove();
				continue;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indoor_report);
        actionBar = b();
        actionBar.d();
        if(actionBar!=null){
			actionBar.c(true);
			actionBar.d(true);
		}
		mapView = (ZoomImageView) findViewById(R.id.mapView);
		// The map is opened with setCanAddPoint(false).
		mapView.setCanAddPoint(false);
		infoText1 = (TextView) findViewById(R.id.infoText1);
		infoText2 = (TextView) findViewById(R.id.infoText2);
		infoText3 = (TextView) findViewById(R.id.infoText3);
		infoText4 = (TextView) findViewById(R.id.infoText4);
		infoText5 = (TextView) findViewById(R.id.infoText5);
		infoText6 = (TextView) findViewById(R.id.infoText6);
		// Grouped into an array so that SignalLevelUtil.showRanges can fill all six views in
		// order.
		infoTexts = new TextView[]{infoText1, infoText2, infoText3, infoText4, infoText5, infoText6};
        
        actionButton = (Button) findViewById(R.id.actionButton);
        actionButton.setOnClickListener(new RegionChooseClickListener(this));
        
        zoomInButton = (ImageButton) findViewById(R.id.zoomInButton);
        zoomOutButton = (ImageButton) findViewById(R.id.zoomOutButton);
        // The zoom-in button gets the bar chart listener and the zoom-out button gets the pie
        // chart listener.
        zoomInButton.setOnClickListener(new OpenBarChartListener(this));
        zoomOutButton.setOnClickListener(new OpenPieChartListener(this));
        
		// 获取传入的参数 log文件目录名称
		Bundle extras = getIntent().getExtras();
        // Without extras there is no report folder, so only the default image is shown and no
        // track, markers or spinner listener are set up.
        if(extras!=null) {
        	logName = extras.getString("name");
			reportPath = Environment.getExternalStorageDirectory()
					+ "/NetOptiMaster/" + logName;
			String mapImagePath = reportPath+"/indoormap.jpg";
			File mapFile = new File(mapImagePath);
			 // 加载地图
	        if(this.floorBitmap==null) {
	        	if(mapFile.exists()) {
	        		this.floorBitmap = BitmapFactory.decodeFile(mapImagePath);
	        	}else {
	        		this.floorBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.location);
	        	}
	        }
	        // The loader receives this context before the point and track files are read.
	        FileDataLoader.setContext(this);
	        mapView.setImage(floorBitmap);
	        // Track points loaded with argument 0 are drawn as the route; marker points are
	        // filtered first and then added as events.
	        trackPoints = FileDataLoader.loadIndoorPoints(reportPath,0);
	        mapView.appendTrack(trackPoints);
	        markerPoints = FileDataLoader.loadIndoorTrack(reportPath);
	        filterMarkers();
	        mapView.addEvents(markerPoints);
	        Spinner spinner =  (Spinner) findViewById(R.id.filterDirSpinner);
			// 添加listener
			spinner.setOnItemSelectedListener(new InDoorReportItemSelectListener(this));
        }else {
        	this.floorBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.location);
        }
        // Runs on both branches, so the map always receives the chosen bitmap.
        mapView.setImage(floorBitmap);
		// Fills the six info views in infoTexts, passing 0 as the first argument.
		SignalLevelUtil.showRanges(0, infoTexts);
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

	@Override
	protected void onStart() {
		super.onStart();
	}

	
}

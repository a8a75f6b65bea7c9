/*
 * Hosts a map screen that shows stations and the device location. The first onCreateView
 * initializes the map SDK, inflates the layout and wires six metric views. It also centers the map
 * on the host's current location and creates the LocationClient; later calls reuse the kept
 * rootView and only reattach listeners. startLocation may open an outdoor.info writer under the
 * current log's directory, then starts periodic location updates delivered to locationListener.
 * loadStations reads the checked station files into PointView, a View over the map that projects
 * each station to pixels and draws a wedge or circle per network type.
 */
package com.evrevik.netoptimaster.dash;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.log.CellRecord;
import com.evrevik.netoptimaster.service.DiagLogManager;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.NetOptiUtils;
import com.evrevik.netoptimaster.util.SignalLevelUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Map;

public class OutDoorMapFragmentTab extends Fragment {

	/**
	 * Taken from the host activity in onAttach, which casts it to NetOptiMaster.
	 */
	private ViewPager		viewPager = null;
	Context context = null;
	int color = Color.BLACK;
	
	/**
	 * Passed to setScanSpan in startLocation as the location update interval in milliseconds, so
	 * 2000 asks for an update every two seconds.
	 */
	private int scanSpan = 2000;
	
	int selectedIndex = 0;
	 
	LatLng lastLatLng = null;
	/**
	 * Only set by startLocation, and only when the log manager reports a non-null log name.
	 */
	String storageRoot;
	/**
	 * Read from the host in the first onCreateView and used once to set the starting map center.
	 */
	private LatLng centerLatLng = null;
	public boolean mapLoaded = false;
    public MapView mapView = null;
    public BaiduMap baiduMap = null;
    
	Marker selectedMarker;
	boolean centerFollow = true;
    /**
     * Also acts as the first-creation flag in onCreateView: while it is null the whole view and
     * map are built, and afterwards the existing rootView is reused.
     */
    public LocationClient locationClient = null;
    boolean pointsEnabled = true;
    private LayoutInflater layoutInflater;
	DiagLogManager logManager = null;
	boolean recording = false;

	
	int tickCount = 0;
	
	/**
	 * Overwritten for every checked entry in loadStations, so after a load it holds the list from
	 * the last checked file.
	 */
	ArrayList stationList;
	int screenWidth;
	int screenHeight;

	String defaultValue = "123";
	
	/**
	 * Opened in append mode by startLocation; it stays as it was when no log name exists, when
	 * outdoor.info already exists, or when opening fails.
	 */
	BufferedWriter outdoorWriter = null;
    private LinearLayout infoLayout;
	
	View rootView;
	private ImageButton startButton = null;
	private ImageButton centerButton = null;

	int mode = 1;
	TextView statusTextOne;
	TextView statusTextTwo;
	TextView statusTextThree;
	TextView statusTextFour;
	
	private TextView metricTextOne;
	private TextView metricTextTwo;
	private TextView metricTextThree;
	private TextView metricTextFour;
	private TextView metricTextFive;
	private TextView metricTextSix;
	
	
	String stationName;
	
	int pointIndex;
	ImageButton nextButton;
	private ImageButton prevButton;
	String[] stationNames;
	int pointCount;
	
	/**
	 * The six metric views in fixed order, handed together to SignalLevelUtil.showRanges.
	 */
	TextView[] textViews = null;
	ArrayList trackList = null;
	ArrayList eventList = null;
	ArrayList pointList;
	BitmapDescriptor locationIcon;
	BitmapDescriptor eventIcon = null;
	OverlayOptions overlayOptions = null;
	Overlay stationOverlay;
	
	public ProgressDialog progressDialog = null;
	
	public PointView pointView = null;
	
	DiagMonitor diagMonitor;
	
	
	
	/**
	 * Shows popup_station in a focusable PopupWindow centered on v and shifted 100 px down. It
	 * needs layoutInflater, so it can only run after the first onCreateView, and it needs an
	 * attached activity for the display size.
	 */
	void showPopupWindow(View v) {
		// popupWindow的布局，直接利用的现有资源中的
		View popupWindow_view ;
		popupWindow_view = layoutInflater.inflate(R.layout.popup_station, null);
		
		
		
		// The MATCH_PARENT size given here is replaced by the explicit size set below; the last
		// argument makes the popup focusable.
		final PopupWindow popupWindow = new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		Button btn_closePopup = (Button) popupWindow_view.findViewById(R.id.btn_closePopupWindow);

		btn_closePopup.setOnClickListener(new PopupDismissListener(this, popupWindow));

		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new PopupTouchListener(this));

		// 可设置弹出窗口的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 窗口位置确定
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		// Size is the display minus 100 px in width and 600 px in height, e.g. a 1080x1920 display
		// gives a 980x1320 popup.
		int popW =  width - 100;
		int popH =  height - 600;
		popupWindow.setWidth(popW);
		popupWindow.setHeight(popH);
	
		popupWindow.setAnimationStyle(R.style.AnimationPopupwindow);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 100);
	}
	
	
	/**
	 * Needs onCreateView to have run first, because locationClient is created there. The progress
	 * dialog can be cancelled by the user; dismissing it is left to other code.
	 */
	public void startLocation(){
		progressDialog = ProgressDialog.show(context, "正在定位", "正在尝试定位", true);
		progressDialog.setCancelable(true);
		logManager = ((NetOptiMaster)context).getDiagLogManager();
		stationName = logManager.getLogName();
		// A log name from the DiagLogManager decides the output path
		// <sdcard>/NetOptiMaster/<logName>/outdoor.info.
		if (stationName != null){
			storageRoot = NetOptiUtils.getSdCardPath();
			String dirPath = storageRoot + "/NetOptiMaster/" + stationName;
			File dirFile = new File(dirPath);
			String logFileName = dirPath + "/outdoor.info";
			File logFile = new File(logFileName);
			// The writer is only opened when outdoor.info does not exist yet, and missing
			// directories are created first so FileOutputStream can create the file.
			if (!logFile.exists()){
				if (!dirFile.exists())
					dirFile.mkdirs();
				try {
					// On FileNotFoundException the stack trace is printed and outdoorWriter keeps
					// its previous value.
					outdoorWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFileName , true)));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		locationClient.registerLocationListener(locationListener);
		// The options ask for GPS, high-accuracy mode, address and device direction, with updates
		// every scanSpan ms; setLocOption is applied before start.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(scanSpan);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.SetIgnoreCacheException(true);
		locationClient.setLocOption(option);
		locationClient.start();
		
	}
	
	/**
	 * 装载站点
	 */
	public void loadStations(ArrayList checkList, int zoom) {
		// Each checkList entry is a Map with "check" and "name" keys, and a null checkList does
		// nothing. For a checked entry the file <external storage>/NetOptiMaster/station/<name> is
		// loaded with the given zoom. For each non-empty result the map animates to its first
		// record at a fixed zoom of 16 and pointView gets the list, so the last non-empty checked
		// file is the one drawn.
		if (checkList != null) {
			for (int j = 0; j < checkList.size(); j++)
				if (((Map) checkList.get(j)).get("check") == "1") {
					// 加载数据
					stationList = FileDataLoader.loadStationPoints(Environment.getExternalStorageDirectory()+ "/NetOptiMaster/station/" + (String) ((Map) checkList.get(j)).get("name"), zoom);
					if (stationList.size() > 0) {
						MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
								new LatLng(((CellRecord) stationList.get(0)).latitude,((CellRecord) stationList.get(0)).longitude), 16);
						baiduMap.animateMapStatus(msu);// 地图动画
						pointView.setstationData(stationList);
					}
				}
		}

	}
    
	
	
	//百度定位
	public BDLocationListener locationListener = new LocationCallback(this);
	
	
	public void setMapLoaded(boolean loaded) {
		this.mapLoaded = loaded;
	}
	public ArrayList getStationList() {
		return stationList;
	}
	/**
	 * 设置是否显示点信息
	 */
	public void setPointsEnabled(boolean enabled) {
		this.pointsEnabled = enabled;
	}
	
	public LocationClient getLocationClient() {
		return this.locationClient;
	}
	
	/**
	 * 设置是否在记录动作
	 */
	public void setRecording(boolean value) {
		recording = value;
	}
	
	
	@Override
	public void onAttach(Activity activity) {
    	super.onAttach(activity);
    	// Both this cast and the later ones to NetOptiMaster need the fragment to be hosted by
    	// that activity; context keeps the activity for them.
    	viewPager =((NetOptiMaster)getActivity()).getViewPager();
    	context = activity;
    	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On later calls, for example after the view was destroyed and recreated, this block is
		// skipped and rootView, mapView, baiduMap and pointView are reused as they are.
		if (locationClient == null){
			layoutInflater = inflater;
			// The map SDK is initialized before inflating, since the layout being inflated
			// contains the MapView.
			SDKInitializer.initialize(context.getApplicationContext());
			rootView = (View) inflater.inflate(R.layout.outdoor_info, container,
						false);
	    	pointView = (PointView)rootView.findViewById(R.id.pointView);
	    	statusTextOne = (TextView) rootView.findViewById(R.id.statusTextOne);
			statusTextTwo = (TextView) rootView.findViewById(R.id.statusTextTwo);
			statusTextThree = (TextView) rootView.findViewById(R.id.statusTextThree);
			statusTextFour = (TextView)rootView.findViewById(R.id.statusTextFour);
			
			metricTextOne = (TextView)rootView.findViewById(R.id.metricTextOne);
			metricTextTwo = (TextView)rootView.findViewById(R.id.metricTextTwo);
			metricTextThree = (TextView)rootView.findViewById(R.id.metricTextThree);
			metricTextFour  = (TextView)rootView.findViewById(R.id.metricTextFour);
			metricTextFive  = (TextView)rootView.findViewById(R.id.metricTextFive);
			metricTextSix   = (TextView)rootView.findViewById(R.id.metricTextSix);
			
			textViews = new TextView[]{metricTextOne, metricTextTwo, metricTextThree, metricTextFour, metricTextFive, metricTextSix };
			
			SignalLevelUtil.showRanges(0, textViews);
			
			mapView = (MapView) rootView.findViewById(R.id.bmapView);
    		baiduMap = mapView.getMap();
    		// PointView reads its projection from this map in draw, so the map must be set before
    		// the overlay first draws.
    		pointView.setBaiduMap(baiduMap);
    		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
    		screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
    		
    		// mapLoaded is set by the MapLoadedListener bound to this fragment.
    		baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
    		
    		
			pointList = new ArrayList();
			
			
			diagMonitor = ((NetOptiMaster)context).getDiagMonitor();
	
	
			baiduMap.setMyLocationEnabled(true);
			
			locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
			// Created last in the block, so a non-null locationClient means the whole setup above
			// has run.
			locationClient = new LocationClient(context.getApplicationContext());
			centerLatLng = ((NetOptiMaster) context).getCurrentLocation();
			
			// setMapStatus moves the map without animation, unlike loadStations.
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(centerLatLng);
			baiduMap.setMapStatus(msu);
		}
		// The kept rootView still sits in the container of the old view; it must leave it first.
		if (rootView.getParent() != null)
			((ViewGroup) rootView.getParent()).removeView(rootView);
		
		// New listener objects are made on every call and replace the ones set by the previous
		// call.
		baiduMap
				.setOnMapStatusChangeListener(new MapStatusListener(this));// 地图画面改变时响应
		baiduMap.setOnMapClickListener(new MapClickHandler(this));
		
		centerButton = (ImageButton)rootView.findViewById(R.id.btn_center);
		centerButton.setOnClickListener(new TabClickListener(this));

		startButton = (ImageButton)rootView.findViewById(R.id.btn_start);
		startButton.setOnClickListener(new LocateClickListener(this));
		
    	infoLayout = (LinearLayout)rootView.findViewById(R.id.layout_station_info);
		
    	 prevButton = (ImageButton)rootView.findViewById(R.id.btn_station_prev);
    	 prevButton.setOnClickListener(new StationDirClickListener(this));
    	 
    	 nextButton = (ImageButton)rootView.findViewById(R.id.btn_station_next);
    	 nextButton.setOnClickListener(new MapTypeClickListener(this));

    	 
    	 Spinner spScanRange = (Spinner) rootView.findViewById(R.id.spn_scanRange);
    	 spScanRange.setOnItemSelectedListener(new ScanRangeSelectedListener(this));
		  
    	 
		return rootView;
	}

	@Override
	public void onDestroy() {
		// mapView is null if onCreateView never ran.
		if(mapView!=null)
	        mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

	@Override
	public void onPause() {
		// The MapView gets the pause and resume calls from the fragment's lifecycle.
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		// Raising needsRedraw before invalidate makes the overlay repaint even before bounds are
		// known.
		pointView.needsRedraw = true;
		pointView.invalidate();
		super.onResume();
	}
	 

	@Override
	public void onStart() {
		super.onStart();
		
	}
	
	/**
	 * Overlay drawn above the map. It repaints when needsRedraw is true or once bounds are known,
	 * and resets the flag. It also rebuilds pointList with the lat/lng of each
	 * sector tip.
	 */
	public static class PointView extends View {
    	
    	private BaiduMap baiduMap = null;
    	/**
    	 * While non-null, every draw repaints; it also decides which stations are painted, though
    	 * pointList still gets an entry for every station.
    	 */
    	public LatLngBounds bounds;
    	/**
    	 * One-shot trigger for a repaint; draw clears it each time it paints.
    	 */
    	public boolean needsRedraw = false;
    	ArrayList<CellRecord> stationData = null;
    	/**
    	 * -1 means no selected station; any other value must be a valid index into stationData.
    	 */
    	public int index = -1;
    	public ArrayList pointList = new ArrayList();
    	/**
    	 * These keep the values of the last station drawn, so a station whose type matches none of
    	 * the tables, and the red line, use the previous station's size and color.
    	 */
    	public int angleOffset;
    	public double arrowLength;
    	public int color;
    	/**
    	 * The red line is drawn only while startPoint is non-null, and then endPoint must be
    	 * non-null too.
    	 */
    	public LatLng startPoint = null;
    	public LatLng endPoint = null;
    	public float bearing = 0;
    	
		public PointView(Context context) {
			super(context);

		}
    	
		public PointView(Context context, AttributeSet attrs) {
			super(context, attrs);

		}
		
		/**
		 * Does not invalidate; the new line appears on the next repaint.
		 */
		public void setLinePoints(LatLng start, LatLng end, float mBearing ){
			startPoint = start;
			endPoint = end;
			bearing = mBearing;
		}
		
		
		@Override
		public void draw(Canvas canvas) {
			super.draw(canvas);
			if (needsRedraw || bounds != null) {
				needsRedraw = false;

				// The projection reflects the current map state and converts between lat/lng and
				// screen pixels both ways.
				Projection projection = baiduMap.getProjection();
				Paint paint = new Paint();
				pointList.clear();
				if (stationData != null) {
					for (CellRecord point : (ArrayList<CellRecord>) stationData) {
						// Picks wedge length, half-angle and color per network type: 4G types 90
						// px and 8 degrees, 3G types 80 and 12, 2G types 70 and 16, GSM1800 and
						// DCS1800 60 and 20.
						if (point.networkType.equals("4G") || point.networkType.equals("LTE")
								|| point.networkType.equals("FDD") || point.networkType.equals("TDD")) {
							arrowLength = 90;
							angleOffset = 8;
							color = 0xFF00FFFF;
						} else if (point.networkType.equals("3G") || point.networkType.equals("WCDMA")
								|| point.networkType.equals("TDSCDMA")) {
							arrowLength = 80;
							angleOffset = 12;
							color = 0xFFFF00FF;
						} else if (point.networkType.equals("2G") || point.networkType.equals("GSM900")
								|| point.networkType.equals("GSM")) {
							arrowLength = 70;
							angleOffset = 16;
							color = 0xFF00FF00;
						} else if (point.networkType.equals("GSM1800")
								|| point.networkType.equals("DCS1800")) {
							arrowLength = 60;
							angleOffset = 20;
							color = 0xFF0000FF;
						}
						
						// Projected for every station, even off-screen ones, because pointList
						// needs an entry per station.
						Point pointCache = projection.toScreenLocation(new LatLng(
								point.latitude, point.longitude));// 经纬度转换为屏幕坐标
						
						// 判断是否在绘制区域下
						if (bounds.contains(new LatLng(point.latitude, point.longitude))) {

							paint.setColor(color);
							// A negative azimuth is drawn as a 15 px circle instead of a wedge.
							if(point.azimuth<0){
								canvas.drawCircle(pointCache.x, pointCache.y, 15, paint);
							}else{
								Path path = new Path();
								path.moveTo(pointCache.x, pointCache.y);
								// The two tips sit at bearings azimuth−angleOffset and
								// azimuth+angleOffset, measured clockwise from screen up. For a 4G
								// station at azimuth 90 they are about (x+89, y−13) and (x+89,
								// y+13).
								path.lineTo((float) (pointCache.x+arrowLength*Math.sin(Math.toRadians(point.azimuth-angleOffset))),(float) (pointCache.y-arrowLength*Math.cos(Math.toRadians(point.azimuth-angleOffset))));
								path.lineTo((float) (pointCache.x+arrowLength*Math.cos(Math.toRadians(90-point.azimuth-angleOffset))), (float) (pointCache.y-arrowLength*Math.sin(Math.toRadians(90-point.azimuth-angleOffset))));
								path.close();
								canvas.drawPath(path, paint);
							}
						}
						Point ptOfCellRecord = new Point();
						if(point.azimuth<0){
							ptOfCellRecord.x = pointCache.x;
							ptOfCellRecord.y = pointCache.y;
						}else{
							// Same as the first wedge tip drawn above, truncated to whole pixels.
							ptOfCellRecord.x = (int)(pointCache.x+arrowLength*Math.sin(Math.toRadians(point.azimuth-angleOffset)));
							ptOfCellRecord.y = (int)(pointCache.y-arrowLength*Math.cos(Math.toRadians(point.azimuth-angleOffset)));
						}
						LatLng latlngTemp = projection.fromScreenLocation(ptOfCellRecord); // 屏幕坐标转换为经纬度
						CellRecord pointRecord = new CellRecord(
								latlngTemp.latitude, latlngTemp.longitude);
						pointList.add(pointRecord);
					}
					
				}
				if (startPoint != null){
					paint.setColor(Color.RED);
					paint.setStrokeWidth(8);
					
					// If no station was processed, arrowLength is 0.0 and angleOffset 0, so the
					// line runs from endPoint exactly to startPoint.
					Point pointCache0 = projection.toScreenLocation(endPoint);
					Point pointCache1 = projection.toScreenLocation(startPoint);
					canvas.drawLine(pointCache0.x, pointCache0.y, (float) (pointCache1.x+arrowLength*Math.sin(Math.toRadians(bearing-angleOffset))),(float) (pointCache1.y-arrowLength*Math.cos(Math.toRadians(bearing-angleOffset))), paint); 
				}
				// Redraws the selected station in red on top. It reuses the last size when the
				// type has no match.
				if (index != -1) {
					// The selected station is drawn last, so it lies on top of the regular wedges.
					Point BIndex = projection.toScreenLocation(new LatLng(
							((CellRecord) stationData.get(index)).latitude,
							((CellRecord) stationData.get(index)).longitude));// 经纬度转换为屏幕坐标
					
					paint.setColor(Color.RED);
					if (((CellRecord) stationData.get(index)).networkType.equals("4G")
							|| ((CellRecord) stationData.get(index)).networkType.equals("LTE")
							
							|| ((CellRecord) stationData.get(index)).networkType.equals("FDD")
							|| ((CellRecord) stationData.get(index)).networkType.equals("TDD")) {
						arrowLength = 90;
						angleOffset = 8;
					} else if (((CellRecord) stationData.get(index)).networkType.equals("3G")
							|| ((CellRecord) stationData.get(index)).networkType
									.equals("WCDMA")
							|| ((CellRecord) stationData.get(index)).networkType
									.equals("TDSCDMA")) {
						arrowLength = 80;
						angleOffset = 12;
					} else if (((CellRecord) stationData.get(index)).networkType.equals("2G")
							|| ((CellRecord) stationData.get(index)).networkType
									.equals("GSM900")
							|| ((CellRecord) stationData.get(index)).networkType
									.equals("GSM")) {
						arrowLength = 70;
						angleOffset = 16;
					} else if (((CellRecord) stationData.get(index)).networkType
							.equals("GSM1800")
							|| ((CellRecord) stationData.get(index)).networkType
									.equals("DCS1800")) {
						arrowLength = 60;
						angleOffset = 20;
					}
					if (((CellRecord) stationData.get(index)).azimuth<0){
						canvas.drawCircle(BIndex.x, BIndex.y, 15, paint);
					}else{
						Path path = new Path();
						path.moveTo(BIndex.x, BIndex.y);
						path.lineTo((float) (BIndex.x+arrowLength*Math.sin(Math.toRadians(((CellRecord) stationData.get(index)).azimuth-angleOffset))),(float) (BIndex.y-arrowLength*Math.cos(Math.toRadians(((CellRecord) stationData.get(index)).azimuth-angleOffset))));
						path.lineTo((float) (BIndex.x+arrowLength*Math.cos(Math.toRadians(90-((CellRecord) stationData.get(index)).azimuth-angleOffset))), (float) (BIndex.y-arrowLength*Math.sin(Math.toRadians(90-((CellRecord) stationData.get(index)).azimuth-angleOffset))));
						path.close();
						canvas.drawPath(path, paint);
					}
					
				}
			}
		}  
		/**
		 * Must be called before the first draw, since draw reads the projection from this map.
		 */
		public void setBaiduMap(BaiduMap map) {
			baiduMap = map;
			return;
		}
		
		/**
		 * Does not invalidate; the caller decides when to repaint.
		 */
		public void setBounds(LatLngBounds mBounds) {
			bounds = mBounds;
		}
		
		public void setIndex(int i) {
			index = i;
		}


		/**
		 * Keeps the given list itself and leaves index unchanged, so an index from an earlier list
		 * must still fit the new one.
		 */
		public void setstationData(ArrayList stationData) {
			this.stationData = stationData;
		}
		
		

    }
	
	
	

}

/*
 * Shows a recorded outdoor drive-test log on a Baidu map. The log named by the launching intent's
 * "name" extra is loaded as track points coloured by a chosen metric. Handover events become
 * markers placed along the track, and cell sites can be overlaid as sectors. The activity owns the
 * BaiduMap and a PointView drawn over it. onMetricSelected reloads points for the metric shown in
 * kpiSelector, fits the map to the log bounds, hands the data to PointView and rebuilds the
 * markers. PointView paints when needRedraw is set or once bounds are known, reading the map
 * projection at paint time
 * so shapes follow the current pan and zoom.
 */
package com.evrevik.netoptimaster.log;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.dash.TrackPoint;
import com.evrevik.netoptimaster.util.DiagLogIndexUtil;
import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.NetOptiUtils;
import com.evrevik.netoptimaster.util.SignalLevelUtil;
import com.evrevik.netoptimaster.util.TimedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OutDoorReport extends android.support.v7.app.g implements View.OnClickListener {
    android.support.v7.app.a_2 actionBar;
    private TextView firstLabel = null, secondLabel = null, thirdLabel = null,
            fourthLabel = null, fifthLabel = null, sixthLabel = null;
    /**
     * The six legend TextViews, top to bottom, filled by SignalLevelUtil.showRanges with the value
     * ranges of the current metric; built in onCreate in this order.
     */
    private TextView[] labels = null;
    public MapView mapView = null;
    public PointView pointView = null;
    public BaiduMap baiduMap = null;
    private ImageButton closeButton = null, locateButton;
    LinearLayout chartTypePanel, kpiListPanel;
    private ListView metricListView;
    private ListView stationListView, colorListView;
    TextView kpiSelector;
    private TextView timeTitle;
    TextView chartTypeSelector;
    private String filePath, reportName;
    String fileName;
    /**
     * TrackPoint list for the current metric, replaced on every onMetricSelected; drawSamples and
     * drawMarkers both read it, and it can be null when nothing was loaded.
     */
    ArrayList<TrackPoint> points;
    /**
     * Handover events of the current log after filtering by enabled type; each event's value is
     * its type code, which picks the marker icon.
     */
    private ArrayList samples;
    /**
     * Icon kept as a field across events, so an event whose type is outside 0..5 is drawn with
     * whichever icon the previous event chose.
     */
    private BitmapDescriptor markerIcon;
    int displayMode = 1;
    boolean kpiListShown = false, chartTypeShown = false;
    private List metricItems, colorItems;
    int screenWidth, screenHeight;
    private LayoutInflater inflater;
    View contentView;
    StringArrayAdapter kpiAdapter = null;
    IconTextAdapter kpiGroupAdapter = null, colorAdapter = null;
    ImageButton toggleButton;
    ListView regionListView;
    int selectedCellIndex ;
    /**
     * Station files offered by StationChartTask, one {"name", "check"} map each; drawStationSites
     * draws those checked "1".
     */
    ArrayList stationData = new ArrayList();

    /**
     * Opens a near full-screen popup from the bottomwindow layout; its close button dismisses it
     * through PopupDismissClickListener.
     */
    private void showPopupWindow(View view) {

        View contentView = inflater.inflate(R.layout.bottomwindow, null);

        // 创建一个PopuWidow对象
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

        Button btn = (Button)contentView.findViewById(R.id.btn_close_popup);
        // The listener gets the popup instance so it can dismiss that exact window.
        btn.setOnClickListener(new PopupDismissClickListener(this, popupWindow));
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new NoOpTouchListener(this));
        // A background drawable plus the focusable flag passed to the constructor let touches
        // outside the popup and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int   weight=getWindowManager().getDefaultDisplay().getWidth();
        int  height=getWindowManager().getDefaultDisplay().getHeight();
        // Shrinks the popup from the full display size, e.g. a 1080x1920 display gives 980x1320,
        // then centres it shifted 100 px down.
        popupWindow.setWidth(weight - 100);
        popupWindow.setHeight(height - 600);
        popupWindow.setAnimationStyle(R.style.AnimationPreview4);// 设置动画
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 100);
    }


    /**
     * Replaces the station list adapter with one over the given strings and refreshes the list.
     */
    void showStationList(String[] stations){
        kpiAdapter = new StringArrayAdapter(this, stations, 2130903171);
        stationListView.setAdapter(kpiAdapter);
        kpiAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the metric list rows as maps with a "txt" key, one per category name, in the same
     * order the names are stored.
     */
    private void initMetricList() {
        metricItems = new ArrayList();
        for (int i = 0; i < NetOptiUtils.categoryNames.length; i++)
        {
            Map<String,Object> listItem = new HashMap<String,Object>();
            listItem.put("txt", NetOptiUtils.categoryNames[i]);
            metricItems.add(listItem);
        }
    }

    /**
     * Builds the colour-scheme rows with an "img" icon and a "txt" label taken from parallel
     * arrays at the same index, so iconIds must be at least as long as chartTypeNames.
     */
    private void initColorList() {
        colorItems = new ArrayList();
        for (int i = 0; i < NetOptiUtils.chartTypeNames.length; i++)
        {
            Map<String,Object> listItem = new HashMap<String,Object>();
            listItem.put("img", NetOptiUtils.iconIds[i]);
            listItem.put("txt", NetOptiUtils.chartTypeNames[i]);
            colorItems.add(listItem);
        }
    }


    /**
     * Reloads and redraws everything for the metric whose name is currently shown in kpiSelector,
     * so callers must update that title first.
     */
    final void onMetricSelected()
    {
        // Stays -1 when the title matches none of the names; -1 is then passed to showRanges and
        // to the loader as the metric index.
        int index = -1;
        String metric = (String) kpiSelector.getText();
        if(metric.equals("RSRP")){
            index = 0;
        } else if(metric.equals("RSRQ")){
            index = 1;
        } else if(metric.equals("SINR")) {
            index = 2;
        } else if(metric.equals("LTE RLC DL")) {
            index = 3;
        } else if(metric.equals("LTE RLC UL")){
            index = 4;
        } else if(metric.equals("GSM RX Level")){
            index = 5;
        } else if(metric.equals("RxLevFull")){
            index = 6;
        } else if(metric.equals("RxLevSub")){
            index = 7;
        } else if(metric.equals("RxQualFull")){
            index = 8;
        } else if(metric.equals("RxQualSub")){
            index = 9;
        } else if(metric.equals("TxPower")){
            index = 10;
        } else if(metric.equals("TA")){
            index = 11;
        } else if(metric.equals("PDCP UL")){
            index = 12;
        } else if(metric.equals("PDCP DL")){
            index = 13;
        } else if(metric.equals("根据pci画图")){
            index = 14;
        }

        // Index 14 is the PCI drawing mode, which has no value legend, so the labels are only
        // refreshed for real metrics.
        if(index < 14) {
            SignalLevelUtil.showRanges(index, labels);
        }
        // The loader is given the application context before loading so it does not hold on to
        // this activity.
        FileDataLoader.setContext(getApplicationContext());
        points = FileDataLoader.loadOutdoorPoints(filePath, index);
        // The four values are read as south-west latitude and longitude followed by north-east
        // latitude and longitude; when the bounds are null the map view is left as it is.
        double[] dbs = FileDataLoader.getOutdoorBounds(filePath);

        if (dbs != null) {
            LatLng sw = new LatLng(dbs[0], dbs[1]);
            LatLng ne = new LatLng(dbs[2], dbs[3]);

            MapStatusUpdate m = MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                    .include(sw).include(ne).build());
            baiduMap.setMapStatus(m);
        }

        // In PCI mode PointView colours points by their serving site, which needs site data loaded
        // through drawStationSites, so the user is asked to import it first when none is loaded.
        if(index == 14) {
            pointView.setPosition(14);
            if(pointView.sites == null)
                Toast.makeText(this, "请先导入工参文件！", Toast.LENGTH_LONG).show();
        } else {
            pointView.setPosition(-1);
        }

        // Points are handed to PointView before the markers are rebuilt; drawMarkers clears the
        // map overlays but leaves PointView untouched.
        drawSamples();
        drawMarkers();

        // The task is queued on the current thread's looper, so it runs only after this method and
        // the map updates above have returned.
        new Handler().post(new InvalidateTask(this));
    }


    /**
     * Loads every folder entry whose "check" value marks it as selected from the station directory
     * and gives its cell records to PointView with index as the loader's filter.
     */
    public void drawStationSites(ArrayList FolderNameList, int index) {
        if (FolderNameList != null){
            for(int i = 0; i < FolderNameList.size(); i++) {
                if(((Map)FolderNameList.get(i)).get("check") == "1"){
                    String filePath = Environment.getExternalStorageDirectory() + "/NetOptiMaster/station/" + (String) ((Map) FolderNameList.get(i)).get("name");
                    ArrayList points = FileDataLoader.loadStationPoints(filePath, index);

                    // A file with no records leaves the map and any earlier sites as they are;
                    // otherwise the map animates to the first site at zoom 14.
                    if (points.size() > 0) {
                        LatLng cenpt = new LatLng(((CellRecord) points.get(0)).latitude, ((CellRecord) points.get(0)).longitude);
                        MapStatusUpdate mapstatus = MapStatusUpdateFactory.newLatLngZoom(cenpt, 14);
                        baiduMap.animateMapStatus(mapstatus);

                        // Each loaded file replaces the previous site list, so with several
                        // checked entries only the last non-empty one stays drawn.
                        pointView.setSitesAndMap(points, baiduMap);
                    }
                }
            }
        }

    }

    /**
     * Gives PointView the current track points and the map; the toast tells the user the load
     * returned no data.
     */
    public void drawSamples() {
        if (points != null) {
            pointView.setMeasurePoints(points, baiduMap);
        } else {
            Toast.makeText(this, "没有数据", Toast.LENGTH_LONG).show();
            pointView.setMeasurePoints(points, baiduMap);
        }
    }

    /**
     * Rebuilds the handover markers: events are read from the log's handover index, unwanted types
     * are dropped, and each remaining event is placed between the two track points whose
     * timestamps bracket it.
     */
    public void drawMarkers() {
        //清理图层
        baiduMap.clear();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The same "name" extra as in onCreate selects the log whose handover index is read below.
        reportName = bundle.getString("name");

        //读取当前日志的事件
        samples = FileDataLoader.readRecordsInRange(-1, -1, DiagLogIndexUtil.getHandoverIndexFile(Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + reportName), -1, 0);

        //筛除未选中类型的事件
        if(samples != null) {
            Iterator<TimedValue> it = samples.iterator();
            while(it.hasNext()){
                TimedValue x = it.next();
                // The event value is used directly as an index into the enabled-type flags, so the
                // flag array must cover every type code in the index file.
                if(!NetOptiUtils.handoverTriggered[(int)x.value])
                    it.remove();
            }
        }

        //画Marker
        if(points != null) {
            // Walks consecutive track point pairs; each pair defines a time window [t_start,
            // t_end] for placing events.
            for(int i= 0; i < points.size() - 1; i++) {
                long t_start = ((TrackPoint)points.get(i)).time;
                long t_end = ((TrackPoint)points.get(i + 1)).time;

                for(int j = 0; j < samples.size(); j ++){
                    long ts = ((TimedValue)samples.get(j)).timestamp;
                    // Window bounds are inclusive, so an event exactly on a shared timestamp is
                    // placed in both adjacent windows.
                    if(ts >= t_start && ts <= t_end){
                        float latitude_start = ((TrackPoint)points.get(i)).x;
                        float latitude_end = ((TrackPoint)points.get(i+1)).x;
                        float longitude_start = ((TrackPoint)points.get(i)).y;
                        float longitude_end = ((TrackPoint)points.get(i+1)).y;
                        // Linear interpolation by time: with t_start 1000, t_end 2000, ts 1500 and
                        // latitude 30.0 to 30.2, the marker lands at 30.1.
                        float latitude = t_end == t_start ? latitude_start : latitude_start + (latitude_end - latitude_start) * (ts - t_start) / (t_end - t_start);
                        float longitude = t_end == t_start ? longitude_start : longitude_start + (longitude_end - longitude_start) * (ts - t_start) / (t_end - t_start);
                        int val = (int)(((TimedValue)samples.get(j)).value);
                        // Type codes 0 to 5 each select a marker drawable for one handover
                        // direction.
                        switch (val) {
                            case 0:
                                markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_l2w_down);
                                break;
                            case 1:
                                markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_l2w_up);
                                break;
                            case 2:
                                markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_l2l);
                                break;
                            case 3:
                                markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_w2l_down);
                                break;
                            case 4:
                                markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_w2l_up);
                                break;
                            case 5:
                                markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_w2w);
                                break;
                        }

                        LatLng point = new LatLng(latitude, longitude);
                        OverlayOptions option = new MarkerOptions().position(point).icon(markerIcon);
                        //在地图上添加Marker,并显示
                        baiduMap.addOverlay(option);
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View view)
    {
        showPopupWindow(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The Baidu SDK must be initialised with the application context before setContentView
        // inflates the layout that contains the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.outdoor_report);
        inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.outdoor_report, null, false);
        actionBar = b();
        actionBar.d();
        if (actionBar != null)
        {
            actionBar.c(true);
            actionBar.d(true);
        }

        mapView = (MapView) findViewById(R.id.mapView);
        pointView = (PointView) findViewById(R.id.pointView);
        baiduMap = mapView.getMap();

        // Display size is kept in fields for later layout code.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Map load, status change and click events go to listener classes that receive this
        // activity.
        baiduMap.setOnMapLoadedCallback(new MapLoadedBoundsCallback(this));
        baiduMap.setOnMapStatusChangeListener(new MapStatusBoundsListener(this));
        baiduMap.setOnMapClickListener(new OutDoorMapClickListener(this));

        firstLabel = (TextView)findViewById(R.id.label_first);
        secondLabel = (TextView)findViewById(R.id.label_second);
        thirdLabel = (TextView)findViewById(R.id.label_third);
        fourthLabel = (TextView)findViewById(R.id.label_fourth);
        fifthLabel = (TextView)findViewById(R.id.label_fifth);
        sixthLabel = (TextView)findViewById(R.id.label_sixth);

        labels  = new TextView[]{firstLabel, secondLabel, thirdLabel, fourthLabel,
                fifthLabel, sixthLabel};
        // The legend starts with metric index 0 to match the metric adapter's initial selection
        // below.
        SignalLevelUtil.showRanges(0, labels);

        toggleButton = (ImageButton) findViewById(R.id.button_switch);
        toggleButton.setOnClickListener(new MapTypeToggleListener(this));

        closeButton = (ImageButton) findViewById(R.id.button_test);
        locateButton = (ImageButton)findViewById(R.id.button_report);

        locateButton.setOnClickListener(new StationFolderClickListener(this));
        closeButton.setOnClickListener(new ReportRefreshListener(this));
        findViewById(R.id.button_help).setOnClickListener(this);

        kpiListPanel = (LinearLayout) findViewById(R.id.left_panel);
        chartTypePanel = (LinearLayout) findViewById(R.id.right_panel);
        metricListView = (ListView) findViewById(R.id.list_metric);
        ItemSelectListener l = new ItemSelectListener(this);
        metricListView.setOnItemClickListener(l);
        stationListView = (ListView) findViewById(R.id.list_station);
        RegionItemListener rl = new RegionItemListener(this);
        stationListView.setOnItemClickListener(rl);

        colorListView = (ListView) findViewById(R.id.list_color);
        ChartTypeItemListener cl = new ChartTypeItemListener(this);
        colorListView.setOnItemClickListener(cl);

        initMetricList();
        initColorList();
        // Both adapters start with the first row selected; the colour adapter is created with the
        // true flag, the metric adapter with false.
        kpiGroupAdapter = new IconTextAdapter(this, metricItems, R.layout.select_dialog_singlechoice, false);
        kpiGroupAdapter.setSelectedIndex(0);

        colorAdapter =
                new IconTextAdapter(this, colorItems, R.layout.select_dialog_singlechoice, true);
        colorAdapter.setSelectedIndex(0);

        metricListView.setAdapter(kpiGroupAdapter);
        // The station list initially shows the first KPI group.
        showStationList(NetOptiUtils.kpiGroups[0]);
        colorListView.setAdapter(colorAdapter);

        kpiSelector = (TextView) findViewById(R.id.select_metric);
        kpiSelector.setOnClickListener(new FilterToggleListener(this));
        timeTitle = (TextView) findViewById(R.id.select_region);
        timeTitle.setOnClickListener(new RegionDialogListener(this));
        chartTypeSelector = (TextView) findViewById(R.id.select_color);
        chartTypeSelector.setOnClickListener(new SecondFilterToggleListener(this));

        // filePath is only set when extras exist; onMetricSelected loads from it, so it stays null
        // for an intent without extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fileName = extras.getString("name");
            filePath = Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + fileName;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The MapView's own lifecycle must be forwarded from the activity; the field is cleared
        // afterwards.
        mapView.onDestroy();
        mapView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {

        switch (menuItem.getItemId())
        {
            // The action bar home button closes this report.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Forces PointView to repaint on return, also before bounds are known.
        pointView.needRedraw = true;
        pointView.invalidate();
        mapView.onResume();
    }

    /**
     * View drawn over the map that paints measurement squares, site sectors and the selected site
     * from geographic data. Every call to draw converts coordinates through the map's current
     * projection. Data and the map reach it through the setters, and a paint happens once needRedraw
     * is set to true or bounds are known.
     */
    public static class PointView extends View {
        private ArrayList measurePoints = null;
        private BaiduMap map = null;
        /**
         * needRedraw asks for a paint before bounds are known and is reset at the start of each
         * paint; drawLine is stored by
         * setIsdrawLine only.
         */
        public boolean needRedraw = false, drawLine = false;
        /**
         * Cell records set by setSitesAndMap; in PCI mode each record's color field is overwritten
         * during draw.
         */
        ArrayList<CellRecord> sites = null;
        public int selectedIndex = -1;
        public LatLngBounds bounds;
        /**
         * Rebuilt on each paint with one record per site, holding the geographic position of the
         * sector's first edge tip, or the site centre for omni sites.
         */
        public ArrayList drawnSites = new ArrayList();
        /**
         * Sector size in pixels and half-angle in degrees, reset per site by network type; an
         * unrecognised type keeps the values of the previous site.
         */
        public double sectorLength;
        public int angleOffset, currentColor;
        /**
         * 14 selects PCI colouring; any other value draws metric colours and fixed site colours.
         */
        public int positionType = -1;

        public PointView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public PointView(Context context) {
            super(context);
        }
        public void setSitesAndMap(ArrayList sites, BaiduMap map) {
            this.sites = sites;
            this.map = map;
        }

        /**
         * Stores the points without copying; a null list skips the measurement layer in draw.
         */
        public void setMeasurePoints(ArrayList points, BaiduMap map) {
            this.measurePoints = points;
            this.map = map;
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);

            // Nothing is painted until a map is set and a redraw is requested or bounds are known;
            // the flag is cleared first.
            if(map != null && (needRedraw || bounds != null)) {
                needRedraw = false;
                drawnSites.clear();
                Projection projection = map
                        .getProjection();
                Paint paint = new Paint();

                if(measurePoints != null ){
                    // PCI mode: sites get cycling colours first, then each measurement point takes
                    // the colour of the site with its PCI and frequency.
                    if (positionType == 14 && sites != null) {
                        int colorindex = 0;
                        for (int j = 0; j < sites.size(); j++) {
                            // Network type sets the sector size, e.g. LTE uses length 90 and ±8
                            // degrees, larger than 2G's 70 and ±16 degrees.
                            if(((CellRecord) sites.get(j)).networkType.equals("4G")|| ((CellRecord) sites.get(j)).networkType.equals("LTE")){
                                sectorLength = 90;//线长
                                angleOffset = 8;//偏移角
                            }else if(((CellRecord) sites.get(j)).networkType.equals("3G")|| ((CellRecord) sites.get(j)).networkType.equals("WCDMA")||((CellRecord) sites.get(j)).networkType.equals("TDSCDMA")){
                                sectorLength = 80;
                                angleOffset = 12;
                            }else if(((CellRecord) sites.get(j)).networkType.equals("2G")|| ((CellRecord) sites.get(j)).networkType.equals("GSM900")){
                                sectorLength = 70;
                                angleOffset = 16;
                            }else if(((CellRecord) sites.get(j)).networkType.equals("GSM1800")||((CellRecord) sites.get(j)).networkType.equals("DCS1800")){
                                sectorLength = 60;
                                angleOffset = 20;
                            }


                            // The colour index wraps to 0 when it passes the end of lineColors, so
                            // sites reuse colours cyclically.
                            if (colorindex > NetOptiUtils.lineColors.length - 1)
                                colorindex = 0;
                            currentColor = NetOptiUtils.lineColors[colorindex];
                            ((CellRecord) sites.get(j)).color = currentColor;
                            colorindex++;

                            Point cp = projection.toScreenLocation(new LatLng(((CellRecord) sites.get(j)).latitude, ((CellRecord) sites.get(j)).longitude));

                            // Only sites inside bounds are painted, but all of them still get a
                            // colour and a drawnSites entry; bounds must be set before this runs.
                            if(bounds.contains(new LatLng(((CellRecord) sites.get(j)).latitude, ((CellRecord) sites.get(j)).longitude))) {
                                paint.setColor(currentColor);
                                // A negative azimuth marks an omni site, drawn as a 15 px circle.
                                if(((CellRecord)sites.get(j)).azimuth < 0) {
                                    canvas.drawCircle(cp.x, cp.y, 15, paint);
                                } else {
                                    // Triangle from the site to two tips at azimuth minus and plus
                                    // angleOffset, measured clockwise from north with screen y
                                    // pointing down; LTE at azimuth 90 gives tips near (x+89,
                                    // y-12) and (x+89, y+12).
                                    Path path=new Path();
                                    path.moveTo(cp.x, cp.y);// 此点为多边形的起点
                                    path.lineTo((float) (cp.x + sectorLength * Math.sin(Math.toRadians(((CellRecord) sites.get(j)).azimuth - angleOffset))), (float)(cp.y - sectorLength * Math.cos(Math.toRadians(((CellRecord) sites.get(j)).azimuth - angleOffset))));
                                    path.lineTo((float) (cp.x + sectorLength * Math.cos(Math.toRadians(90 - ((CellRecord) sites.get(j)).azimuth - angleOffset))), (float)(cp.y - sectorLength * Math.sin(Math.toRadians(90 - ((CellRecord) sites.get(j)).azimuth - angleOffset))));
                                    path.close(); // 使这些点构成封闭的多边形
                                    canvas.drawPath(path, paint);

                                }
                            }

                            // The first sector tip, or the centre for omni sites, is converted
                            // back to latitude and longitude for drawnSites.
                            Point p = new Point();
                            if(((CellRecord)sites.get(j)).azimuth < 0) {
                                p.x = cp.x;
                                p.y = cp.y;
                            } else {
                                p.x = (int)(cp.x + sectorLength * Math.sin(Math.toRadians(((CellRecord) sites.get(j)).azimuth - angleOffset)));
                                p.y = (int)(cp.y - sectorLength * Math.cos(Math.toRadians(((CellRecord) sites.get(j)).azimuth - angleOffset)));
                            }
                            LatLng lp = projection.fromScreenLocation(p);

                            CellRecord item = new CellRecord(lp.latitude, lp.longitude);
                            drawnSites.add(item);

                        }
                        // These track the previous point's pci, frequency and colour so a colour
                        // lookup happens only when the serving cell changes.
                        int lastUuid = -1;
                        int lastLatitude = -1;
                        int last_pci = Color.BLACK;
                        for (Object point:measurePoints){
                            Point p = projection.toScreenLocation(new LatLng(((TrackPoint) point).x, ((TrackPoint) point).y));

                            // 小区变化时取该小区颜色，与上一颜色相同或找不到时用黑色
                            int pci_color = last_pci;
                            // On a cell change the colour of the first site with matching PCI and
                            // frequency is used; when none matches, pci_color keeps the previous
                            // colour.
                            if (lastUuid != ((TrackPoint) point).pci || lastLatitude != ((TrackPoint) point).frequency) {
                                for (Object item : sites) {
                                    if (((TrackPoint) point).pci == (((CellRecord) item).pci) && ((TrackPoint) point).frequency == ((CellRecord) item).frequency) {
                                        pci_color = ((CellRecord) item).color;
                                        break;
                                    }
                                }
                                // A change that yields the same colour as before, including no
                                // match, is drawn black so it stands out; e.g. moving to an
                                // unlisted PCI after a red run gives black.
                                if(pci_color == last_pci) pci_color = Color.BLACK;
                            }

                            lastUuid = ((TrackPoint) point).pci;
                            lastLatitude = ((TrackPoint) point).frequency;
                            last_pci = pci_color;

                            paint.setColor(pci_color);

                            // Each measurement point is a 10x10 px square centred on its screen
                            // position.
                            canvas.drawRect(p.x - 5, p.y - 5, p.x + 5, p.y + 5, paint);
                        }

                    } else if (positionType != 14){
                        // Metric mode: every point uses the colour already stored on the
                        // TrackPoint.
                        for (Object point:measurePoints){
                            Point p = projection.toScreenLocation(new LatLng(((TrackPoint) point).x, ((TrackPoint) point).y));
                            paint.setColor(((TrackPoint)point).color);
                            canvas.drawRect(p.x - 5, p.y - 5, p.x + 5, p.y + 5, paint);
                        }
                    }
                }

                // Outside PCI mode sites get a fixed colour per network type: cyan for LTE,
                // magenta for 3G, green for 2G/GSM900 and blue for 1800 MHz.
                if(sites != null && positionType != 14){


                    for (Object point:sites) {
                        if(((CellRecord)point).networkType.equals("4G")|| ((CellRecord)point).networkType.equals("LTE")){
                            sectorLength = 90;
                            angleOffset = 8;
                            currentColor = Color.CYAN;
                        }else if(((CellRecord)point).networkType.equals("3G")|| ((CellRecord)point).networkType.equals("WCDMA")||((CellRecord)point).networkType.equals("TDSCDMA")){
                            sectorLength = 80;
                            angleOffset = 12;
                            currentColor = Color.MAGENTA;
                        }else if(((CellRecord)point).networkType.equals("2G")|| ((CellRecord)point).networkType.equals("GSM900")){
                            sectorLength = 70;
                            angleOffset = 16;
                            currentColor = Color.GREEN;
                        }else if(((CellRecord)point).networkType.equals("GSM1800")||((CellRecord)point).networkType.equals("DCS1800")){
                            sectorLength = 60;
                            angleOffset = 20;
                            currentColor = Color.BLUE;
                        }


                        Point cp = projection.toScreenLocation(new LatLng(((CellRecord)point).latitude, ((CellRecord)point).longitude));

                        // The same bounds filter and sector geometry as in PCI mode, with the type
                        // colour instead of a cycled one.
                        if(bounds.contains(new LatLng(((CellRecord)point).latitude, ((CellRecord)point).longitude))) {
                            paint.setColor(currentColor);
                            if(((CellRecord)point).azimuth < 0) {
                                canvas.drawCircle(cp.x, cp.y, 15, paint);
                            } else {
                                Path path=new Path();
                                path.moveTo(cp.x, cp.y);// 此点为多边形的起点
                                path.lineTo((float) (cp.x + sectorLength * Math.sin(Math.toRadians(((CellRecord)point).azimuth - angleOffset))), (float)(cp.y - sectorLength * Math.cos(Math.toRadians(((CellRecord)point).azimuth - angleOffset))));
                                path.lineTo((float) (cp.x + sectorLength * Math.cos(Math.toRadians(90 - ((CellRecord)point).azimuth - angleOffset))), (float)(cp.y - sectorLength * Math.sin(Math.toRadians(90 - ((CellRecord)point).azimuth - angleOffset))));
                                path.close(); // 使这些点构成封闭的多边形
                                canvas.drawPath(path, paint);
                            }
                        }

                        Point p = new Point();
                        if(((CellRecord)point).azimuth < 0) {
                            p.x = cp.x;
                            p.y = cp.y;
                        } else {
                            p.x = (int)(cp.x + sectorLength * Math.sin(Math.toRadians(((CellRecord)point).azimuth - angleOffset)));
                            p.y = (int)(cp.y - sectorLength * Math.cos(Math.toRadians(((CellRecord)point).azimuth - angleOffset)));
                        }
                        LatLng lp = projection.fromScreenLocation(p);

                        CellRecord item = new CellRecord(lp.latitude, lp.longitude);
                        drawnSites.add(item);
                    }
                }

                // The selected site is redrawn in red on top of the others, without a bounds
                // check; selectedIndex must be a valid index into sites.
                if(selectedIndex != -1 && positionType != 14) {
                    Point p = projection.toScreenLocation(new LatLng(((CellRecord)sites.get(selectedIndex)).latitude, ((CellRecord)sites.get(selectedIndex)).longitude));
                    paint.setColor(Color.RED);
                    if(((CellRecord)sites.get(selectedIndex)).networkType.equals("4G")|| ((CellRecord)sites.get(selectedIndex)).networkType.equals("LTE")){
                        sectorLength = 90;
                        angleOffset = 8;
                    }else if(((CellRecord)sites.get(selectedIndex)).networkType.equals("3G")|| ((CellRecord)sites.get(selectedIndex)).networkType.equals("WCDMA")||((CellRecord)sites.get(selectedIndex)).networkType.equals("TDSCDMA")){
                        sectorLength = 80;
                        angleOffset = 12;
                    }else if(((CellRecord)sites.get(selectedIndex)).networkType.equals("2G")|| ((CellRecord)sites.get(selectedIndex)).networkType.equals("GSM900")){
                        sectorLength = 70;
                        angleOffset = 16;
                    }else if(((CellRecord)sites.get(selectedIndex)).networkType.equals("GSM1800")||((CellRecord)sites.get(selectedIndex)).networkType.equals("DCS1800")){
                        sectorLength = 60;
                        angleOffset = 20;
                    }

                    // Omni and sector shapes match the normal site drawing, so the red shape
                    // covers the original exactly.
                    if(((CellRecord)sites.get(selectedIndex)).azimuth < 0) {
                        canvas.drawCircle(p.x, p.y, 15, paint);
                    } else {
                        Path path=new Path();
                        path.moveTo(p.x, p.y);// 此点为多边形的起点
                        path.lineTo((float) (p.x + sectorLength * Math.sin(Math.toRadians(((CellRecord)sites.get(selectedIndex)).azimuth - angleOffset))), (float)(p.y - sectorLength * Math.cos(Math.toRadians(((CellRecord)sites.get(selectedIndex)).azimuth - angleOffset))));
                        path.lineTo((float) (p.x + sectorLength * Math.cos(Math.toRadians(90 - ((CellRecord)sites.get(selectedIndex)).azimuth - angleOffset))), (float)(p.y - sectorLength * Math.sin(Math.toRadians(90 - ((CellRecord)sites.get(selectedIndex)).azimuth - angleOffset))));
                        path.close(); // 使这些点构成封闭的多边形
                        canvas.drawPath(path, paint);
                    }
                }
            }
        }

        /**
         * Visible map area used to skip sites off screen; it must be set before any paint that
         * draws sites.
         */
        public void setBounds(LatLngBounds bounds) {
            this.bounds = bounds;
        }

        public void setIndex(int index){
            this.selectedIndex = index;
        }

        public void setIsdrawLine(boolean islineType){
            drawLine = islineType;
        }

        /**
         * 14 switches draw to PCI colouring; onMetricSelected passes -1 for all other metrics.
         */
        public void setPosition(int index) {
            this.positionType = index;
        }
    }
}

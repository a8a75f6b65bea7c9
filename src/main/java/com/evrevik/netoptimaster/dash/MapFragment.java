/*
 * Shows a zoomable map image with drawn tracks and a panel of signal value ranges, and lets the
 * user load a map image from the device. The open button starts an image chooser. onActivityResult
 * resolves the picked file, decodes it scaled to the view, and only then enables the reset button,
 * spinner and map view. Small listener classes hold this fragment and reach its package-private
 * views to toggle the panel, change the monitored value, remove tracks and show the info popup.
 * Track entries are copied out in onPause and handed back to the map view in onResume.
 */
package com.evrevik.netoptimaster.dash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.service.DiagLogManager;
import com.evrevik.netoptimaster.util.SignalLevelUtil;
import com.evrevik.netoptimaster.util.UriPathResolver;

import java.io.BufferedWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class MapFragment extends Fragment{
	private LayoutInflater inflater;
	/**
	 * Package-private so the listener classes can call it directly.
	 */
	ZoomImageView mapView = null;
	private ImageButton openMapButton = null;
	private ImageButton resetButton = null;
	private ImageButton infoButton = null;
	private Spinner monitorSpinner = null;
	/**
	 * Lives as long as the fragment, so a recreated view shows the last loaded map instead of the
	 * default.
	 */
	private Bitmap mapBitmap = null;
	private ViewPager viewPager = null;
	private Uri mapUri = null;
	
	private TextView valueText1 = null;
	private TextView valueText2 = null;
	private TextView valueText3 = null;
	private TextView valueText4 = null;
	private TextView valueText5 = null;
	private TextView valueText6 = null;
	/**
	 * The six range labels, shared with MonitorSelectListener so that a spinner change can rewrite
	 * them.
	 */
	TextView[] valueTexts = null;
	
	private Context context = null;
	private DiagLogManager diagLogManager = null;
	private BufferedWriter logWriter = null;
	private MapFragment sourceFragment = null;
	/**
	 * Holds a copy of the track entries taken in onPause and hands them back to mapView in onResume.
	 */
	ArrayList savedTracks = new ArrayList();
	
	LinearLayout infoPanel;
	ImageButton hideButton;
	ImageButton showButton;
	
	
	/**
	 * Set only after a chosen map decodes; while it is false, onCreateView keeps the map controls
	 * disabled.
	 */
	private boolean mapLoaded = false;
	
	void showInfoPopup(View parentView) {
		// Inflate the info popup layout
        View viewGroup = inflater.inflate(R.layout.map_info_popup,null);

        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,true);
        Button closeButton = (Button) viewGroup.findViewById(R.id.popup_close_button);
        
		closeButton.setOnClickListener(new DismissPopupListener(this, popup));
		popup.setTouchable(true);
		popup.setTouchInterceptor(new TouchIgnoreListener(this));
		// Clear the default translucent background
		popup.setBackgroundDrawable(new BitmapDrawable());
        
        int popWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int popHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();         
        // Sized to the display less 100 px in width and 600 px in height; for example, 1080x1920
        // gives 980x1320.
        popup.setWidth(popWidth-100);
        popup.setHeight(popHeight-600);
       	
        // Displaying the popup at the specified location, + offsets.
		popup.setAnimationStyle(R.style.Popup_Animation);
        popup.showAtLocation(parentView, Gravity.CENTER, 0, 100);
	}
	
	private void loadMapFile(String path) {
		// Needs mapView to be laid out already; a width or height of 0 makes the integer division
		// below throw.
		int dest_w = mapView.getWidth();
		int dest_h = mapView.getHeight();
		
		BitmapFactory.Options bmOpts = new BitmapFactory.Options();
		// The first pass reads only the image dimensions, without allocating pixels.
		bmOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bmOpts);
		int phot_w = bmOpts.outWidth;
		int phot_h = bmOpts.outHeight;
		
		//try to save memory
		int scale_factor;
		// For example, a 4000x3000 image for a 1000x800 view gives min(4, 3) = 3. An image smaller
		// than the view gives 0, which means no subsampling.
		scale_factor = Math.min( phot_w/dest_w, phot_h/dest_h);
		bmOpts.inJustDecodeBounds = false;
		bmOpts.inSampleSize = scale_factor;
		bmOpts.inPurgeable = true;
		
		Bitmap decoded = BitmapFactory.decodeFile(path, bmOpts);
		// Throwing here makes onActivityResult skip marking the map as loaded.
		if (decoded == null) {
			throw new IllegalArgumentException("Cannot decode image: " + path);
		}
		mapBitmap = decoded;
		mapView.setImage(mapBitmap);
		
	}
	
	//use intent to open image files
	final void openImageChooser() {
		
		Intent openIntent = new Intent(Intent.ACTION_GET_CONTENT); 
		
		openIntent.setType("image/*"); 
		// Request code 101 must match the check in onActivityResult.
		startActivityForResult(Intent.createChooser(openIntent, "请选择地图文件"), 101); 
	}
	
	
	public Bitmap getMapBitmap() {
		return mapBitmap;
	}
	
	public ArrayList getTrackList() {
		return mapView.getTrackData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 101) {
			if(resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				try {
					String path_file = UriPathResolver.getFilePath(context, uri);
					loadMapFile(path_file);
					// These fields change only after loadMapFile returns, so a failed decode
					// leaves the controls disabled and the earlier map in place.
					mapUri = uri;
					mapLoaded = true;
					resetButton.setEnabled(true);
					monitorSpinner.setEnabled(true);
					mapView.setEnabled(true);
				} catch (Exception e) {					
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		
		// The host activity must be NetOptiMaster. The pager is read here so that onCreateView can
		// hand it to mapView.
		viewPager = ((NetOptiMaster) getActivity()).getViewPager();
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View v = inflater.inflate(R.layout.fragment_map,container, false);
		
		resetButton = (ImageButton) v.findViewById(R.id.zoom_reset_button);
		openMapButton = (ImageButton) v.findViewById(R.id.map_open_file_button);
		mapView = (ZoomImageView) v.findViewById(R.id.map_zoom_image);
		monitorSpinner = (Spinner) v.findViewById(R.id.spinner_monitor_value);
		infoButton = (ImageButton) v.findViewById(R.id.info_button);
		
		//load default image
		if(mapBitmap == null)
			mapBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_map);
		
		//disable button and spinner until a map is loaded
		if(!mapLoaded) {
			resetButton.setEnabled(false);
		    monitorSpinner.setEnabled(false);	
		    mapView.setEnabled(false);
		}
		
		//set map view
		mapView.setViewPager(viewPager);
		// Shows either the default map or the map kept from an earlier view.
		mapView.setImage(mapBitmap);
		mapView.setActivityContext(context);
		// bind button action
		openMapButton.setOnClickListener(new OpenMapListener(this));
		resetButton.setOnClickListener(new ZoomResetListener(this));
		infoButton.setOnClickListener(new ShowInfoListener(this, v));
		
		infoPanel = (LinearLayout) v.findViewById(R.id.map_value_panel);
		hideButton = (ImageButton) v.findViewById(R.id.panel_hide_button);
		hideButton.setOnClickListener(new CollapseListener(this));
		showButton = (ImageButton) v.findViewById(R.id.panel_show_button);
		showButton.setOnClickListener(new ExpandListener(this));
		
		//react to monitor value selection
		monitorSpinner.setOnItemSelectedListener(new MonitorSelectListener(this));
		
		//init value text views
		valueText1 = (TextView) v.findViewById(R.id.map_value_text1);
		valueText2 = (TextView) v.findViewById(R.id.map_value_text2);
		valueText3 = (TextView) v.findViewById(R.id.map_value_text3);
		valueText4 = (TextView) v.findViewById(R.id.map_value_text4);
		valueText5 = (TextView) v.findViewById(R.id.map_value_text5);
		valueText6 = (TextView) v.findViewById(R.id.map_value_text6);
		// Ranges for value 0 are shown first, the same index MonitorSelectListener falls back to.
		valueTexts = new TextView[] {
				valueText1,valueText2,valueText3,valueText4,valueText5,valueText6
		};
		
		// display signal level ranges
		SignalLevelUtil.showRanges(0, valueTexts);
		
		return v;
	}

	//save tracks data
	 @Override
	 public void onPause() {
		 // Copies the element references into savedTracks, clearing it first so that repeated
		 // pauses do not duplicate entries.
		 ArrayList oldData = mapView.getTrackData();
		 savedTracks.clear();
		 Iterator iterator = oldData.iterator();
		 while(iterator.hasNext()) {
			 savedTracks.add(iterator.next());
		 }
		 super.onPause();
	 }
	
	 //resume saved track
	@Override
	public void onResume() {
		//restore track data
		mapView.clearTrack();
		// Runs after clearTrack, so the view starts with no tracks before it receives the saved
		// list; before any pause, savedTracks is empty.
		mapView.setTrackDataList(savedTracks);
		super.onResume();
	}

}

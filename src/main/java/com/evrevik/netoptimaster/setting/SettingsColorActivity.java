/*
 * Edits the threshold bands and colors of one level. It loads a CellLists object from a
 * PrefsObjectStore and picks the WCDMA ScanInfo whose count matches the spinner position. The six
 * PositionInfo entries of that level then fill six color buttons, five edit boxes and the boundary
 * labels. The button listeners write picked colors straight into the shared currentLevel list.
 * Saving and spinner changes are handled by ColorSaveClickListener and
 * ColorSpinnerItemSelectedListener.
 */
package com.evrevik.netoptimaster.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.ui.ScanInfo;
import com.evrevik.netoptimaster.util.ColorPickerDialog;
import com.evrevik.netoptimaster.util.DensityUtil;
import com.evrevik.netoptimaster.util.PrefsObjectStore;

import java.util.ArrayList;

public class SettingsColorActivity extends android.support.v7.app.g {
	/**
	 * Set by each color button's click listener to the picker it opens.
	 */
	ColorPickerDialog colorDialog; 
	CellLists settings;
	Context context;
    private InputMethodManager inputMethodManager = null;
    PrefsObjectStore settingStore;
    ArrayList levels = null;
    /**
     * The PositionInfo list of the shown level. The change listeners write colors into it in
     * place, so it must be loaded before any color is picked.
     */
    ArrayList currentLevel = null;
    
    EditText valueEdit0;
    EditText valueEdit1;
    EditText valueEdit2;
    EditText valueEdit3;
    EditText valueEdit4;


    TextView minLabel;
    TextView label1;
    TextView label2;
    TextView label3;
    TextView extraLabel;
    TextView label4;
    TextView label5;
    TextView maxLabel;
    
    Spinner levelSpinner;
    
    Button colorButton0;
    Button colorButton1;
    Button colorButton2;
    Button colorButton3;
    Button colorButton4;
    Button colorButton5;   
    
    private Button applyButton;
	/**
	 * Buttons 0 and 1 use ColorBackgroundClickListener and ColorTextClickListener; buttons 2 to 5
	 * each get their own numbered listener.
	 */
	private void initListeners() {
		colorButton0.setOnClickListener(new ColorBackgroundClickListener(this));
		colorButton1.setOnClickListener(new ColorTextClickListener(this));
		colorButton2.setOnClickListener(new ColorButton2ClickListener(this));
		colorButton3.setOnClickListener(new ColorButton3ClickListener(this));
		colorButton4.setOnClickListener(new ColorButton4ClickListener(this));
		colorButton5.setOnClickListener(new ColorButton5ClickListener(this));
		
	}
	
    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so that context is already set for the color dialogs.
		context=this;
		super.onCreate(savedInstanceState);
		setTitle("阈值颜色");
		settingStore = new PrefsObjectStore(this, "base64");
		setContentView(R.layout.activity_settings_color);

		// May return null, for example before anything was saved; the check below then skips
		// loading, and the buttons and fields stay at their layout defaults.
		settings = (CellLists) settingStore.getObject("setting", CellLists.class);

		valueEdit0=(EditText)findViewById(R.id.editText0_value);  //测量值
		valueEdit1=(EditText)findViewById(R.id.editText1_value);
		valueEdit2=(EditText)findViewById(R.id.editText2_value);
		valueEdit3=(EditText)findViewById(R.id.editText3_value);
		valueEdit4=(EditText)findViewById(R.id.editText4_value);
		label5=(TextView)findViewById(R.id.label5_textview);


		colorButton0=(Button)findViewById(R.id.colorbutton0);
		colorButton1=(Button)findViewById(R.id.colorbutton1);
		colorButton2=(Button)findViewById(R.id.colorbutton2);
		colorButton3=(Button)findViewById(R.id.colorbutton3);
		colorButton4=(Button)findViewById(R.id.colorbutton4);
		colorButton5=(Button)findViewById(R.id.colorbutton5);

		
		minLabel=(TextView)findViewById(R.id.min_label);  //阈值label
		label1=(TextView)findViewById(R.id.label1_textview);
		label2=(TextView)findViewById(R.id.label2_textview);
		label3=(TextView)findViewById(R.id.label3_textview);
		extraLabel=(TextView)findViewById(R.id.extra_label);
		label4=(TextView)findViewById(R.id.label4_textview);
		maxLabel=(TextView)findViewById(R.id.max_label);
		
		levelSpinner=(Spinner)findViewById(R.id.level_spinner);
		
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
        // Only attaches listeners. Nothing reads currentLevel until a color is chosen, so it is
        // safe to call before the level is loaded.
        initListeners();
    	

		applyButton=(Button)findViewById(R.id.apply_button);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		if (settings!=null && settings.getWcdmaCells()!=null){
		levels=settings.getWcdmaCells();
		
		// Matches each ScanInfo's count against the spinner's current position. If several match,
		// the last one wins, because each match overwrites currentLevel and the widgets.
		for (ScanInfo scanInfo : (ArrayList<ScanInfo>) levels) {			
			if ((scanInfo.getCount()==levelSpinner.getSelectedItemPosition())){
			
				// The list needs at least six entries. In each entry the radius holds the band
				// color, the latitude the editable upper bound and the longitude the fixed lower
				// bound.
				currentLevel=scanInfo.getCells();

				colorButton0.setBackgroundColor(((PositionInfo) currentLevel.get(0)).getRadius());
            	colorButton1.setBackgroundColor(((PositionInfo) currentLevel.get(1)).getRadius());
            	colorButton2.setBackgroundColor(((PositionInfo) currentLevel.get(2)).getRadius());
            	colorButton3.setBackgroundColor(((PositionInfo) currentLevel.get(3)).getRadius());
            	colorButton4.setBackgroundColor(((PositionInfo) currentLevel.get(4)).getRadius());
            	colorButton5.setBackgroundColor(((PositionInfo) currentLevel.get(5)).getRadius());
            	
            	// The bands run -∞ to edit0, label1 to edit1, and so on up to label4 to edit4,
            	// then label5 to ∞. Entry 0's longitude and entry 5's latitude are not shown.
            	minLabel.setText("-∞");
            	valueEdit0.setText(String.valueOf(((PositionInfo) currentLevel.get(0)).getLatitude()));
            	label1.setText(String.valueOf(((PositionInfo) currentLevel.get(1)).getLongitude()));
            	valueEdit1.setText(String.valueOf(((PositionInfo) currentLevel.get(1)).getLatitude()));
            	label2.setText(String.valueOf(((PositionInfo) currentLevel.get(2)).getLongitude()));
            	valueEdit2.setText(String.valueOf(((PositionInfo) currentLevel.get(2)).getLatitude()));
            	label3.setText(String.valueOf(((PositionInfo) currentLevel.get(3)).getLongitude()));
            	valueEdit3.setText(String.valueOf(((PositionInfo) currentLevel.get(3)).getLatitude()));
            	label4.setText(String.valueOf(((PositionInfo) currentLevel.get(4)).getLongitude()));
            	valueEdit4.setText(String.valueOf(((PositionInfo) currentLevel.get(4)).getLatitude()));
            	maxLabel.setText("   ∞");
            	label5.setText(String.valueOf(((PositionInfo) currentLevel.get(5)).getLongitude()));
            	
            	// maxLabel is moved to a margin of 80 by 240, converted from dp to pixels through
            	// DensityUtil.dpToPx.
            	RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
                p.setMargins(DensityUtil.dpToPx(this, 80), DensityUtil.dpToPx(this, 240), 0, 0);  
            	maxLabel.setLayoutParams(p);     	
			}
		}
		}
		// Attached after loading, so the save button and the spinner work on the level chosen
		// above.
		applyButton.setOnClickListener(new ColorSaveClickListener(this));
		levelSpinner.setOnItemSelectedListener(new ColorSpinnerItemSelectedListener(this));
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Activity.onTouchEvent runs only for touches that no view consumed, so a tap on empty
		// space hides the soft keyboard of the focused field.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 隐藏输入法
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

}

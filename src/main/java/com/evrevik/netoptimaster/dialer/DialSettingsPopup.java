/*
 * Builds a modal popup with two tabs for voice-call tests: the MO tab edits the dial number, call
 * duration and redial count, interval and condition, and the MT tab toggles auto-answer. Helper
 * listeners save each edit to the default SharedPreferences as it happens, so the MO tab's OK
 * button reads those saved values back rather than the fields, except for the wait limit. OK on
 * the MT tab applies auto-answer and, unless Build.MODEL is one of two listed models, runs
 * rebootAndRestart on a worker thread behind a progress dialog.
 */
package com.evrevik.netoptimaster.dialer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.service.DiagLockManager;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.service.VoiceCallManager;

/**
 * Serves as the click listener for both buttons and as the checked-change listener for the
 * multi-dial checkbox only.
 */
public class DialSettingsPopup implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	private Context context;
	// 弹出窗
	private PopupWindow popupWindow;
	/**
	 * Inflated once and reused by the popup on every showing, so field contents persist between
	 * showings except where loadPreferences overwrites them.
	 */
	private View rootView;
	/**
	 * Used only to supply the window for showAtLocation; the popup is centered regardless of where
	 * this view sits.
	 */
	private View anchorView;
	/**
	 * Searched for R.id.voiceIcon after a call loop starts, so it must contain that view.
	 */
	private View parentView;
	private TabHost tabHost;
	// 拨号号码
	EditText dialNumberEdit;
	// 通话时长
	EditText callDurationEdit;
	/**
	 * Neither watched nor saved, so its text survives between showings only because rootView is
	 * reused.
	 */
	private EditText callLimitEdit;
	/**
	 * Auto-answer checkbox; it starts from voiceCallManager's state and is applied only by OK on
	 * the MT tab.
	 */
	private CheckBox switchCheck;
	private CheckBox multiDialCheck;
	// 重拨条件
	private Spinner redialConditionSpinner;
	// 重拨次数
	EditText redialTimesEdit;
	// 重拨间隔
	EditText redialIntervalEdit;

	private Button okButton;
	private Button cancelButton;
	/**
	 * Package-private so the helper listeners can write into the same preferences.
	 */
	SharedPreferences preferences;

	private VoiceCallManager voiceCallManager;
	private DiagMonitor diagMonitor;
	private DiagLockManager diagLockManager;
	
	private LinearLayout multiDialLayout;
	private LinearLayout settingsLayout;
	/**
	 * One watcher is shared by four fields and tells them apart by their Editable instance.
	 */
	private TextWatcher textWatcher = new DialTextWatcher(this);

	/**
	 * preferences must be assigned before initViews, because initViews ends up calling
	 * loadPreferences.
	 */
	public DialSettingsPopup(Context context,View anchorView,View parentView) {
		this.context = context;
		this.anchorView = anchorView;
		this.parentView = parentView;
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		initViews();
	}
	/**
	 * Runs on RebootRunnable's worker thread; the order is rebootBP, stop monitor, wait 15 s,
	 * start monitor, wait 2 s, then dismiss the dialog, roughly 17 s in all.
	 */
	final void rebootAndRestart(final ProgressDialog dialog) {
		//reboot bp
		diagLockManager.rebootBP();
		//stop monitor
		diagMonitor.stopMonitor();
		//sleep 15s for rebooting
		try {
			// An interrupt only prints the trace and cuts the wait short; the monitor is still
			// restarted.
			Thread.sleep(15000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//restart monitor
		diagMonitor.startMonitor();
		try {
			Thread.sleep(2000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	
	}
	private void initViews(){
		// context must be the NetOptiMaster activity; any other Context throws ClassCastException
		// on these casts.
		voiceCallManager = ((NetOptiMaster)(context)).getVoiceCallManager();
		diagLockManager = ((NetOptiMaster)(context)).getDiagLockManager();
		diagMonitor = ((NetOptiMaster)(context)).getDiagMonitor();
		rootView = LayoutInflater.from(context).inflate(
				R.layout.popup_phonecall_settings, null);
		tabHost	= (TabHost)rootView.findViewById(android.R.id.tabhost);
		tabHost.setBackgroundColor(Color.argb(60, 144, 144, 150));
		// setup() must run before addTab because this TabHost is not hosted by a TabActivity.
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec("MO")
					.setIndicator("MO")
					.setContent(R.id.phone_call_mo_layout));
		tabHost.addTab(tabHost.newTabSpec("MT")
					.setIndicator("MT")
					.setContent(R.id.phone_call_mt_layout));
		// Restyles the title of each tab indicator, assuming each indicator holds a TextView with
		// id android.R.id.title.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			TextView  tv = (TextView)tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(17);
		}
		dialNumberEdit = (EditText) rootView.findViewById(R.id.dial_number_edittext);
		callDurationEdit = (EditText) rootView.findViewById(R.id.call_duration_edittext);
		switchCheck = (CheckBox)rootView.findViewById(R.id.auto_answer_checkbox);
		multiDialCheck = (CheckBox)rootView.findViewById(R.id.multi_dial_checkbox);
		redialConditionSpinner = (Spinner)rootView.findViewById(R.id.redial_condition_spinner);
		redialTimesEdit = (EditText)rootView.findViewById(R.id.redial_times_edittext);
		redialIntervalEdit = (EditText)rootView.findViewById(R.id.redial_interval_edittext);
		callLimitEdit = (EditText)rootView.findViewById(R.id.call_limit_edittext);
		okButton = (Button) rootView.findViewById(R.id.decide_button);
		cancelButton = (Button) rootView.findViewById(R.id.return_button);
		multiDialLayout  = (LinearLayout) rootView.findViewById(R.id.multi_dial_layout);
		settingsLayout  = (LinearLayout) rootView.findViewById(R.id.settings_layout);
		// The watchers are attached before loadPreferences, so its setText calls also fire
		// afterTextChanged and write the same values back.
		dialNumberEdit.addTextChangedListener(textWatcher);
		callDurationEdit.addTextChangedListener(textWatcher);
		redialTimesEdit.addTextChangedListener(textWatcher);
		redialIntervalEdit.addTextChangedListener(textWatcher);
		switchCheck.setChecked(voiceCallManager.isAutoAnswer());
		switchCheck.setOnCheckedChangeListener(new MultiDialCheckListener(this));
		// Attached before loadPreferences, so restoring a changed saved state there runs
		// onCheckedChanged and sets the layout visibility.
		multiDialCheck.setOnCheckedChangeListener(this);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// This call runs before the spinner has an adapter; showPopup reloads everything,
		// including the spinner selection, each time the popup opens.
		loadPreferences();
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context
	            , R.array.phone_call_settings_redial_condition_array,
	            R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		redialConditionSpinner.setAdapter(adapter);
		redialConditionSpinner.setOnItemSelectedListener(new RedialConditionListener(this));
		redialConditionSpinner.setOnTouchListener(new SpinnerTouchListener(this));
		redialConditionSpinner.setOnFocusChangeListener(new SpinnerFocusListener(this));
		// The last argument makes the popup focusable, which the edit fields need in order to take
		// keyboard input.
		popupWindow = new PopupWindow(rootView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
	}

	/**
	 * Text values are stored as strings because the watcher saves field text verbatim; the redial
	 * condition is a spinner position, defaulting to 0, the first item.
	 */
	public void loadPreferences() {
		String dialNmber = preferences.getString("pref_dial_number", "10086");
		dialNumberEdit.setText(dialNmber);
		String callDuration = preferences.getString("pref_call_duration", "30");
		callDurationEdit.setText(callDuration);
		String redialTimes = preferences.getString("pref_redial_times", "50");
		redialTimesEdit.setText(redialTimes);
		String redialInterval = preferences.getString("pref_redial_interval", "30");
		redialIntervalEdit.setText(redialInterval);
		Boolean multiDialChecked = preferences.getBoolean("PREF_MULTI_DIAL_CHECK", false);
		multiDialCheck.setChecked(multiDialChecked);
		if (!multiDialChecked)
			multiDialLayout.setVisibility(View.GONE);
		else 
			multiDialLayout.setVisibility(View.VISIBLE);
		int condition = preferences.getInt("pref_redial_condition", 0);
		redialConditionSpinner.setSelection(condition);
	}
	
	/**
	 * Reloads before showing so the fields match what OK will read; an already visible popup is
	 * only refreshed, otherwise it is centered and shifted 10 px down.
	 */
	public void showPopup() {
		loadPreferences();
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.update();
			} else {
				popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 10);
			}
		}
	}

	/**
	 * Commits synchronously, so the value is saved before OK can read PREF_MULTI_DIAL_CHECK.
	 */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		preferences.edit().putBoolean("PREF_MULTI_DIAL_CHECK", checked).commit();
		if (checked)
			multiDialLayout.setVisibility(View.VISIBLE);
		else
			multiDialLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.decide_button:
			// Tab 0 is MO because it was added first.
			if(tabHost.getCurrentTab() == 0) {
			// start the call loop with the saved settings
				String dailNumber = preferences.getString("pref_dial_number", "10086");
				int callDuration = Integer.parseInt(preferences.getString("pref_call_duration", "30"));
				int redialTimes = Integer.parseInt(preferences.getString("pref_redial_times", "50"));
				int redialInterval = Integer.parseInt(preferences.getString("pref_redial_interval", "30"));
				// Unlike the other values, the limit is read straight from the field. Empty or
				// non-numeric text leaves the popup open and asks for the limit.
				int limit;
				try {
					limit = Integer.parseInt(callLimitEdit.getText().toString().trim());
				} catch (NumberFormatException e) {
					Toast.makeText(context, "请输入接通等待(秒)", Toast.LENGTH_SHORT).show();
					break;
				}
				// Multi-dial off forces a single attempt with no interval, e.g.
				// startCallLoop(number, 30, 1, 0, limit), whatever redial values are saved.
				if (preferences.getBoolean("PREF_MULTI_DIAL_CHECK", false)){
					voiceCallManager.startCallLoop(dailNumber, callDuration, redialTimes, redialInterval,limit);
				} else
					voiceCallManager.startCallLoop(dailNumber, callDuration, 1,0, limit);
				if (popupWindow != null && popupWindow.isShowing())
					popupWindow.dismiss();
				// Switches the voice icon in parentView to voice_icon2 once the loop has been
				// started.
				ImageView ibPlay = (ImageView)parentView.findViewById(R.id.voiceIcon);
				ibPlay.setImageResource(R.drawable.voice_icon2);

			}
			// Tab 1 is MT; the check cannot match when tab 0 was handled above.
			if(tabHost.getCurrentTab() == 1) {
				// Auto-answer is set before any reboot, so it is applied on both model branches.
				voiceCallManager.setAutoAnswer(switchCheck.isChecked());
				if(!(Build.MODEL.equals("NX505J") ) && !(Build.MODEL.equals("X9180")))
				{
					// Indeterminate and not cancelable, so the user cannot dismiss it during the
					// roughly 17 s sequence; only rebootAndRestart closes it.
					final ProgressDialog dialog = ProgressDialog.show(context,
							"Switching",
							"Please wait...",
							true,
							false);
					// A worker thread keeps the sleeps in rebootAndRestart off the UI thread.
					Thread thread = new Thread(new RebootRunnable(this, dialog));
					thread.start();
				} else {
					Toast.makeText(context, "设置已完成，请重启手机", Toast.LENGTH_LONG).show();
				}
				// The popup closes right away while the progress dialog stays up.
				if (popupWindow != null && popupWindow.isShowing())
					popupWindow.dismiss();
			}
			break;
		// Closes the popup and then falls through to default, which only breaks.
		case R.id.return_button:
			if(popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		default:
			break;
		}
	}
	
	
}

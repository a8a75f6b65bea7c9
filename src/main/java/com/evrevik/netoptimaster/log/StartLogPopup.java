/*
 * Runs the form for starting a new diagnostic log: a focusable popup with name and description
 * fields, a GPS box, a voice redial box, and start and cancel buttons. Start needs a non-empty,
 * unused name. With the GPS box ticked it also needs the GPS provider, and it prepares the outdoor
 * map tab for recording. Only then does it ask DiagLogManager to start recording and swap an icon
 * in the parent view. The context must be the NetOptiMaster activity, whose managers, pager and
 * map tab are read from it.
 */
package com.evrevik.netoptimaster.log;

import android.content.Context;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.dash.OutDoorMapFragmentTab;
import com.evrevik.netoptimaster.service.DiagLogManager;
import com.evrevik.netoptimaster.service.VoiceCallManager;

public class StartLogPopup implements View.OnClickListener
{
    private ViewPager viewPager;
    private Context context;
    private Button cancelButton;
    private CheckBox gpsCheck;
    /**
     * Set only when the GPS box is ticked at start, and then decides whether the popup closes.
     */
    private boolean gpsEnabled;
    private Button startButton;
    private CheckBox voiceCheck;
    private EditText nameEdit,descEdit;
    /**
     * Created focusable so the name and description fields can receive keyboard input.
     */
    private PopupWindow popup;
    private View anchorView,parentView,popupView;
    private OutDoorMapFragmentTab mapTab;
    private DiagLogManager logManager;
    
    public StartLogPopup(final Context context, final View anchorView, final View parentView) {
        this.mapTab = null;
        this.logManager = null;
        this.context = context;
        this.anchorView = anchorView;
        this.parentView = parentView;
        this.popupView = LayoutInflater.from(this.context).inflate(2130903124, null);
        this.nameEdit = (EditText)this.popupView.findViewById(2131034493);
        this.descEdit = (EditText)this.popupView.findViewById(2131034494);
        this.startButton = (Button)this.popupView.findViewById(2131034496);
        this.cancelButton = (Button)this.popupView.findViewById(2131034497);
        this.gpsCheck = (CheckBox)this.popupView.findViewById(2131034168);
        this.voiceCheck = (CheckBox)this.popupView.findViewById(2131034495);
        this.startButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.voiceCheck.setOnClickListener(this);
        (this.popup = new PopupWindow(this.popupView, -2, -2, true)).setTouchable(true);
        // Fetched once here; the voice manager and map tab are fetched again on each click.
        this.logManager = ((NetOptiMaster)this.context).getDiagLogManager();
    }
    
    public void showOrUpdate() {
        if (this.popup != null) {
            if (this.popup.isShowing()) {
                this.popup.update();
            }
            else {
                // Shown at the anchor with a 10-pixel vertical offset when not yet up; a popup
                // that is already showing is only refreshed.
                this.popup.showAtLocation(this.anchorView, 17, 0, 10);
            }
        }
    }
    
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case 2131034495:
            	// The redial flag follows the box's state after the click: ticked turns it on,
            	// unticked turns it off.
            	VoiceCallManager voiceCallManager = ((NetOptiMaster)this.context).getVoiceCallManager();
                if (((CheckBox)view).isChecked()) {
                    voiceCallManager.setRedialOnEnd(true);
                    break;
                }
                voiceCallManager.setRedialOnEnd(false);
                break;
            case 2131034496:
                // Checks run in order: empty name, then an existing log with that name, then GPS.
                // Each failure shows a toast and leaves the popup open.
                if (this.nameEdit.getText().length() > 0) {
                    if (!this.logManager.logExists(this.nameEdit.getText().toString())) {
                        if (this.gpsCheck.isChecked()) {
                            // GPS is read each time Start is pressed, so enabling it and pressing
                            // Start again gets past this check.
                            this.gpsEnabled = ((LocationManager)this.context.getSystemService("location")).isProviderEnabled("gps");
                            if (this.gpsEnabled) {
                                this.mapTab = ((NetOptiMaster)this.context).getOutDoorMapTab();
                                // With no map tab, the pager moves to page 6 and the tab is
                                // fetched again; the configuring calls below need that second
                                // fetch to return a tab.
                                if (this.mapTab == null) {
                                    this.viewPager = ((NetOptiMaster)this.context).getViewPager();
                                    this.viewPager.setCurrentItem(6);
                                    this.mapTab = ((NetOptiMaster)this.context).getOutDoorMapTab();
                                    // Both branches set up the tab with the same calls in the same
                                    // order.
                                    this.mapTab.setPointsEnabled(false);
                                    this.mapTab.setRecording(true);
                                    this.mapTab.startLocation();
                                    this.mapTab.setMapLoaded(true);
                                }
                                else {
                                    this.mapTab = ((NetOptiMaster)this.context).getOutDoorMapTab();
                                    this.mapTab.setPointsEnabled(false);
                                    this.mapTab.setRecording(true);
                                    this.mapTab.startLocation();
                                    this.mapTab.setMapLoaded(true);
                                }
                                // Recording starts only after the map tab is set to record and
                                // location updates are started.
                                this.logManager.startRecording(this.nameEdit.getText().toString(), this.descEdit.getText().toString());
                                ((ImageView)this.parentView.findViewById(2131034482)).setImageResource(2130837685);
                            }
                            else {
                                // No recording starts, and gpsEnabled stays false, so the check
                                // below leaves the popup open.
                                Toast.makeText(this.context, "请打开GPS，否则无法开始室外打点！", Toast.LENGTH_SHORT).show();
                            }
                            // Closes only after a recording has started, so a GPS failure keeps
                            // the form for another try.
                            if (this.popup != null && this.popup.isShowing() && this.gpsEnabled) {
                                this.popup.dismiss();
                                break;
                            }
                            break;
                        }
                        else {
                            // Without the GPS box, recording starts at once, with no map tab setup
                            // or GPS check.
                            this.logManager.startRecording(this.nameEdit.getText().toString(), this.descEdit.getText().toString());
                            ((ImageView)this.parentView.findViewById(2131034482)).setImageResource(2130837685);
                            if (this.popup != null && this.popup.isShowing()) {
                                this.popup.dismiss();
                                break;
                            }
                            break;
                        }
                    }
                    else {
                        // A duplicate name blocks the start and keeps the popup open.
                        Toast.makeText(this.context, "同名日志文件已存在", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                else {
                    Toast.makeText(this.context, "请输入文件名", Toast.LENGTH_SHORT).show();
                }
                break;
            // Cancel closes the popup if it is showing; no recording is started or stopped.
            case 2131034497:
                if (this.popup != null && this.popup.isShowing()) {
                    this.popup.dismiss();
                }
                // Cancelling also makes the map's point view redraw, when the map tab exists.
                this.mapTab = ((NetOptiMaster)this.context).getOutDoorMapTab();
                if (this.mapTab != null) {
                    // The flag is set before invalidate, so it is already true when the redraw is
                    // requested.
                    this.mapTab.pointView.needsRedraw = true;
                    this.mapTab.pointView.invalidate();
                    break;
                }
                break;
            default:
                break;
        }
    }
}

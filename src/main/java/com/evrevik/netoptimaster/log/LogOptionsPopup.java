/*
 * Shows an anchored popup of three image buttons for the log open in LogSummaryMain: one opens
 * CombinedIndexEvent, one ToatalChartAnalysis and one a spatial report. For the report,
 * detectReportState checks the log folder for non-empty outdoor.info and indoor.info. openReport
 * then starts OutDoorReport or InDoorReport directly when only one exists; otherwise it asks
 * through a dialog whose pick returns to openReport through AnalysisTypeClickListener. The context
 * must be a LogSummaryMain activity, since the log name is read from it once at construction.
 */
package com.evrevik.netoptimaster.log;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evrevik.netoptimaster.chart.CombinedIndexEvent;

import java.io.File;

/**
 * The popup window, not this layout, holds the visible buttons; the class keeps the popup's state
 * and handles the buttons' clicks.
 */
public class LogOptionsPopup extends LinearLayout implements View.OnClickListener
{
    private View contentView;
    private View anchorView;
    private Context context;
    private ImageView reportButton,combinedButton,totalChartButton;
    private PopupWindow popup;
    /**
     * Set once in initView; used as the folder name under NetOptiMaster and sent as the "name"
     * extra to each screen opened here.
     */
    private String logName;
    
    public LogOptionsPopup(final Context context, final View anchorView) {
        super(context);
        this.context = context;
        this.anchorView = anchorView;
        this.initView();
    }
    
    /**
     * Any state other than 0 gets the plain prompt title; 0 gets a question saying no indoor or
     * outdoor points were recorded. Items are outdoor then indoor, which AnalysisTypeClickListener
     * turns into types 1 and 2.
     */
    private void showTypeDialog(final int state) {
        String title = "启动空间维度分析：";
        if (state == 0) {
            title = "该日志未做室内或室外打点分析，是否继续？";
        }
        final String[] items = { "室外信号分析", "室内信号分析"};
       final AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(title)
       .setItems(items, new AnalysisTypeClickListener(this))
       .setNegativeButton("取消", new DialogCancelListener(this)).create();
        alertDialog.show();
    }
    
    /**
     * Types 1 and 2 launch a report; any other value, such as 0 or 3 from detectReportState, shows
     * the dialog. The dialog only ever passes back 1 or 2, so it never reopens itself.
     */
    final void openReport(final int type) {
        final Bundle bundle = new Bundle();
        if (type == 1) {
            final Intent intent = new Intent(this.context, OutDoorReport.class);
            bundle.putString("name", this.logName);
            intent.putExtras(bundle);
            this.context.startActivity(intent);
            return;
        }
        if (type == 2) {
            final Intent intent2 = new Intent(this.context, InDoorReport.class);
            bundle.putString("name", this.logName);
            intent2.putExtras(bundle);
            this.context.startActivity(intent2);
            return;
        }
        this.showTypeDialog(type);
    }
    
    private void initView() {
        this.contentView = LayoutInflater.from(this.context).inflate(2130903135, null);
        this.combinedButton = (ImageView)this.contentView.findViewById(2131034533);
        this.reportButton = (ImageView)this.contentView.findViewById(2131034534);
        this.totalChartButton = (ImageView)this.contentView.findViewById(2131034535);
        this.combinedButton.setOnClickListener(this);
        this.reportButton.setOnClickListener(this);
        this.totalChartButton.setOnClickListener(this);
        // Created with focusable false, so the popup does not take focus from the activity window.
        this.popup = new PopupWindow(this.contentView, -2, -2, false);
        this.popup.setInputMethodMode(1);
        this.popup.setBackgroundDrawable(new BitmapDrawable());
        this.popup.setTouchable(true);
        // The interceptor returns false, leaving every touch to the popup's normal handling.
        this.popup.setTouchInterceptor(new LogOptionsTouchListener(this));
        // Sized to the display width minus 30 pixels; this cast needs the context to be an
        // Activity.
        this.popup.setWidth(((Activity)this.context).getWindowManager().getDefaultDisplay().getWidth() - 30);
        this.logName = ((LogSummaryMain)this.context).getLogName();
    }
    
    // 0 = no spatial data, 1 = outdoor only, 2 = indoor, 3 = outdoor and indoor
    private int detectReportState() {
        final String logDir = Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + this.logName;
        boolean hasIndoor = false;
        int state;
        boolean hasOutdoor;
        final File outdoorFile = new File(String.valueOf(logDir) + "/outdoor.info");
        // A file counts only when it exists and is not empty, so an empty outdoor.info is treated
        // as absent.
        if (outdoorFile.exists() && outdoorFile.length() > 0L) {
            state = 1;
            hasOutdoor = true;
        }
        else {
            state = 0;
            hasOutdoor = false;
        }
        final File indoorFile = new File(String.valueOf(logDir) + "/indoor.info");
        if (indoorFile.exists() && indoorFile.length() > 0L) {
            state = 2;
            hasIndoor = true;
        }
        // Worked cases: both files give 3, only indoor gives 2, only outdoor gives 1, and neither
        // gives 0. Indoor is checked second, so it overwrites state 1 before this check for both.
        if (hasOutdoor && hasIndoor) {
            return 3;
        }
        return state;
    }
    
    /**
     * A popup that is already showing is only refreshed in place and is never shown a second time.
     */
    public void showPopup() {
        if (this.popup != null) {
            if (this.popup.isShowing()) {
                this.popup.update();
            }
            else if (!Build.MODEL.equals("C6902") && !Build.MODEL.equals("D6683")) {
                this.popup.showAtLocation(anchorView, 80, 0, 0);
            }
            else {
                // these models get the popup raised above the bottom edge
                this.popup.showAtLocation(this.anchorView, 80, 0, 130);
            }
        }
    }
    
    /**
     * popup is built in the constructor, so these two calls rely on it being set without the check
     * showPopup makes.
     */
    public boolean isShowing() {
        return this.popup.isShowing();
    }
    
    public void dismissPopup() {
        this.popup.dismiss();
    }
    
    @Override
    public void onClick(final View view) {
        final Bundle bundle = new Bundle();
        switch (view.getId()) {
            case 2131034533: {
                final Intent intent = new Intent(this.context, CombinedIndexEvent.class);
                bundle.putString("name", this.logName);
                intent.putExtras(bundle);
                this.context.startActivity(intent);
                break;
            }
            case 2131034534:
                // The report shown depends on which spatial files are present in the log folder
                // when the button is pressed.
                this.openReport(this.detectReportState());
                break;
            case 2131034535: {
                final Intent intent = new Intent(this.context, ToatalChartAnalysis.class);
                bundle.putString("name", this.logName);
                intent.putExtras(bundle);
                this.context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}

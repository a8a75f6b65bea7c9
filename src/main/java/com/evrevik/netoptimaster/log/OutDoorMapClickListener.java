/*
 * Responds to taps on the outdoor report's map. A tap closes both dropdown panels and resets both
 * selectors' drawables and flags. If any sites are drawn, it finds the drawn site nearest the tap
 * and shows its azimuth, network type and cell name in a semi-transparent dialog. It then marks
 * that site in the overlay and queues a redraw. The dialog's second button hands off to
 * ViewCellListener, which reads the selectedCellIndex set here.
 */
package com.evrevik.netoptimaster.log;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.evrevik.netoptimaster.util.NetOptiUtils;

class OutDoorMapClickListener implements BaiduMap.OnMapClickListener {
    final OutDoorReport report;

    OutDoorMapClickListener(OutDoorReport report) {
        this.report = report;
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled here.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        report.kpiListPanel.setVisibility(View.GONE);
        report.chartTypePanel.setVisibility(View.GONE);
        // 修改Drawable ，否则每次都是从上次的基础上偏移
        Drawable drawableCustom = report.getResources().getDrawable(2130837642);
        drawableCustom.setBounds(0, 0, drawableCustom.getMinimumWidth(), drawableCustom.getMinimumHeight());
        report.chartTypeSelector.setCompoundDrawables(null, null, drawableCustom, null);
        // Both selectors share one drawable instance, so they show the closed state together.
        report.kpiSelector.setCompoundDrawables(null, null, drawableCustom, null);
        report.chartTypeShown = false;
        report.kpiListShown = false;

        // With no drawn sites, the tap only closes the panels.
        if (report.pointView.drawnSites.size() > 0) {

            // drawnSites and sites are indexed in parallel; the index found here is read from
            // sites below.
            report.selectedCellIndex = NetOptiUtils.findNearestIndex(report.pointView.drawnSites, latLng);

            Window infoDialog = new AlertDialog.Builder(report)
                    .setTitle("小区信息")
                    .setMessage("方位角：" + report.pointView.sites.get(report.selectedCellIndex).azimuth +
                            "\n网络类型：" + report.pointView.sites.get(report.selectedCellIndex).networkType +
                            "\n小区名称：" + report.pointView.sites.get(report.selectedCellIndex).cellName)
                    .setPositiveButton("取消", new MapClickCancelListener(this))
                    .setNegativeButton("查看该小区", new ViewCellListener(this))
                    .show().getWindow();

            WindowManager.LayoutParams lp = infoDialog.getAttributes();
            // An alpha of 0.6 makes the dialog window partly see-through, so the map stays visible
            // behind it.
            lp.alpha = 0.6f;

            infoDialog.setAttributes(lp);

            report.pointView.setIndex(report.selectedCellIndex);
            Handler h = new Handler();
            h.post(new MapRefreshTask(this));
        }
    }
}

/*
 * Restarts the chart whenever a status type is chosen. It loads that type's thresholds from the
 * stored entries into the popup's series arrays and legend, and reads the current value from the
 * DiagMonitor. It then resets the histories to a 20-slot window ending at that value, draws it,
 * and starts a one-second scheduler that drives UpdateHandler. Position 14 instead stops the
 * scheduler and draws an empty time chart. The spinner position also serves as the type code for
 * ChartBuilder and UpdateHandler.
 */
package com.evrevik.netoptimaster.chart;

import android.view.View;
import android.widget.AdapterView;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.ui.ScanInfo;
import com.evrevik.netoptimaster.util.CellInfoUtil;

import java.text.DecimalFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

//监控小区的spinner选中项更改
class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

	final ChartPopup owner ;

	SpinnerItemListener(ChartPopup popup) {
		owner = popup;
	}

	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {

		// Only an entry whose count equals the position is used; with no match the threshold
		// arrays and legend keep their previous contents.
		for(Object seri:owner.configs)
		{
			if(((ScanInfo) seri).getCount() ==position )
			{
				owner.seriesItems =	((ScanInfo) seri).getCells();
				// Setting only the first and last slots, with -2 between, leaves each threshold
				// series as two points of equal y spanning the x window.
				owner.series1Values[0] = ((PositionInfo)owner. seriesItems.get(0)).getLatitude();
				owner.series1Values[owner.series1Values.length-1] = ((PositionInfo)owner.seriesItems.get(0)).getLatitude();
				owner.series2Values[0] = ((PositionInfo) owner.seriesItems.get(1)).getLatitude();
				owner.series2Values[owner.series2Values.length-1] = ((PositionInfo)owner.seriesItems.get(1)).getLatitude();
				owner.series3Values[0] = ((PositionInfo) owner.seriesItems.get(2)).getLatitude();
				owner.series3Values[owner.series3Values.length-1] = ((PositionInfo)owner.seriesItems.get(2)).getLatitude();
				for(int i=1;i<owner.series1Values.length-1;i++)
				{
					owner.series1Values[i] = -2;
					owner.series2Values[i] = -2;
					owner.series3Values[i]= -2;
					
				}
				// Double concatenation adds a decimal: thresholds -110, -95 and -80 give labels
				// "<-110.0", "-110.0~-95.0" and "-95.0~-80.0". Four labels match the four series
				// updateChart builds for the other types.
				owner.legendLabels = new String[] { "时间/s  " , "<"+owner.series1Values[0],
						owner.series1Values[0] + "~" + owner.series2Values[0]+"  ",
						owner.series2Values[0] + "~" + owner.series3Values[0] +"  "};
				// Same eight types for which updateChart adds two more series, so the legend grows
				// to six labels here.
				if(position==0 ||position==1 ||position==2 ||position ==5 ||position ==6 ||position==7 ||position==12 ||position==13)
				{
					owner.series4Values[0] = ((PositionInfo) owner.seriesItems.get(3)).getLatitude();
					owner.series4Values[owner.series4Values.length-1] = ((PositionInfo) owner.seriesItems.get(3)).getLatitude();
					owner.series5Values[0] = ((PositionInfo) owner.seriesItems.get(4)).getLatitude();
					owner.series5Values[owner.series5Values.length-1] = ((PositionInfo) owner.seriesItems.get(4)).getLatitude();
					for(int i=1;i<owner.series4Values.length-1;i++)
					{
						owner.series4Values[i] = -2;
						owner.series5Values[i] = -2;			
					}
					owner.legendLabels = new String[] { "时间/s  " , "<"+owner.series1Values[0]+"  ",
							owner.series1Values[0] + "~" + owner.series2Values[0]+"  ",
							owner.series2Values[0] + "~" + owner.series3Values[0] +"  ",
							owner.series3Values[0] + "~" + owner.series4Values[0] +"  ",
							owner.series4Values[0] + "~" + owner.series5Values[0] +"  " };

				}
			}
		}
		
		owner.decimalFormat = new DecimalFormat("0.00");
		// The context must be a NetOptiMaster for this cast; the monitor it returns may still be
		// null.
		owner.monitor =  ((NetOptiMaster)  owner.context) .getDiagMonitor();
		owner. selectedType = position;

		owner.values.clear();
		owner.timeStamps.clear();
		// Seeded at -8 so the 20 x slots below run from -8 to 11, leaving timeCounter at 11 for
		// the next tick.
		owner.timeCounter = -8;
		owner. currentValue = -2;
		// Marks a valid SINR read so it is displayed even when it equals -2.
		boolean sinrMeasured = false;
		// Position 14 is let through without a monitor because its case reads nothing from it.
		if (owner.monitor != null || position == 14) {
			switch (position) {
			case 0:
				// Each case reads only when its source passes its check (valid flag or nonzero
				// level), otherwise currentValue stays -2; yLabel becomes the chart's y title.
				if (owner.monitor.getLteServingInfo().valid)
					owner.currentValue = owner.monitor.getLteServingInfo().rsrp;
				owner.yLabel = "dBm";

				break;
			case 1:
				if (owner.monitor.getLteServingInfo().valid) {
					owner.currentValue = owner.monitor.getLteServingInfo().rsrq;
				}
				owner.yLabel = "dB";

				break;
			case 2:
				if (owner.monitor.getLteServingInfo().valid) {
					owner.currentValue = owner.monitor.getLteServingInfo().sinr0;
					sinrMeasured = true;
				}
				owner.yLabel = "dB";

				break;
			case 3:
				if (owner.monitor.getLteDataThroughput().valid) {
					owner.currentValue = owner.monitor.getLteDataThroughput().rlcDlStat;
				}
				owner.yLabel = "速率(kb/s)";
				break;
			case 4:
				if (owner.monitor.getLteDataThroughput().valid) {
					owner.currentValue = owner.monitor.getLteDataThroughput().rlcUlStat;
				}
				owner.yLabel = "速率(kb/s)";
				break;
			case 5:
				if (owner.monitor.getGsmInfoList().size() >0)
				{
					// A zero rxlev counts as no reading; otherwise 110.5 is subtracted, so rxlev
					// 40 shows as -70.5.
					if (((DiagMonitor.GsmInfo) owner.monitor.getGsmInfoList().get(0)).rxlev != 0)
						owner.currentValue = ((DiagMonitor.GsmInfo) owner.monitor.getGsmInfoList().get(0)).rxlev -110.5f;	
				}						
				owner.yLabel = "dBm";
				break;
			case 6:
				if (owner.monitor.getGsmStatusInfo().rxLevFull != 0)
					owner.currentValue = owner.monitor.getGsmStatusInfo().rxLevFull - 110.5f;
				owner.yLabel = "dBm";
				break;
			case 7:
				if (owner.monitor.getGsmStatusInfo().rxLevSub != 0)
					owner.currentValue = owner.monitor.getGsmStatusInfo().rxLevSub - 110.5f;
				owner.yLabel = "dBm";
				break;
			case 8:
				if (owner.monitor.getGsmStatusInfo().valid)
					owner.currentValue = owner.monitor.getGsmStatusInfo().rxQualFull;
				owner.yLabel = "rxQualFull";
				break;
			case 9:
				if (owner.monitor.getGsmStatusInfo().valid)
					owner.currentValue = owner.monitor.getGsmStatusInfo().rxQualSub;
				owner.yLabel = "rxQualSub";
				break;
			case 10:
				if (owner.monitor.getGsmStatusInfo().valid)
					owner.currentValue = CellInfoUtil.getRxLevel(owner.monitor.getGsmStatusInfo().arfcn,
							owner.monitor.getGsmStatusInfo().txPowerLevel);
				owner.yLabel = "dBm";
				break;
			case 11:
				if (owner.monitor.getGsmStatusInfo().valid)
					owner.currentValue = owner.monitor.getGsmStatusInfo().ta;
				owner.yLabel = "TA";
				break;
			case 12:
				if (owner.monitor.getLteDataThroughput().valid)
					owner.currentValue = owner.monitor.getLteDataThroughput().pdcpUlStat;
				owner.yLabel = "速率(kb/s)";
				break;
			case 13:
				if (owner.monitor.getLteDataThroughput().valid)
					owner.currentValue = owner.monitor.getLteDataThroughput().pdcpDlStat;
				owner.yLabel = "速率(kb/s)";
				break;
			case 14:
				// Stops the periodic ticks; position 14 never starts a new scheduler.
				if (owner.scheduler!=null)
				{
					owner.scheduler.shutdown();
				}
				owner.yValues = new double[20];
				owner.xValues = new double[20];
				for(int i=0;i<owner.yValues.length;i++)				
					owner.yValues[i]=-2;
				
				owner.updateTimeChart(owner.xValues,owner.yValues);

			default:
				break;
			}
			// The "0.00" format shows -70.5 as -70.50.
			if (owner.currentValue == -2 && !sinrMeasured)
				owner.valueText.setText("无数据");
			else
				owner.valueText.setText(owner. decimalFormat.format( owner.currentValue) + "");
		}
		if(position != 14)
		{
		owner.yValues = new double[20];
		owner.xValues = new double[20];
		
		// Only x[0] and the last y slot are set directly; x fills in +1 steps and y slots 0 to 18
		// become -2, so a single point is drawn at x 11.
		owner.xValues[0] = owner.timeCounter;
		owner.yValues[owner.yValues.length-1] = owner.currentValue;
		// timeStamps and values both end with 20 entries, keeping index i of one paired with index
		// i of the other.
		owner.timeStamps.add(owner.timeCounter);

		
		for(int i=1;i<owner.xValues.length;i++)
		{
			owner.xValues[i] = owner.xValues[i-1]+1;
			owner.timeCounter++;
			owner.timeStamps.add(owner.timeCounter);

		}
		
		for(int i=0;i<owner.yValues.length-1;i++)
		{
			owner.yValues[i]=-2;
			owner.values.add(-2.0);
		}
		owner.values.add(owner.currentValue);

		// 更新界面
		owner.updateChart(position, owner.xValues, owner.yValues);

		// Shutting down the old scheduler first keeps one refresh loop running at a time.
		if (owner.scheduler != null) {
			owner.scheduler.shutdown();
		}
		// First tick after one second, then one second after each tick finishes.
		owner.scheduler = Executors.newSingleThreadScheduledExecutor();// 每秒刷新一次界面
		owner.scheduler.scheduleWithFixedDelay(new RefreshRunnable(
				owner), 1, 1, TimeUnit.SECONDS);
				// 通过handler回到主线程更新界面
		}
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}

}

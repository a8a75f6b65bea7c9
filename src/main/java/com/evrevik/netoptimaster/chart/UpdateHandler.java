/*
 * Runs once per scheduler tick on the handler's thread. It samples the value for the popup's
 * selectedType from the DiagMonitor and shows it. It then appends the next time stamp and value to
 * the popup's histories and redraws the chart from the newest 20 pairs. It relies on the spinner
 * listener having set decimalFormat, the legend and the seeded histories before starting the
 * scheduler.
 */
package com.evrevik.netoptimaster.chart;

import android.os.Handler;
import android.os.Message;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.util.CellInfoUtil;

class UpdateHandler extends Handler {
	final ChartPopup owner ;

		UpdateHandler(ChartPopup popup) {
			owner = popup;
		}

		@Override
		public void handleMessage(Message msg) {
			// Fetched again on each tick, so a monitor that appears or turns null later is picked
			// up.
			owner.monitor = ((NetOptiMaster) owner.context)
					.getDiagMonitor();
			
			// Reset so a failed read on this tick records -2, which ChartBuilder leaves out of the
			// plot.
			owner. currentValue = -2;
			owner. valueText.setText("无数据");
			boolean sinrMeasured = false;

			// 不断更新需要监控的参数的值，每次只取点的纵坐标
				if (owner. monitor != null) {
					// Same reads and labels as the spinner listener; types outside 0 to 13 sample
					// nothing. With no monitor the no-data text stays and a -2 point is still
					// appended.
					switch (owner.selectedType) {
					case 0:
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
					default:
						break;
					}
					// Exact compare with -2 works because that sentinel is assigned, never
					// computed; a measured SINR of exactly -2 is still shown as a value.
					if (owner.currentValue == -2 && !sinrMeasured)
						owner.valueText.setText("无数据");
					else
						owner.valueText.setText(owner. decimalFormat.format( owner.currentValue) + "");
				}
			
			// One step per tick, continuing from where the spinner listener left the counter, e.g.
			// 11 becomes 12.
			owner. timeCounter++;

			owner. timeStamps.add( owner.timeCounter);
			owner.values.add(owner. currentValue);

			// Fresh zero-filled arrays each tick; slots not written below stay 0.
			owner.xValues = new double[20];
			owner.yValues = new double[20];
			// 当数据点数量小于20时，向右靠齐
			if (owner.values.size() < 20) {
				
				// Fewer than 20 pairs are right-aligned: with 3 pairs they fill slots 17 to 19.
				for (int i = 0; i < owner.values.size(); i++) {
					// Entries are boxed Doubles, so the cast unboxes them.
					owner.xValues[20 - owner.timeStamps.size() + i] = (double) owner.timeStamps
							.get(i);
					owner.yValues[20 - owner.values.size() + i] = (double) owner.values
							.get(i);
				}
			}
			else if (owner.values.size() == 20) {
				for (int i = 0; i < owner.values.size(); i++) {
					owner.yValues[i] = (double) owner.values.get(i);
					owner.xValues[i] = (double) owner.timeStamps.get(i);
				}
			} else if (owner.values.size() > 20) {
				// Takes the newest 20: with 25 entries, indices 5 to 24 fill slots 0 to 19.
				for (int i = 0; i < owner.yValues.length; i++) {
					owner.yValues[i] = (double) owner.values
							.get(owner.values.size() - 20 + i);
					owner.xValues[i] = (double) owner.timeStamps
							.get(owner.timeStamps.size() - 20 + i);
				}
			}

			// Redraws with the stored type, so the threshold series and legend from the last
			// selection stay in place.
			owner.updateChart(owner.selectedType, owner.xValues, owner.yValues);
		}
	}

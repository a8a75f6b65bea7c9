/*
 * Receives each fix from the Baidu location client and turns it into track and map state on the
 * shared OutDoorMapFragmentTab. First, tickCount picks which LTE or GSM measurement from
 * diagMonitor sets the status text, the point colour and the cell key (pointCount, pointIndex).
 * Then one of two paths runs. In single-point mode (pointsEnabled), one good fix moves the marker
 * and camera, and the client stops unless recording. While recording, each fix adds a coloured
 * TrackPoint, may log it to outdoorWriter, links it to the nearest matching cell record in
 * pointView, and draws a circle and marker.
 */
package com.evrevik.netoptimaster.dash;

import android.app.AlertDialog;
import android.graphics.Color;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.evrevik.netoptimaster.log.CellRecord;
import com.evrevik.netoptimaster.util.CellInfoUtil;
import com.evrevik.netoptimaster.util.NetOptiUtils;
import com.evrevik.netoptimaster.util.SignalLevelUtil;

import java.util.ArrayList;

/**
 * Holds only the tab reference. Every counter and flag it reads or writes lives on that tab, so it
 * persists across callbacks and is shared with the dialog listeners.
 */
class LocationCallback implements BDLocationListener
{
	final OutDoorMapFragmentTab tab;

	LocationCallback(OutDoorMapFragmentTab tab) {
		this.tab = tab;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		// For the GSM modes 6 to 12, the LAI/cell string is split on "/" on every fix, so
		// stationNames is current before the switch reads its third field as the frequency key.
		// Other modes leave stationNames as it was.
		if (tab.tickCount == 6 || tab.tickCount == 7 || tab.tickCount == 8
				|| tab.tickCount == 9 || tab.tickCount == 10
				|| tab.tickCount == 11 || tab.tickCount == 12)
			tab.stationNames = tab.diagMonitor.getGsmStatusInfo().laiCell.split("/");

		// Pick the colour of the next track point from the selected measurement
		switch (tab.tickCount) {
		// Modes 1 to 3 show an LTE serving-cell value and key the point by E-ARFCN and PCI. A
		// value of exactly 0 is shown as no data but is still passed to the level function for the
		// colour. When the info is invalid the colour falls back to black and the status text
		// keeps its previous value.
		case 1:
			if (tab.diagMonitor.getLteServingInfo().valid) {
				if (tab.diagMonitor.getLteServingInfo().rsrp == 0.0f)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ tab.diagMonitor.getLteServingInfo().rsrp);
				tab.color = SignalLevelUtil
						.getLevel(tab.diagMonitor.getLteServingInfo().rsrp);
			} else {
				tab.color = Color.BLACK;
			}
			// The cell key is set even when the serving info is invalid, so the nearest-cell match
			// below uses whatever E-ARFCN and PCI the monitor currently holds.
			tab.pointCount = tab.diagMonitor.getLteServingInfo().e_arfcn;
			tab.pointIndex = tab.diagMonitor.getLteServingInfo().pci;
			break;
		case 2:
			if (tab.diagMonitor.getLteServingInfo().valid) {
				if (tab.diagMonitor.getLteServingInfo().rsrq == 0.0f)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ tab.diagMonitor.getLteServingInfo().rsrq);
				tab.color = SignalLevelUtil
						.getLevelIndex1(tab.diagMonitor.getLteServingInfo().rsrq);
			} else {
				tab.color = Color.BLACK;
			}
			tab.pointCount = tab.diagMonitor.getLteServingInfo().e_arfcn;
			tab.pointIndex = tab.diagMonitor.getLteServingInfo().pci;
			break;
		case 3:
			if (tab.diagMonitor.getLteServingInfo().valid) {
				if (tab.diagMonitor.getLteServingInfo().sinr0 == 0.0f)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ tab.diagMonitor.getLteServingInfo().sinr0);
				tab.color = SignalLevelUtil
						.getLevelIndex2(tab.diagMonitor.getLteServingInfo().sinr0);
			} else {
				tab.color = Color.BLACK;
			}
			tab.pointCount = tab.diagMonitor.getLteServingInfo().e_arfcn;
			tab.pointIndex = tab.diagMonitor.getLteServingInfo().pci;
			break;
		// Modes 4, 5, 13 and 14 colour by an RLC or PDCP throughput counter, but they still key
		// the point by the LTE serving cell's E-ARFCN and PCI.
		case 4:
			if (tab.diagMonitor.getLteDataThroughput().valid) {
				if (tab.diagMonitor.getLteDataThroughput().rlcDlStat == 0)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ tab.diagMonitor.getLteDataThroughput().rlcDlStat);
				tab.color = SignalLevelUtil
						.getLevelIndex3(tab.diagMonitor.getLteDataThroughput().rlcDlStat);
			} else {
				tab.color = Color.BLACK;
			}
			tab.pointCount = tab.diagMonitor.getLteServingInfo().e_arfcn;
			tab.pointIndex = tab.diagMonitor.getLteServingInfo().pci;
			break;
		case 5:
			if (tab.diagMonitor.getLteDataThroughput().valid) {
				if (tab.diagMonitor.getLteDataThroughput().rlcUlStat == 0)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ tab.diagMonitor.getLteDataThroughput().rlcUlStat);
				tab.color = SignalLevelUtil
						.getLevelIndex4(tab.diagMonitor.getLteDataThroughput().rlcUlStat);
			} else {
				tab.color = Color.BLACK;
			}
			tab.pointCount = tab.diagMonitor.getLteServingInfo().e_arfcn;
			tab.pointIndex = tab.diagMonitor.getLteServingInfo().pci;
			break;
		// Modes 6 to 12 use GSM values, and the received-level readings are shifted by 110.5
		// before display and colouring, so rxlev 63 gives -47.5. Mode 6 reads the first entry of
		// the GSM info list and turns black when that list is empty.
		case 6:
			if (tab.diagMonitor.getGsmInfoList().size() > 0) {
				if ((tab.diagMonitor.getGsmInfoList().get(0).rxlev - 110.5f) == 0.0f)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ (tab.diagMonitor.getGsmInfoList().get(0).rxlev - 110.5f));
				tab.color = SignalLevelUtil
						.getLevelIndex5(tab.diagMonitor.getGsmInfoList().get(0).rxlev
								- 110.5f);
			} else {
				tab.color = Color.BLACK;
			}
			// The frequency key is the third "/" field of the LAI/cell string. With fewer than
			// three fields, pointCount keeps its old value. A non-numeric field makes parseInt
			// throw NumberFormatException out of this callback.
			if (tab.stationNames.length > 2)
				tab.pointCount = Integer.parseInt(tab.stationNames[2]);
			tab.pointIndex = tab.diagMonitor.getGsmStatusInfo().cellId;
			break;
		case 7:
			if (tab.diagMonitor.getGsmStatusInfo().valid) {
				if (tab.diagMonitor.getGsmStatusInfo().rxLevFull - 110.5f == 0.0f)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ (tab.diagMonitor.getGsmStatusInfo().rxLevFull - 110.5f));
				tab.color = SignalLevelUtil.getLevelIndex6(tab.diagMonitor.getGsmStatusInfo().rxLevFull - 110.5f);
			} else {
				tab.color = Color.BLACK;
			}
			if (tab.stationNames.length > 2)
				tab.pointCount = Integer.parseInt(tab.stationNames[2]);
			tab.pointIndex = tab.diagMonitor.getGsmStatusInfo().cellId;
			break;
		case 8:
			if (tab.diagMonitor.getGsmStatusInfo().valid) {
				if (tab.diagMonitor.getGsmStatusInfo().rxLevSub - 110.5f == 0.0f)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ (tab.diagMonitor.getGsmStatusInfo().rxLevSub - 110.5f));
				tab.color = SignalLevelUtil.getLevelIndex7(tab.diagMonitor.getGsmStatusInfo().rxLevSub - 110.5f);
			} else {
				tab.color = Color.BLACK;
			}
			if (tab.stationNames.length > 2)
				tab.pointCount = Integer.parseInt(tab.stationNames[2]);
			tab.pointIndex = tab.diagMonitor.getGsmStatusInfo().cellId;
			break;
		case 9:
			if (tab.diagMonitor.getGsmStatusInfo().valid) {
				if (tab.diagMonitor.getGsmStatusInfo().rxQualFull == 0)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ (tab.diagMonitor.getGsmStatusInfo().rxQualFull));
				tab.color = SignalLevelUtil.getLevelIndex8(tab.diagMonitor.getGsmStatusInfo().rxQualFull);
			} else {
				tab.color = Color.BLACK;
			}

			if (tab.stationNames.length > 2)
				tab.pointCount = Integer.parseInt(tab.stationNames[2]);
			tab.pointIndex = tab.diagMonitor.getGsmStatusInfo().cellId;
			break;
		case 10:
			if (tab.diagMonitor.getGsmStatusInfo().valid) {
				if (tab.diagMonitor.getGsmStatusInfo().rxQualSub == 0)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ (tab.diagMonitor.getGsmStatusInfo().rxQualSub));
				tab.color = SignalLevelUtil.getLevelIndex9(tab.diagMonitor.getGsmStatusInfo().rxQualSub);
			} else {
				tab.color = Color.BLACK;
			}
			if (tab.stationNames.length > 2)
				tab.pointCount = Integer.parseInt(tab.stationNames[2]);
			tab.pointIndex = tab.diagMonitor.getGsmStatusInfo().cellId;
			break;
		case 11:
			if (tab.diagMonitor.getGsmStatusInfo().valid) {
				// Mode 11 derives its value with CellInfoUtil.getRxLevel from the ARFCN and the
				// transmit power level. It makes the same call three times: for the zero test, the
				// text and the colour.
				if (CellInfoUtil.getRxLevel(
						tab.diagMonitor.getGsmStatusInfo().arfcn,
						tab.diagMonitor.getGsmStatusInfo().txPowerLevel) == 0)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ CellInfoUtil
									.getRxLevel(tab.diagMonitor
											.getGsmStatusInfo().arfcn,
											tab.diagMonitor.getGsmStatusInfo().txPowerLevel));
				tab.color = SignalLevelUtil.getLevelIndex10(CellInfoUtil
						.getRxLevel(tab.diagMonitor.getGsmStatusInfo().arfcn,
								tab.diagMonitor.getGsmStatusInfo().txPowerLevel));
			} else {
				tab.color = Color.BLACK;
			}
			if (tab.stationNames.length > 2)
				tab.pointCount = Integer.parseInt(tab.stationNames[2]);
			tab.pointIndex = tab.diagMonitor.getGsmStatusInfo().cellId;
			break;
		case 12:
			if (tab.diagMonitor.getGsmStatusInfo().valid) {
				if (tab.diagMonitor.getGsmStatusInfo().ta == 0)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ (tab.diagMonitor.getGsmStatusInfo().ta));
				tab.color = SignalLevelUtil.getLevelIndex11(tab.diagMonitor.getGsmStatusInfo().ta);
			} else {
				tab.color = Color.BLACK;
			}
			if (tab.stationNames.length > 2)
				tab.pointCount = Integer.parseInt(tab.stationNames[2]);
			tab.pointIndex = tab.diagMonitor.getGsmStatusInfo().cellId;
			break;
		case 13:
			if (tab.diagMonitor.getLteDataThroughput().valid) {
				if (tab.diagMonitor.getLteDataThroughput().pdcpUlStat == 0)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree.setText("数据:"
							+ (tab.diagMonitor.getLteDataThroughput().pdcpUlStat));
				tab.color = SignalLevelUtil.getLevelIndex12(tab.diagMonitor.getLteDataThroughput().pdcpUlStat);
			} else {
				tab.color = Color.BLACK;
			}
			tab.pointCount = tab.diagMonitor.getLteServingInfo().e_arfcn;
			tab.pointIndex = tab.diagMonitor.getLteServingInfo().pci;
			break;
		case 14:
			if (tab.diagMonitor.getLteDataThroughput().valid) {
				if (tab.diagMonitor.getLteDataThroughput().pdcpDlStat == 0)
					tab.statusTextThree.setText("数据:无数据");
				else
					tab.statusTextThree
							.setText("数据:"
									+ (tab.diagMonitor.getLteDataThroughput().pdcpDlStat));
				tab.color = SignalLevelUtil.getLevelIndex13(tab.diagMonitor
						.getLteDataThroughput().pdcpDlStat);
			} else {
				tab.color = Color.BLACK;
			}
			tab.pointCount = tab.diagMonitor.getLteServingInfo().e_arfcn;
			tab.pointIndex = tab.diagMonitor.getLteServingInfo().pci;
			break;
		}

		// Single-point mode: the first fix whose latitude is not Double.MIN_VALUE places the
		// marker and clears pointsEnabled, so this block runs once per request.
		if (tab.pointsEnabled && location.getLatitude() != Double.MIN_VALUE) {
			LatLng position = new LatLng(location.getLatitude(),
					location.getLongitude());
			// With centerFollow set, the old marker is kept and the camera animates to zoom 16.
			// Otherwise the previous marker is removed first and the map jumps to the position at
			// its current zoom.
			if (!tab.centerFollow)
				tab.selectedMarker.remove();
			if (tab.centerFollow) {
				MapStatusUpdate update = MapStatusUpdateFactory
						.newLatLngZoom(position, 16.0f);
				tab.baiduMap.animateMapStatus(update);
			} else {
				MapStatusUpdate update = MapStatusUpdateFactory
						.newLatLng(position);
				tab.baiduMap.setMapStatus(update);
			}
			OverlayOptions markerOptions = new MarkerOptions().position(
					position).icon(tab.locationIcon);
			tab.selectedMarker = (Marker) (tab.baiduMap.addOverlay(markerOptions));
			tab.centerFollow = false;
			tab.pointsEnabled = false;
			tab.progressDialog.dismiss();
			
			// Outside recording, the client stops after this single fix and mapLoaded is cleared.
			// While recording, the client keeps running.
			if(!tab.recording){
				tab.locationClient.stop();
				tab.mapLoaded=false;
			}
		}
		
		// Recording path. Because pointsEnabled was just cleared above, the fix that ended
		// single-point mode during recording also falls through here. selectedIndex counts every
		// callback that reaches this path, good or failed.
		if(!tab.pointsEnabled && tab.recording){
		tab.selectedIndex++;
		if (location == null || tab.mapView == null) {
			return;
		}
		// 构造定位数据
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		// The accuracy radius and a fixed direction of 100 go to the map's own location layer.
		tab.baiduMap.setMyLocationData(locData);

		if (location.getLatitude() != Double.MIN_VALUE)
			tab.progressDialog.dismiss();

		// selectedIndex rises on good fixes too and is reset only here. So if nine callbacks have
		// passed, the next one without a position shows the failure dialog at once. After the
		// reset, nine more callbacks must pass before the dialog can show again.
		if (location.getLatitude() == Double.MIN_VALUE && tab.selectedIndex > 8) {
			tab.progressDialog.dismiss();
			tab.selectedIndex = 0;

			new AlertDialog.Builder(tab.context)
					.setTitle("定位失败")
					.setMessage(
							"1.如果您在安装软件时拒绝了定位授权，请到设置里打开本软件的定位授权。\n"
									+ "2.请检查您手机的GPS功能是否打开，网络是否正常。\n"
									+ "3.如果您确认上述都没问题，建议您再重新试一次。")
					.setPositiveButton("继续打点", new ResumeMarkingClickListener(this))
					.setNegativeButton("取消打点", new StopMarkingClickListener(this)).show();

		}
			
		// Built before the validity test, but only used below when the latitude is real, because
		// the method returns further down otherwise.
		LatLng currentLatLng = new LatLng(location.getLatitude(),
				location.getLongitude());
		if (location.getLatitude() != Double.MIN_VALUE) {
			// Each valid fix stores its time, latitude in x and longitude in y (narrowed to
			// float), and the colour chosen by the switch.
			TrackPoint locationEntity = new TrackPoint();
			locationEntity.time = System.currentTimeMillis();
			locationEntity.x = (float) location.getLatitude();
			locationEntity.y = (float) location.getLongitude();
			locationEntity.color = tab.color;
			tab.pointList.add(locationEntity);

			// Logging skips the first two recording callbacks (selectedIndex must exceed 2). It
			// also skips any fix whose time string equals defaultValue, the time of the previous
			// recorded fix, so a repeated fix is not written twice. The speed text is updated only
			// on the same condition.
			if (tab.outdoorWriter != null && tab.selectedIndex > 2
					&& !tab.defaultValue.equals(location.getTime())) {
				tab.statusTextFour.setText("车速:" + location.getSpeed() + "公里/小时");
				if (tab.stationName != null && tab.storageRoot != null) {
					try {
						// Each row is "time,latitude,longitude" ending in CRLF. It is flushed
						// immediately, so rows already written stay in the file if the app stops.
						// Write errors are printed and otherwise ignored.
						tab.outdoorWriter.write(locationEntity.time + "," + locationEntity.x + "," + locationEntity.y + "\r\n");
						tab.outdoorWriter.flush();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			if (tab.overlayOptions != null) {
				tab.stationOverlay.remove();
			}

			// Candidate cells are records whose frequency equals pointCount and whose PCI equals
			// pointIndex; in the GSM modes these are the ARFCN from stationNames and the cellId.
			// The nearest candidate gives pointView a line from that cell to the current position,
			// with the cell's azimuth. With no match, the line is left unchanged.
			if (tab.stationList != null) {
				ArrayList<CellRecord> cellList = new ArrayList<CellRecord>();
				for (CellRecord record : (ArrayList<CellRecord>) tab.stationList) {
					if (record.frequency == tab.pointCount && record.pci == tab.pointIndex)
						cellList.add(record);
				}

				if (cellList.size() > 0) {
					int index = NetOptiUtils.findNearestIndex(cellList,currentLatLng);
					LatLng cellPoint = new LatLng(cellList.get(index).latitude,cellList.get(index).longitude);
					tab.pointView.setLinePoints(cellPoint, currentLatLng, cellList.get(index).azimuth);
				}
			}
		}
		// A fix without a position draws nothing and leaves lastLatLng at the previous point.
		if (location.getLatitude() == Double.MIN_VALUE)
			return;
		tab.lastLatLng = currentLatLng;

		tab.statusTextOne.setText("纬度:" + location.getLatitude());
		tab.statusTextTwo.setText("经度:" + location.getLongitude());

		// Each recorded point is drawn as a small filled circle of radius 2 with a width-5 stroke,
		// both in the mode colour. These circles accumulate on the map and are not removed here.
		OverlayOptions options = new CircleOptions().fillColor(tab.color)
				.center(currentLatLng).stroke(new Stroke(5, tab.color))
				.radius(2);
		tab.baiduMap.addOverlay(options);

		// As in single-point mode, the marker is kept only while centerFollow is set. After the
		// camera update, pointView is flagged for redraw so its cell line tracks the new view.
		if (!tab.centerFollow) {
			tab.selectedMarker.remove();
		}
		if (location.getLatitude() != Double.MIN_VALUE) {
			if (tab.centerFollow) {
				MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(
						currentLatLng, 16.0f);
				tab.baiduMap.animateMapStatus(update);
				tab.pointView.needsRedraw = true;
				tab.pointView.invalidate();
			} else {
				MapStatusUpdate update = MapStatusUpdateFactory
						.newLatLng(currentLatLng);
				tab.baiduMap.setMapStatus(update);
				tab.pointView.needsRedraw = true;
				tab.pointView.invalidate();
			}
		}
		OverlayOptions markerOptions = new MarkerOptions().position(
				currentLatLng).icon(tab.locationIcon);
		tab.selectedMarker = (Marker) (tab.baiduMap.addOverlay(markerOptions));
		// Clearing centerFollow means only the first recorded fix zooms the map. defaultValue
		// stores this fix's time for the duplicate test on the next callback.
		tab.centerFollow = false;
		tab.defaultValue = location.getTime();
	}
	}
}

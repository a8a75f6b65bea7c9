/*
 * Shows WCDMA cell details, UE status and a neighbor-cell table as labeled two-value rows and a
 * list. onCreateView keeps the inflater. onActivityCreated later passes it to the list adapter
 * while it looks up the rows, sets their labels, wires the table to rowData and fills the rows
 * once from the DiagMonitor. After that, callers push new data through updateSystemInfo,
 * updateUeStatus and updateNeighborRows, which write into the same rows and list. A static handler
 * runs clearRunnable to blank the RLC row four seconds after the last valid UE status.
 */
package com.evrevik.netoptimaster.dash;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.service.DiagMonitor.WcdmaMeasuredResult;
import com.evrevik.netoptimaster.service.DiagMonitor.WcdmaNeibourghInfo;
import com.evrevik.netoptimaster.service.DiagMonitor.WcdmaNeighbor;
import com.evrevik.netoptimaster.service.DiagMonitor.WcdmaSystemInfo;
import com.evrevik.netoptimaster.service.DiagMonitor.WcdmaUeStatus;
import com.evrevik.netoptimaster.util.CellInfoUtil;
import com.evrevik.netoptimaster.util.ColumnAdapter;
import com.evrevik.netoptimaster.util.NetOptiUtils;
import com.evrevik.netoptimaster.util.TwoKVTblRowCtrl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WcdmaInfoFragment extends Fragment{
	/**
	 * Static, so this one handler, and the queue that holds pending clear tasks, is shared by
	 * every instance of the fragment.
	 */
	private static Handler uiHandler = new Handler();  
    public LayoutInflater inflater;
	ListView listView;
	ColumnAdapter adapter;
	DecimalFormat decimalFormat;
	private TwoKVTblRowCtrl mccMncRow, lacCiRow, rncIdRow, racUraRow, netOpModeRow, channelRow, callAccessRow;
	private TwoKVTblRowCtrl rrcStateRow, rxPowerRow, txPowerRow, txPowerMaxRow, preambleTxRow;
	TwoKVTblRowCtrl rlcRow;
	/**
	 * Backing list handed to the adapter in onActivityCreated; the updates clear and refill this
	 * same list rather than replacing it, then call notifyDataSetChanged. Each entry maps col1 to
	 * col6 to one table row.
	 */
	List rowData = new ArrayList();
	/**
	 * Measured once from the first list row plus the divider; stays 0 until the list has a row to
	 * measure.
	 */
	private int rowHeight = 0;
	private Context context = null;
	
	/**
	 * Invalid data only resets the two transmit rows; the other rows keep their last values.
	 */
	public void updateSystemInfo(WcdmaSystemInfo data){
		if (data.valid) {
			mccMncRow.setValues(data.mcc, data.mnc);
			// cellId is a string of binary digits with the least significant bit first, so it is
			// reversed before parsing: "0011" becomes "1100", which is 12. The low 16 bits are the
			// CI, so a parsed 0x12345 gives CI 0x2345 (9029). parseInt throws on any other
			// character or on a value beyond 31 bits.
			lacCiRow.setValues(data.lacId, data.cellId == null ? "" : Integer.parseInt((new StringBuilder(data.cellId).reverse().toString()), 2) & 0x0000FFFF);
			// The bits above the low 16 of the same value give the RNC ID, so 0x12345 yields 1.
			rncIdRow.setValues(data.cellId == null ? "" : Integer.parseInt((new StringBuilder(data.cellId).reverse().toString()), 2) >> 16, data.ueCamped);
			// uraId is decoded the same way but used whole.
			racUraRow.setValues(data.racId, data.uraId == null ? "" : Integer.parseInt((new StringBuilder(data.uraId).reverse().toString()), 2));
			netOpModeRow.setValues(data.networkOpMode, CellInfoUtil.getServiceMode(data.serviceType));
			channelRow.setValues(data.ulChannel, data.dlChannel);
			callAccessRow.setValues(data.callAccess, data.cellBarred);
			txPowerMaxRow.setValues(data.txPower, data.maxTxPower);
			preambleTxRow.setValues(data.preambleTx, data.maxPreambleTx);
		} else {
			txPowerMaxRow.setValues(" - ", null);
			preambleTxRow.setValues(" - ", null);
		}
	}
	
	/**
	 * Invalid status changes nothing, and any pending clear still runs on schedule.
	 */
	public void updateUeStatus(WcdmaUeStatus data){
		if (data.valid) {
			rrcStateRow.setValues(CellInfoUtil.getRrcState(data.rrcState), data.mmState);
			rxPowerRow.setValues(" - ", " - ");
			txPowerRow.setValues(" - ", null);
			// SDU counts are divided by 1024 and shown with two decimals, so 2048 becomes "2.00".
			rlcRow.setValues(decimalFormat.format(data.sduDlStat / 1024.0), decimalFormat.format(data.sduUlStat / 1024.0));
		
			// clear the RLC row if no new status arrives within 4 seconds
			uiHandler.removeCallbacks(clearRunnable);  
			uiHandler.postDelayed(clearRunnable, 4*1000);
		}
	}
	
	/**
	 * Posted by updateUeStatus to blank the RLC row.
	 */
	private Runnable clearRunnable = new ClearRowRunnable(this);

	/**
	 * Blanks the RLC row when sent a message whose what is 1.
	 */
	public Handler clearHandler = new ClearRowHandler(this);
	
	/**
	 * Rebuilds the table from one of two sources. When the table is empty or there are no measured
	 * results, the neighbor info list is shown directly, with its first entry as the active set.
	 * Otherwise the measured results are labeled AS, MN or DN, then ordered: active set,
	 * monitored, detected.
	 */
	public void updateNeighborRows(ArrayList neighbors, ArrayList measured, ArrayList neibourghInfos) {
		// When neither source applies, control falls into the measured branch, which returns early
		// on empty measured data without refreshing the list.
		if ((rowData.size() == 0 || measured == null || measured.size() == 0) && neibourghInfos != null && neibourghInfos.size() > 0) {
			rowData.clear();
			for (int i = 0; i < neibourghInfos.size(); i++) {
				WcdmaNeibourghInfo neighbor = (WcdmaNeibourghInfo)neibourghInfos.get(i);
				Map row = new HashMap();
				if (i == 0) {
					row.put("col1", "AS");
				} else {
					row.put("col1", "");
				}
				row.put("col2", neighbor.freq);
				row.put("col3", neighbor.psc);
				// Raw Ec/Io counts in half steps up from -24, and RSCP is offset by 115: raw
				// values 30 and 40 show as -9.0 and -75.
				row.put("col4", -24 + 0.5 * neighbor.ecio );
				row.put("col5", neighbor.rscp - 115);
				row.put("col6", "");
				rowData.add(row);
			}
		}else{
			if (measured == null || measured.size() == 0)
				return;
			boolean isMn;

			int mnIndex = 1, dnIndex = 1;
			int uarfcn = -1;		// wcdma freq band

			// Defaults to 0 for every index. Only type 1 and type 2 rows after the first are
			// copied into rowData below, so with null neighbors the table holds just the first
			// row.
			int[] rowType = new int[measured.size()];
			// cal row height
			if (rowHeight == 0) {
				// If the adapter is still empty the height stays 0, and measuring is tried again
				// on the next call.
				if (adapter.getCount() > 0) {
					// test measure row height
					View temp = adapter.getView(0, null, listView);
					temp.measure(0, 0);
					rowHeight = temp.getMeasuredHeight() + listView.getDividerHeight();
				}
			}
			
			List<Map> rows = new ArrayList<Map>();
			// take the UARFCN of the first measured cell that is a listed neighbor
			if (neighbors != null && neighbors.size() > 0) {
				Iterator nitr;
				WcdmaNeighbor nRow;
				Iterator mitr = measured.iterator();
				WcdmaMeasuredResult mRow;

				while (mitr.hasNext()) {
					mRow = (WcdmaMeasuredResult) mitr.next();
					nitr= neighbors.iterator();
					while (nitr.hasNext()) {
						nRow = (WcdmaNeighbor) nitr.next();
						if (mRow.psc == nRow.psc) {
							uarfcn = nRow.freq;
							break;
						}
					}
					if (uarfcn != -1) {
						break;
					}
				}
			}
			
			WcdmaMeasuredResult measuredResult;
			for (int index = 0; index < measured.size(); index++) {
				measuredResult = (WcdmaMeasuredResult) measured.get(index);
				Map row = new HashMap();
				// Index 0 is always taken as the active-set cell, whatever the neighbor list
				// holds.
				if (index  == 0) {
					// as
					row.put("col1", "AS");					
					rowType[index] = 0;
				} else if (neighbors != null) {
					Iterator nitr = neighbors.iterator();
					WcdmaNeighbor nRow = null;
					// a listed neighbor is monitored, otherwise detected
					isMn = false;
					while(nitr.hasNext()) {
						nRow = (WcdmaNeighbor) nitr.next();
						if (measuredResult.psc == nRow.psc) {
							isMn = true;
							break;
						}
					}
					
					if (isMn) {
						row.put("col1", "MN-" + mnIndex);
						rowType[index] = 1;
						mnIndex++;
					} else {
						row.put("col1", "DN-" + dnIndex);
						rowType[index] = 2;
						dnIndex++;
					}
				} else {
					row.put("col1", " ");
				}
				
				if (uarfcn != -1) {
					row.put("col2", uarfcn);
				} else {
					row.put("col2", "");
				}
				row.put("col3", measuredResult.psc);
				row.put("col4", -24 + 0.5 * measuredResult.ecno);
				row.put("col5", measuredResult.rscp - 115);
				row.put("col6", "");
				rows.add(row);
			}
			
			// add row to set
			// add active set row
			rowData.clear();
			rowData.add(rows.get(0));
			
			// add mn rows
			for (int index = 1; index < rowType.length; index++) {
				if (rowType[index] == 1) {
					rowData.add(rows.get(index));
				}
			}
			
			// add dn rows
			for (int index = 1; index < rowType.length; index++) {
				if (rowType[index] == 2) {
					rowData.add(rows.get(index));
				}
			}
		}
		
		// Both branches end here; rowHeight may still be 0 if the list has never been measured.
		adapter.notifyDataSetChanged();
		NetOptiUtils.fitListViewHeight(listView, rowHeight);	
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The hosting activity is also cast to NetOptiMaster below, so the fragment only works
		// inside that activity.
		context = getActivity();
		mccMncRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.mcc_mnc_row);
		lacCiRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.lac_cid_row);
		rncIdRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.rnc_id_row);
		racUraRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.rac_ura_row);
		netOpModeRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.netop_mode_row);
		channelRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.channel_row);
		callAccessRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.call_access_row);
		rrcStateRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.rrc_state_row);
		rxPowerRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.rx_power_row);
		txPowerRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.tx_power_row);
		mccMncRow.setLabels("MCC", "MNC");
		lacCiRow.setLabels("LAC", "CI");
		rncIdRow.setLabels("RNCID", "UECamped");
		racUraRow.setLabels("RAC", "URA");
		netOpModeRow.setLabels("NetOpMode", "SvcType");
		channelRow.setLabels("ULChannel", "DLChannel");
		callAccessRow.setLabels("CallAccess", "CellBarred");
		rrcStateRow.setLabels("RRC-State", "MM-State");
		rxPowerRow.setLabels("RxPower0", "RxPower1");
		txPowerRow.setLabels("TxPower", null);
		txPowerMaxRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.tx_power_max_row);
		preambleTxRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.preamble_tx_row);
		txPowerMaxRow.setLabels("TxPower", "MaxTxPower");
		preambleTxRow.setLabels("PreambleTx", "MaxPreambleTx");

		rlcRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.rlc_row);
		rlcRow.setLabels("RLC-DL", "RLC-UL");
		decimalFormat = new DecimalFormat("0.00");
		

		listView = (ListView) getActivity().findViewById(R.id.wcdma_neibors_listview);
		ViewGroup header = (ViewGroup) getActivity().findViewById(R.id.wcdma_neibors_listview_header);
		
		((TextView) header.findViewById(R.id.col_2)).setText("UARFCN DL");
		((TextView) header.findViewById(R.id.col_3)).setText("PSC");
		((TextView) ((RelativeLayout) header.findViewById(R.id.col_4)).findViewById(R.id.col_4_top)).setText("Ec/Io");
		((TextView) ((RelativeLayout) header.findViewById(R.id.col_5)).findViewById(R.id.col_5_top)).setText("RSCP");
		((TextView) ((RelativeLayout) header.findViewById(R.id.col_6)).findViewById(R.id.col_6_top)).setText(" ");
		
		// inflater was stored by onCreateView, which the fragment lifecycle runs before
		// onActivityCreated. Later updates refill rowData and call notifyDataSetChanged on this
		// adapter.
		adapter = new ColumnAdapter(3, inflater,
				rowData, R.layout.row_listview_wcdma_neibor,	
				new String[] { "col1", "col2", "col3", "col4", "col5", "col6"}, 
				new int[] { R.id.col_1, R.id.col_2, R.id.col_3, R.id.col_4, R.id.col_5, R.id.col_6},
				context);
		listView.setAdapter(adapter);
		
		// update data
		DiagMonitor monitor = ((NetOptiMaster)context).getDiagMonitor();
		// Without a monitor the rows keep their layout defaults until the first update. The
		// neighbor table is filled only through updateNeighborRows.
		if (monitor != null) {
			updateSystemInfo(monitor.getWcdmaSystemInfo());
			updateUeStatus(monitor.getWcdmaUeStatus());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.wcdma_info, container, false);
	}
    
}

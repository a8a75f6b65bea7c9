/*
 * Fills a GSM dashboard from DiagMonitor data, with serving-cell parameters in labelled two-value
 * rows and neighbour cells in a six-column list. onCreateView keeps the inflater, and
 * onActivityCreated finds the rows, binds a ColumnAdapter to neighbourRows and does a first fill.
 * After that, updateGsmStatus and updateNeighbourCells are called with fresh data. The two updates
 * share rows: the serving-cell list row copies its BSIC from bsicBandRow, and the neighbour update
 * writes Band and BCCH into rows the status update also fills. Neither update may run before
 * onActivityCreated, because the row fields are null until then.
 */
package com.evrevik.netoptimaster.dash;

import android.content.Context;
import android.os.Bundle;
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
import com.evrevik.netoptimaster.util.CellInfoUtil;
import com.evrevik.netoptimaster.util.NetOptiUtils;
import com.evrevik.netoptimaster.util.TwoKVTblRowCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsmDashFragment extends Fragment {
	
	public LayoutInflater inflater;
	ListView listView;
	private Context context = null;
	/**
	 * Height of one list row plus its divider, measured once; 0 means it has not been measured
	 * yet.
	 */
	private int listHeight = 0;

	com.evrevik.netoptimaster.util.ColumnAdapter adapter;

	public TwoKVTblRowCtrl txPowerTaRow;
	private TwoKVTblRowCtrl mccMncRow;
	private TwoKVTblRowCtrl lacCiRow ;
	private TwoKVTblRowCtrl bsicBandRow ;
	private TwoKVTblRowCtrl timeSlotRow ;
	private TwoKVTblRowCtrl channelRow ;
	private TwoKVTblRowCtrl subChannelRow ;
	private TwoKVTblRowCtrl hoppingFreqRow ;
	private TwoKVTblRowCtrl hsnRow ;
	private TwoKVTblRowCtrl rxLevRow ;
	private TwoKVTblRowCtrl rxQualRow ;
	private TwoKVTblRowCtrl rlTimeoutRow ;
	private TwoKVTblRowCtrl dtxRow ;

	/**
	 * Set just before the first fill, so that an invalid status still writes the static cell
	 * fields instead of only dashes.
	 */
	private boolean initPending = false;
	/**
	 * Backing list of the adapter; it is cleared and refilled in place, so the adapter shows the
	 * new rows after notifyDataSetChanged.
	 */
	List<Map<String, Object>> neighbourRows = new ArrayList<Map<String,Object>>();
	/**
	 * Time in seconds and the levels in dBm of the first three cells, appended to ncList.
	 */
	double smples[] = new double[4];
	List ncList = new ArrayList();
	
	public void updateGsmStatus(DiagMonitor.GsmStatusInfo m)
	{
		// An invalid status outside the first fill blanks only the measurement rows and keeps the
		// last cell identity on screen.
		if(!m.valid && !initPending)
		{
			rxLevRow.setValues(" - ", " - ");
			rxQualRow.setValues(" - ", " - ");
			rlTimeoutRow.setValues(" - ", " - ");
			txPowerTaRow.setValues(" - ", " - ");
			dtxRow.setValues(" - ", null);
			return;
		}
		initPending = false;
		
		if (m.laiCell!=null&&m.laiCell.contains("/")) {
			// Expects MCC, MNC and LAC in the first three parts; LAC and CI are shown in decimal
			// and then hex, so 4660 becomes "4660/1234".
			String temp[] = m.laiCell.split("/");
			mccMncRow.setValues(temp[0], temp[1]);
			lacCiRow.setValues(temp[2] + "/"+Integer.toHexString(Integer.parseInt(temp[2])), m.cellId + "/"+Integer.toHexString(m.cellId ));
			
		}
		// BSIC is shown as NCC-BCC with the combined value BCC + NCC*8, so NCC 3 and BCC 5 give
		// "3-5(29)".
		bsicBandRow.setValues(m.ncc + "-"+ m.bcc + "(" + (m.bcc + m.ncc*8) + ")", null);
		
		timeSlotRow.setValues(m.timeSlot, m.cipheringAlgorithm);
		String chType, chMode;
		// A zero dcc is shown as BCCH with signalling only; otherwise type names containing Half
		// or Full are shortened to TCH/H or TCH/F.
		if(m.dcc == 0) {
			chType = "BCCH";chMode = "SignalingOnly";
		} else {
			chType = m.channelType + "\n";
			chMode = m.channelMode + "\n";
			if(m.channelType.contains("Half")) {
				chType = "TCH/H\n";
			} else {
				if(m.channelType.contains("Full")) {
					chType = "TCH/F\n";
				}
			}
		}
		channelRow.setValues(chType, chMode);
		subChannelRow.setValues(m.subChannelNumber, m.maio);
		// Counts the slash-separated hopping frequencies; above three, a line break follows the
		// count so the list starts on its own line.
		int freqLen = m.freqList.split("/").length;
		if(freqLen > 3 ) {
			hoppingFreqRow.setValues(freqLen + "\r\n", m.freqList);
		} else {
			hoppingFreqRow.setValues(freqLen, m.freqList);
		}
		hsnRow.setValues(m.hoppingSequenceNumber, null);
		
		if(m.valid) {
			if(m.dcc == 0) {
				rxLevRow.setValues(" - ", " - ");
				rxQualRow.setValues(" - ", " - ");
			} else {
				// The raw level minus 110.5 gives dBm, so 40 gives -70.5dBm.
				rxLevRow.setValues(m.rxLevFull - 110.5 + "dBm", m.rxLevSub - 110.5 + "dBm");
				rxQualRow.setValues(m.rxQualFull, m.rxQualSub);
			}
			rlTimeoutRow.setValues(m.rl_timout_cur, m.rl_timeout_max);
			txPowerTaRow.setValues(CellInfoUtil.getRxLevel(m.arfcn, m.txPowerLevel	) + "dBm", m.ta );
			dtxRow.setValues(m.dtx, null);
			
			// Copies the BSIC row's text into the serving-cell list row so the two match.
			if(neighbourRows.size() > 0){
				neighbourRows.get(0).put("col3", bsicBandRow.getText(0));	
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	public void updateNeighbourCells(ArrayList<DiagMonitor.GsmInfo> ncells)
	{
		// Measures the first list item once, as soon as the adapter has a row, so the list can be
		// sized to fit.
		if (listHeight == 0&&adapter.getCount() > 0) {
			View listItem = adapter.getView(0, null, listView);
			listItem.measure(0, 0);
			listHeight = listItem.getMeasuredHeight()
					+ listView.getDividerHeight();
		}
		neighbourRows.clear();
		for(int i=0;i<ncells.size(); i++)
		{
			Map<String, Object> map = new HashMap<String, Object>();
			// Index 0 is the serving cell; its ARFCN also fills the Band and BCCH rows, and its
			// BSIC comes from the status row rather than the neighbour data.
			if(i==0) {
				map.put("col1", "SrvCell");//名称
				bsicBandRow.setValues(null, CellInfoUtil.getBandName(ncells.get(0).arfcn));
				hsnRow.setValues(null, ncells.get(0).arfcn);
			}
			else {map.put("col1", "NCell-"+i);} 
			
			map.put("col2", ncells.get(i).arfcn);//频率
			if(i == 0){ map.put("col3", bsicBandRow.getText(0));}
			else map.put("col3", ncells.get(i).ncc + "-"+ ncells.get(i).bcc + "("+(ncells.get(i).bcc+ncells.get(i).ncc*8) + ")");//bsic
			map.put("col4", String.valueOf(ncells.get(i).rxlev - 110.5));//rxLev增加精度
			// A C1 or C2 of zero is shown as an empty cell.
			map.put("col5",  ncells.get(i).c1 == 0?"" : ncells.get(i).c1);//c1
			map.put("col6",  ncells.get(i).c2 == 0?"" : ncells.get(i).c2);//c2
			neighbourRows.add(map);
		}
		
		// The division is done on integers before widening, so the time is in whole seconds.
		double time_s = System.currentTimeMillis()/1000;
		// Samples are taken only when there are more than three cells, so indices 0 to 2 always
		// exist.
		if(ncells.size() > 3)
		{
			smples[0] = time_s;
			smples[1] = ncells.get(0).rxlev - 110.5;
			smples[2] = ncells.get(1).rxlev - 110.5;
			smples[3] = ncells.get(2).rxlev - 110.5;
			ncList.add(smples);
		}
		
		adapter.notifyDataSetChanged();
		NetOptiUtils.fitListViewHeight(listView, listHeight);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		context = getActivity();

		listView = (ListView) getActivity().findViewById(R.id.gsm_dash_nccell_list);
		ViewGroup headerView = (ViewGroup) getActivity().findViewById(R.id.gsm_dash_nccell_header);
		((TextView)headerView.findViewById(R.id.col3_2_id)).setText("ARFCN");
		((TextView)headerView.findViewById(R.id.col3_3_id)).setText("BSIC");
		((TextView)((RelativeLayout)headerView.findViewById(R.id.col3_4_id)).findViewById(R.id.col3_4_name)).setText("RxLev dBm");
		((TextView)((RelativeLayout)headerView.findViewById(R.id.col3_5_id)).findViewById(R.id.col3_5_name)).setText("C1");
		((TextView)((RelativeLayout)headerView.findViewById(R.id.col3_6_id)).findViewById(R.id.col3_6_name)).setText("C2");
		
		// The adapter maps keys col1 to col6 onto the item's six columns and relies on the
		// inflater stored in onCreateView.
		adapter = new com.evrevik.netoptimaster.util.ColumnAdapter(1, inflater, neighbourRows, R.layout.dash_column_item, new String[] { "col1", "col2", "col3", "col4", "col5", "col6" }, new int[] {R.id.col3_1_id, R.id.col3_2_id, R.id.col3_3_id, R.id.col3_4_id, R.id.col3_5_id, R.id.col3_6_id }, context);
		listView.setAdapter(adapter);
		
		mccMncRow  = (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_mcc_mnc_row);
		lacCiRow   = (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_lac_ci_row);
		bsicBandRow= (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_bsic_band_row);
		timeSlotRow= (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_ts_cipher_row);
		channelRow = (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_ch_type_row);
		subChannelRow=(TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_sub_maio_row);
		hoppingFreqRow = (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_cell_hopping_list);
		hsnRow = (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_cell_hsn);
		mccMncRow.setLabels("MCC", "MNC");
		lacCiRow.setLabels("LAC", "CI");
		bsicBandRow.setLabels("BSIC", "Band");
		
		timeSlotRow.setLabels("TimeSlot", "Cipher-Alg");
		channelRow.setLabels("Ch-Type", "Ch-Mode");
		subChannelRow.setLabels("Sub-Ch", "MAIO");
		hoppingFreqRow.setLabels("Hop-Ch", "Hop-Freq");
		hsnRow.setLabels("HSN", "BCCH");
		rxLevRow = (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_rxlev_row);
		rxQualRow = (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_rxqual_row);
		rlTimeoutRow = (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_trlt_row);
		txPowerTaRow = (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_txp_ta_row);
		dtxRow = (TwoKVTblRowCtrl)getActivity().findViewById(R.id.gsm_dash_dtx_row);
		rxLevRow.setLabels("RxLevFull", "RxLevSub");
		rxQualRow.setLabels("RxQualFull", "RxQualSub");
		rlTimeoutRow.setLabels("RL-TO-Cur", "RL-TO-Max");
		txPowerTaRow.setLabels("TxPower", "TA");
		dtxRow.setLabels("DTX", null);
	
		mccMncRow.hideDivider();
		rxLevRow.hideDivider();
		// The activity must be a NetOptiMaster; if there is no monitor, the screen shows only its
		// labels until the first update.
		DiagMonitor monitor = ((NetOptiMaster)context).getDiagMonitor();
		if(monitor != null) {
			initPending = true;
			updateGsmStatus(monitor.getGsmStatusInfo());
			// The neighbour list is read under the DiagMonitor class lock; the status update runs
			// first, so row 0 picks up the fresh BSIC.
			synchronized (DiagMonitor.class) {
				updateNeighbourCells(monitor.getGsmInfoList());
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept for the adapter created in onActivityCreated.
		this.inflater = inflater;
		return inflater.inflate(R.layout.dash_gsm_layout, container, false);
	}
}

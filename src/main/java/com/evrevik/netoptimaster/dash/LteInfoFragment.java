/*
 * Shows LTE cell parameters in a dashboard fragment: a table of two-column key/value rows for the
 * serving cell and system information, plus a list whose first row is the serving cell and whose
 * remaining rows are neighbours. onCreateView inflates the layout and keeps the inflater and title
 * view. onActivityCreated then looks up the rows through the activity, labels them, builds the
 * list adapter over the shared rows list, and paints an initial snapshot from the activity's
 * DiagMonitor. After that, showServingInfo, showSystemInfo and showNeighbourList each repaint
 * their part from the data passed in, so they must not be called before onActivityCreated has
 * bound the views.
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
import com.evrevik.netoptimaster.log.CellRecord;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.service.DiagMonitor.LteNeibourghInfo;
import com.evrevik.netoptimaster.service.DiagMonitor.LteServingInfo;
import com.evrevik.netoptimaster.service.DiagMonitor.LteSystemInfo;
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

public class LteInfoFragment extends Fragment {
    private Context context = null;
    /**
     * Set true just before the initial refresh and cleared by the first showSystemInfo call, so
     * that call paints even invalid system info exactly once.
     */
    private boolean pendingSystemInfo = false; ///< 首次刷新时即使数据无效也显示系统信息

    private TwoKVTblRowCtrl mccMncRow;         ///< MCC/MNC信息行
    private TwoKVTblRowCtrl tacEciRow;         ///< TAC/ECI信息行
    private TwoKVTblRowCtrl pciBandRow;        ///< PCI/Band信息行
    private TwoKVTblRowCtrl earfcnDuplexRow;   ///< Earfcn/DuplexMode信息行
    private TwoKVTblRowCtrl sinrRssiRow;       ///< SINR/RSSI信息行
    private TwoKVTblRowCtrl sinr0Row;          ///< SINR0/RSSI0信息行
    private TwoKVTblRowCtrl sinr1Row;          ///< SINR1/RSSI1信息行
    private TwoKVTblRowCtrl rsrpRsrqRow;       ///< RSRP/RSRQ信息行
    private TwoKVTblRowCtrl rsrp0Row;          ///< RSRP0/RSRQ0信息行
    private TwoKVTblRowCtrl rsrp1Row;          ///< RSRP1/RSRQ1信息行
    private TwoKVTblRowCtrl bandwidthRow;      ///< BandWidth信息行
    private TwoKVTblRowCtrl frequencyRow;      ///< Frequency信息行

    private TextView lteTitle;

    private DiagMonitor monitor; ///< 诊断监视器

    /**
     * Backing list of the adapter; each entry maps keys col1..col6 to cell values, and
     * showNeighbourList clears and refills it in place rather than replacing it, then notifies the
     * adapter.
     */
    List rows = new ArrayList(); ///< 列表数据列
    /**
     * Height in pixels of one list item plus one divider, measured once from the first adapter
     * item; 0 means not measured yet.
     */
    private int listHeight = 0;
    private int dlFreq = 0;      ///< 下行频率
    private int upFreq = 0;      ///< 上行频率

    private OutDoorMapFragmentTab tab = null;
    private int servingEarfcn = 0;
    private int servingPci = 0;

    ListView listView; ///< 列表组件
    ColumnAdapter adapter; ///< 列表数据列适配器

    DecimalFormat format; ///< 数值格式化
    public LayoutInflater inflater;

    
    /**
     * 显示主服小区信息.<p>
     */
    public void showServingInfo(LteServingInfo servingInfo) {
        // Sets the title to the name of the station record whose frequency and PCI match the
        // serving EARFCN and PCI; with no match the title keeps its previous text, and with
        // several matches the last one wins.
        tab = ((NetOptiMaster)context).getOutDoorMapTab();
        if(tab != null) {
        	ArrayList stationList = tab.getStationList();
        	if(stationList != null) {
            	Iterator iterator = stationList.iterator();
            	while(iterator.hasNext()) {
            		CellRecord record = (CellRecord)iterator.next();
            		if(record.frequency == servingInfo.e_arfcn && record.pci == servingInfo.pci) {
            			lteTitle.setText("LTE系统参数："+"(当前小区："+record.cellName+")");
            		}
            	}
        	}
        }
    	
    	servingEarfcn = servingInfo.e_arfcn;
    	servingPci = servingInfo.pci;
    	
        // Valid data fills the first column of the PCI and EARFCN rows and both columns of the
        // signal rows; the Band and DuplexMode columns get null here because showSystemInfo
        // supplies them.
        if(servingInfo.valid) {
            // At least one integer digit and exactly two decimals, e.g. an RSSI of -75.456 shows
            // as -75.46; SINR values are shown unformatted via String.valueOf.
            DecimalFormat df = new DecimalFormat("##0.00");
            
            pciBandRow.setValues(servingInfo.pci, null);
            earfcnDuplexRow.setValues(servingInfo.e_arfcn, null); // duplexMode在SystemInfo报文到达时更新
            sinrRssiRow.setValues(String.valueOf(servingInfo.sinr), String.valueOf(df.format(servingInfo.rssi)));
            sinr0Row.setValues(String.valueOf(servingInfo.sinr0), String.valueOf(df.format(servingInfo.rssi0)));
            sinr1Row.setValues(String.valueOf(servingInfo.sinr1), String.valueOf(df.format(servingInfo.rssi1)));
            rsrpRsrqRow.setValues(String.valueOf(df.format(servingInfo.rsrp)), String.valueOf(df.format(servingInfo.rsrq)));
            rsrp0Row.setValues(String.valueOf(df.format(servingInfo.rsrp0)), String.valueOf(df.format(servingInfo.rsrq0)));
            rsrp1Row.setValues(String.valueOf(df.format(servingInfo.rsrp1)), String.valueOf(df.format(servingInfo.rsrq1)));
        }
        else { // 无效数据，显示空信息
            pciBandRow.setValues(" - ", null);
            earfcnDuplexRow.setValues(" - ", null);
            sinrRssiRow.setValues(" - ", " - ");
            sinr0Row.setValues(" - ", " - ");
            sinr1Row.setValues(" - ", " - ");
            rsrpRsrqRow.setValues(" - ", " - ");
            rsrp0Row.setValues(" - ", " - ");
            rsrp1Row.setValues(" - ", " - ");
        }
    }

    /**
     * 显示系统信息.<p>
     */
    public void showSystemInfo(LteSystemInfo systemInfo) {
        // Invalid data is skipped, leaving the last values on screen, except on the first call
        // after onActivityCreated, when pendingSystemInfo forces one repaint.
        if(systemInfo.valid || pendingSystemInfo) {
            pendingSystemInfo = false;
            // MNC is zero-padded to two digits, e.g. 1 becomes 01.
            mccMncRow.setValues(systemInfo.mcc, String.format("%02d", systemInfo.mnc));
            tacEciRow.setValues(systemInfo.tac, NetOptiUtils.formatCellId(systemInfo.ci));
            pciBandRow.setValues(null, systemInfo.freqBandIndicator);
            dlFreq = systemInfo.dlFreq;
        	upFreq = systemInfo.upFreq;
            // Duplex mode is inferred from the two raw frequencies: different values, e.g. 100 and
            // 18100, give FDD, equal values give TDD, and if either is 0 the DuplexMode column is
            // not written.
            if(dlFreq != 0 && upFreq !=0) {
            	if(dlFreq != upFreq) {
            		earfcnDuplexRow.setValues(null,"FDD");
            	}
            	else {
            		earfcnDuplexRow.setValues(null,"TDD");
            	}
            }
            bandwidthRow.setValues(systemInfo.dlBandwith, systemInfo.ulBandwith);
            // Frequencies are converted by CellInfoUtil from the raw dlFreq and upFreq values and
            // suffixed with MHZ.
            frequencyRow.setValues(CellInfoUtil.getDlFrequency(systemInfo.dlFreq)+"MHZ", CellInfoUtil.getUlFrequency(systemInfo.upFreq)+"MHZ");
        }
    }

    /**
     * 显示ListView里面的邻区列表(首行为主服小区).<p>
     */
    public void showNeighbourList(ArrayList neibList) {
        // Measured only once, and only after the adapter holds a row, so the initial call from
        // onActivityCreated (rows still empty) skips this and a later call measures; measure(0, 0)
        // passes unspecified specs so the item reports its natural height.
        if(listHeight == 0 && adapter.getCount() > 0) { // 调整ListView高度
            View listItem = adapter.getView(0, null, listView);
            listItem.measure(0, 0); // 计算子View的宽高
            listHeight = listItem.getMeasuredHeight() + listView.getDividerHeight();
        }

        rows.clear();

        // The serving row comes from the DiagMonitor, not from neibList, so the list holds
        // neibList.size() + 1 rows; e.g. three neighbours yield SrvCell, NCell-1, NCell-2 and
        // NCell-3.
        monitor = ((NetOptiMaster)context).getDiagMonitor(); // 显示Serving数据
        for(int i = 0; i < neibList.size() + 1; i++) {
            Map row = new HashMap();
            if(i == 0 && monitor != null) {
                row.put("col1", "SrvCell");
                row.put("col2", monitor.getLteServingInfo().e_arfcn);
                // The serving band is taken from the system info's band indicator, while neighbour
                // bands are derived from their EARFCN; the PCI column shows the serving PCI but
                // each neighbour's cell_id.
                row.put("col3", monitor.getLteSystemInfo().freqBandIndicator);
                row.put("col4", monitor.getLteServingInfo().pci);
                row.put("col5", format.format(monitor.getLteServingInfo().rsrp));
                row.put("col6", format.format(monitor.getLteServingInfo().rsrq));
            }
            else {
                LteNeibourghInfo neibInfo = (LteNeibourghInfo)neibList.get(i-1);
                row.put("col1", "NCell-"+i);
                row.put("col2", neibInfo.e_arfcn);
                row.put("col3", CellInfoUtil.earfcnToBand(neibInfo.e_arfcn));
                row.put("col4", neibInfo.cell_id);
                row.put("col5", format.format(neibInfo.rsrp));
                row.put("col6", format.format(neibInfo.rsrq));
            }
            rows.add(row);
        }
        // Repaints the list from the refilled rows, then sizes the ListView using the measured
        // per-item height.
        adapter.notifyDataSetChanged();
        NetOptiUtils.fitListViewHeight(listView, listHeight);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // showServingInfo, showNeighbourList and the refresh below cast this context to
        // NetOptiMaster, so the hosting activity must be one.
        context = getActivity();

        // Rows are found through the activity, since by this callback the view built in
        // onCreateView is part of the activity's view hierarchy.
        mccMncRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.mccMncRow);
        tacEciRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.tacEciRow);
        pciBandRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.pciBandRow);
        earfcnDuplexRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.earfcnDuplexRow);
        sinrRssiRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.sinrRssiRow);
        sinr0Row = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.sinr0Row);
        sinr1Row = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.sinr1Row);
        rsrpRsrqRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.rsrpRsrqRow);
        rsrp0Row = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.rsrp0Row);
        rsrp1Row = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.rsrp1Row);
        bandwidthRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.bandwidthRow);
        frequencyRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.frequencyRow);

        // 初始化列标签
        mccMncRow.hideDivider();
        mccMncRow.setLabels("MCC", "MNC");
        tacEciRow.setLabels("TAC", "ECI");
        pciBandRow.setLabels("PCI", "Band");
        earfcnDuplexRow.setLabels("EARFCN", "DuplexMode");
        sinrRssiRow.setLabels("SINR", "RSSI");
        sinr0Row.setLabels("SINR0", "RSSI0");
        sinr1Row.setLabels("SINR1", "RSSI1");
        rsrpRsrqRow.setLabels("RSRP", "RSRQ");
        rsrp0Row.setLabels("RSRP0", "RSRQ0");
        rsrp1Row.setLabels("RSRP1", "RSRQ1");
        bandwidthRow.setLabels("DL-BW", "UL-BW");
        frequencyRow.setLabels("DL-Freq", "UL-Freq");

        // Two-decimal format for RSRP and RSRQ in the list, e.g. -98.5 shows as -98.50.
        format = new DecimalFormat("0.00");

        listView = (ListView)getActivity().findViewById(R.id.Lte_Neb_list);
        // 绑定列标题
        ViewGroup columnTitle = (ViewGroup) getActivity().findViewById(R.id.nbListTitle);
        ((TextView) columnTitle.findViewById(R.id.nbList_earfcn)).setText("EARFCN");
        ((TextView) columnTitle.findViewById(R.id.nbList_band)).setText("Band");
        ((TextView) ((RelativeLayout) columnTitle.findViewById(R.id.nbList_pci)).findViewById(R.id.nbPciText)).setText("PCI");
        ((TextView) ((RelativeLayout) columnTitle.findViewById(R.id.nbList_rsrp)).findViewById(R.id.nbRsrpText)).setText("RSRP");
        ((TextView) ((RelativeLayout) columnTitle.findViewById(R.id.nbList_rsrq)).findViewById(R.id.nbRsrqText)).setText("RSRQ");
        // 初始化邻区列表数据适配器
        adapter = new ColumnAdapter(2, inflater, rows, R.layout.lte_nb_list_item,
                    new String[] {"col1", "col2", "col3", "col4", "col5", "col6"},
                    new int[] {R.id.nbList_modeNeiber, R.id.nbList_earfcn, R.id.nbList_band, R.id.nbList_pci, R.id.nbList_rsrp, R.id.nbList_rsrq}, context);
        // The adapter maps keys col1..col6 of each rows entry onto the six item views in the same
        // order, inflating items with the inflater kept by onCreateView.
        listView.setAdapter(adapter);


        // 尝试刷新一下数据
        monitor = ((NetOptiMaster)context).getDiagMonitor();
        if(monitor != null) {
            // pendingSystemInfo lets the first system-info paint go through even if the monitor's
            // data is not yet valid.
            pendingSystemInfo = true;
            showServingInfo(monitor.getLteServingInfo());
            showSystemInfo(monitor.getLteSystemInfo());
            // The neighbour list is read and copied into rows while holding the lock on
            // DiagMonitor.class.
            synchronized (DiagMonitor.class) {
                showNeighbourList(monitor.getLteNeibourghList());
            }
        }
 }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.lte_param_view, container, false);
        // Kept for the adapter built in onActivityCreated, which the fragment lifecycle runs after
        // this callback.
        this.inflater = inflater;
        lteTitle = (TextView)view.findViewById(R.id.lteTitle);
        return view;

    }

}

/*
 * Shows LTE UE state, physical-channel parameters and PDCP/RLC throughput as two-column key/value
 * rows in a dashboard fragment. onCreateView inflates the layout and keeps the inflater;
 * onActivityCreated then finds the rows through the activity, sets their labels and dividers, and
 * paints an initial snapshot from the activity's DiagMonitor if one exists. showUeStatus,
 * showPhysicalChannel and showThroughput each repaint one group of rows from the object passed in,
 * writing " - " placeholders when it is marked invalid, and rely on onActivityCreated having bound
 * the rows first.
 */
package com.evrevik.netoptimaster.dash;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.service.DiagMonitor;
import com.evrevik.netoptimaster.service.DiagMonitor.LteDataThroughput;
import com.evrevik.netoptimaster.service.DiagMonitor.LtePhysicalChannelInfo;
import com.evrevik.netoptimaster.service.DiagMonitor.LteUeStatus;
import com.evrevik.netoptimaster.util.CellInfoUtil;
import com.evrevik.netoptimaster.util.TwoKVTblRowCtrl;

import java.text.DecimalFormat;

public class LteUeFragment extends Fragment {
    private Context context = null;

    private TwoKVTblRowCtrl ueStateRow;     ///< EMM状态信息行
    private TwoKVTblRowCtrl mmeRow;         ///< MME信息行
    private TwoKVTblRowCtrl tmsiQciRow;     ///< M-TMSI/QCI信息行
    private TwoKVTblRowCtrl raCRntiRow;     ///< RA-RNTI/C-RNTI信息行
    private TwoKVTblRowCtrl rrcStateRow;
    private TwoKVTblRowCtrl prachRow;
    private TwoKVTblRowCtrl puschPucchRow;
    private TwoKVTblRowCtrl srsPathLossRow;
    private TwoKVTblRowCtrl mcsRbRow;
    private TwoKVTblRowCtrl rntiRow;
    private TwoKVTblRowCtrl tmModeRow;
    private TwoKVTblRowCtrl pdcpRow;
    private TwoKVTblRowCtrl rlcRow;

    public LayoutInflater inflater;
    /**
     * One decimal place, used only for the throughput rows.
     */
    DecimalFormat format; ///< 数值格式化

    public void showThroughput(LteDataThroughput dataThroughput) {
        // Each raw counter is divided by 1024 and shown with one decimal, e.g. 2560 becomes 2.5.
        if(dataThroughput.valid) {
            // 显示吞吐率(除以1024)
            pdcpRow.setValues(format.format(dataThroughput.pdcpDlStat / 1024.0), format.format(dataThroughput.pdcpUlStat / 1024.0));
            rlcRow.setValues(format.format(dataThroughput.rlcDlStat / 1024.0), format.format(dataThroughput.rlcUlStat / 1024.0));
        }
        else {
            pdcpRow.setValues(" - ", " - ");
            rlcRow.setValues(" - ", " - ");
        }
    }

    public void showPhysicalChannel(LtePhysicalChannelInfo pchInfo) {
        if(pchInfo.valid) {
            prachRow.setValues(pchInfo.prachTxPower, pchInfo.rachTimingAdvance);
            puschPucchRow.setValues(pchInfo.puschTransmitPower, pchInfo.pucchTransmitPower);
            srsPathLossRow.setValues(pchInfo.srsTransmitPower, pchInfo.dlPathLoss);
            mcsRbRow.setValues(pchInfo.mcsIndex, pchInfo.nRBs);
            rntiRow.setValues(pchInfo.rnti, pchInfo.rntiType);
            // Valid data writes only the first column of the TM mode row, while the invalid branch
            // writes placeholders to both columns.
            tmModeRow.setValues(pchInfo.tmMode, null);
        }
        else {
            prachRow.setValues(" - ", " - ");
            puschPucchRow.setValues(" - ", " - ");
            srsPathLossRow.setValues(" - ", " - ");
            mcsRbRow.setValues(" - ", " - ");
            rntiRow.setValues(" - ", " - ");
            tmModeRow.setValues(" - ", " - ");
        }
    }

    public void showUeStatus(LteUeStatus ueStatus) {
        if(ueStatus.valid) {
            ueStateRow.setValues(ueStatus.emmState, ueStatus.emmSubState);
            mmeRow.setValues(ueStatus.nmeGroupId, ueStatus.mmeCode);
            // The M-TMSI string is parsed as a decimal long and shown in hex, e.g. "305419896"
            // becomes 12345678; a string that is not a decimal long makes Long.parseLong throw
            // NumberFormatException.
            tmsiQciRow.setValues(Long.toHexString(Long.parseLong(ueStatus.mtmsi)), ueStatus.qci);
            raCRntiRow.setValues(ueStatus.raRnti, ueStatus.cRnti);
            // The RRC state is turned into text by CellInfoUtil; this row's second column is
            // unlabelled and left null.
            rrcStateRow.setValues(CellInfoUtil.getConnectionState(ueStatus.rrcState), null);
        }
        else {
            ueStateRow.setValues(" - ", " - ");
            mmeRow.setValues(" - ", " - ");
            tmsiQciRow.setValues(" - ", " - ");
            raCRntiRow.setValues(" - ", " - ");
            rrcStateRow.setValues(" - ", null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The refresh below casts this context to NetOptiMaster, so the hosting activity must be
        // one.
        context = getActivity();
        format = new DecimalFormat("0.0");

        // 初始化UE状态的各个行
        ueStateRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.ueStateRow);
        mmeRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.mmeRow);
        tmsiQciRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.tmsiQciRow);
        raCRntiRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.raCRntiRow);
        rrcStateRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.rrcStateRow);
        prachRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.prachRow);
        puschPucchRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.puschPucchRow);
        srsPathLossRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.srsPathLossRow);
        mcsRbRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.mcsRbRow);
        rntiRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.rntiRow);
        tmModeRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.tmModeRow);
        pdcpRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.pdcpRow);
        rlcRow = (TwoKVTblRowCtrl) getActivity().findViewById(R.id.rlcRow);

        // 初始化列标签
        ueStateRow.setLabels("EMM-State", "EMM-SubSt");
        mmeRow.setLabels("MME-GrpId", "MME-Code");
        tmsiQciRow.setLabels("M-TMSI", "QCI");
        raCRntiRow.setLabels("RA-RNTI", "C-RNTI");
        rrcStateRow.setLabels("RRC-State", null);
        prachRow.setLabels("PRACHTxPower", "RACH-TA");
        puschPucchRow.setLabels("PUSCHTxPower", "PUCCHTxPower");
        srsPathLossRow.setLabels("SRSTxPower", "DLPathLoss");
        mcsRbRow.setLabels("MCSIndex", "DLRBS");
        rntiRow.setLabels("RNTI", "RNTIType");
        tmModeRow.setLabels("TMMOD", null);
        pdcpRow.setLabels("PDCP-DL", "PDCP-UL");
        rlcRow.setLabels("RLC-DL", "RLC-UL");

        // Dividers are hidden on the first row of each of the three groups: UE status, physical
        // channel and throughput.
        ueStateRow.hideDivider();
        prachRow.hideDivider();
        pdcpRow.hideDivider();

        // 尝试刷新一下数据
        DiagMonitor monitor = ((NetOptiMaster)context).getDiagMonitor();
        // Without a DiagMonitor the rows keep their layout defaults until one of the show methods
        // is called.
        if(monitor != null) {
            showUeStatus(monitor.getLteUeStatus());
            showPhysicalChannel(monitor.getLtePhysicalChannelInfo());
            showThroughput(monitor.getLteDataThroughput());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        this.inflater = inflater;
        // The returned view is not searched here; the rows are looked up through the activity in
        // onActivityCreated, which runs after this callback.
        return inflater.inflate(R.layout.lte_ue_view, container, false);
    }
}

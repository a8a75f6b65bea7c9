/*
 * Shows the signal-term help screen as three tappable lists: GSM topics, LTE topics and LTE status
 * topics. Each setup method finds its container by id, adds its labels, rebuilds the list and
 * attaches a click listener that receives this activity.
 */
package com.evrevik.netoptimaster.setting;

import android.os.Bundle;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.uilistview.ui.UiListView;

public class HelpActivity extends android.support.v7.app.g
{
    private UiListView gsmList;
    private UiListView lteList;
    private UiListView lteStatusList;

    private void setupGsmList()
    {
        gsmList = (UiListView) findViewById(R.id.settings_container);
        gsmList.addItem("GSM系统参数");
        gsmList.addItem("GSM无线参数");
        gsmList.addItem("GSM服务/邻区列表");

        // Rebuild runs only after every label has been added, and the click listener is attached
        // after that.
        gsmList.rebuild();
        gsmList.setClickListener(new HelpGsmItemListener(this));
    }

    private void setupLteList()
    {
        lteList = (UiListView) findViewById(R.id.settings_container_lte);
        lteList.addItem("LTE系统参数");
        lteList.addItem("LTE邻区列表");

        lteList.rebuild();
        lteList.setClickListener(new HelpLteItemListener(this));
    }

    private void setupLteStatusList()
    {
        lteStatusList = (UiListView) findViewById(R.id.settings_container_lte_other);
        lteStatusList.addItem("LTE终端状态");
        lteStatusList.addItem("LTE物理信道");
        lteStatusList.addItem("LTE数据速率");

        lteStatusList.rebuild();
        lteStatusList.setClickListener(new HelpLteOtherItemListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("帮助-信号名词解释");
        // The layout must be set before the setup calls, since each one looks its list up by id
        // and would get null without it.
        setContentView(R.layout.help_activity);
        setupGsmList();
        setupLteList();
        setupLteStatusList();
    }
}

/*
 * Manages the offline city maps kept on the device: lists each downloaded city with its share on
 * the device and whether an update is on offer, and removes a city's map from its row's button.
 * Changes reported by the offline map store refresh the list.
 */
package com.evrevik.netoptimaster.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.evrevik.netoptimaster.R;

import java.util.ArrayList;

public class OfflineDemo extends android.support.v7.app.g implements MKOfflineMapListener
{
    MKOfflineMap offlineMap;
    /**
     * The maps on the device, as the adapter shows them; replaced by updateView.
     */
    ArrayList<MKOLUpdateElement> localMapList = new ArrayList<MKOLUpdateElement>();
    private OfflineMapAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("离线地图");
        setContentView(R.layout.activity_offline);

        offlineMap = new MKOfflineMap();
        offlineMap.init(this);
        adapter = new OfflineMapAdapter(this);
        ((ListView) findViewById(R.id.localmaplist)).setAdapter(adapter);
        updateView();
        if (localMapList.isEmpty())
        {
            new AlertDialog.Builder(this).setTitle("离线地图")
                    .setMessage("手机上还没有离线地图。")
                    .setPositiveButton("确定", new OfflineDemoDialogListener(this)).show();
        }
    }

    /**
     * Rereads the maps on the device and redraws the list.
     */
    public void updateView()
    {
        localMapList = offlineMap.getAllUpdateInfo();
        if (localMapList == null)
        {
            localMapList = new ArrayList<MKOLUpdateElement>();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetOfflineMapState(int type, int state)
    {
        updateView();
    }

    @Override
    protected void onDestroy()
    {
        offlineMap.destroy();
        super.onDestroy();
    }
}

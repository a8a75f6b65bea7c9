/*
 * Lists saved FTP servers by serial number and lets the user delete checked entries or open the
 * add screen. onCreate loads the "setting" object, copies each lte cell's serial number into
 * serverNames and shows them through a CheckableListAdapter. The item click listener receives this
 * activity. The delete menu item removes every stored device whose serial number is in
 * selectedNames, saves the object, refills serverNames and refreshes the adapter.
 */
package com.evrevik.netoptimaster.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.ui.DeviceInfo;
import com.evrevik.netoptimaster.util.PrefsObjectStore;

import java.util.ArrayList;

public class SettingsActivityFtpServer extends android.support.v7.app.g
{
    CellLists settings = null;
    PrefsObjectStore store;
    private ListView listView;
    private CheckableListAdapter adapter;
    /**
     * Holds one serial number per lte cell, in the same order as settings.getLteCells().
     */
    private ArrayList serverNames;
    ArrayList selectedNames;
    int selectedCount;

    /**
     * Appends without clearing, so it is called only once, on the freshly created list in
     * onCreate.
     */
    private void loadServerNames()
    {
        for(DeviceInfo deviceInfo : this.settings.getLteCells())
        {
            serverNames.add(deviceInfo.getSerialNumber());
        }
    }

    /**
     * Call this after serverNames changes so the list view redraws from the adapter.
     */
    private void refreshAdapter()
    {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("FTP服务器");
        store = new PrefsObjectStore(this, "base64");
        setContentView(R.layout.settings_activity_ftp_server);
        settings = (CellLists) store.getObject("setting", CellLists.class);
        listView = (ListView) findViewById(R.id.list);

        serverNames = new ArrayList();
        loadServerNames();
        adapter = new com.evrevik.netoptimaster.setting.CheckableListAdapter(serverNames, this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FtpServerItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings_ftp_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            case R.id.settings_ftp_delete_menu_item:
                store = new PrefsObjectStore(this, "base64");
                // With nothing selected (null or empty) the delete only shows a prompt, and
                // settings and storage stay unchanged.
                if ((selectedNames != null) && (selectedNames.size() > 0))
                {
                    ArrayList<DeviceInfo> storedDevices = settings.getLteCells();
                    // Matches are gathered first and removed after the loop, because removing from
                    // storedDevices while iterating over it would throw
                    // ConcurrentModificationException. Example: devices A, B and C with
                    // selectedNames [B] gives toBeRemoved [B], so the list becomes [A, C].
                    ArrayList<DeviceInfo> toBeRemoved = new ArrayList<DeviceInfo>();
                    for (DeviceInfo termInfo : storedDevices)
                    {
                        if (selectedNames.contains(termInfo.getSerialNumber()))
                            toBeRemoved.add(termInfo);
                    }
                    storedDevices.removeAll(toBeRemoved);
                    settings.setLteCells((ArrayList<DeviceInfo>) storedDevices);
                    // The object is saved before the display list is rebuilt from the same
                    // settings, so the screen shows what was stored.
                    store.putObject("setting", settings);
                    // The list is cleared and refilled in place with the remaining serial numbers.
                    serverNames.clear();
                    for(DeviceInfo deviceInfo : this.settings.getLteCells())
                    {
                        serverNames.add(deviceInfo.getSerialNumber());
                    }
                    // The rows have moved up, so every check mark and selection is cleared.
                    selectedNames.clear();
                    selectedCount = 0;
                    for (int i = 0; i < serverNames.size(); i++)
                        CheckableListAdapter.getCheckStates().put(i, false);
                    Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
                    refreshAdapter();
                }
                else
                {
                    Toast.makeText(this, "请选择删除项", Toast.LENGTH_LONG).show();
                }
                return true;
            case R.id.settings_ftp_add_menu_item:
                Intent intent = new Intent(this, SettingsActivityFtpServerAdd.class);
                startActivity(intent);
                // Finishes this list screen once the add screen has been started.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Lists the recorded logs: each subfolder of NetOptiMaster on external storage that contains
 * data.qmdl becomes one row. onCreate first makes sure stored settings exist, building and saving
 * defaults if none are stored, and hands them to SignalLevelUtil. It then calls loadLogs before
 * setupList, because the adapter is built from logItems. The back key and the home button both
 * reopen NetOptiMaster with a Back flag and finish this screen.
 */
package com.evrevik.netoptimaster.log;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evrevik.netoptimaster.NetOptiMaster;
import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.util.NetOptiUtils;
import com.evrevik.netoptimaster.util.PrefsObjectStore;
import com.evrevik.netoptimaster.util.SignalLevelUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogList extends android.support.v7.app.g implements View.OnClickListener
{
    private android.support.v7.app.a_2 actionBar;
    private File logDir;
    ReportListAdapter adapter;
    ArrayList logItems;
    private boolean pendingReturn = false;
	SwipeListView swipeList;

	CellLists settings;

    PrefsObjectStore storage;

	/**
	 * Rebuilds logItems from scratch; if the NetOptiMaster folder is missing, the list stays empty
	 * and the adapter still gets built on it.
	 */
	private void loadLogs()
	{
		logItems = new ArrayList();

        logDir = new File(Environment.getExternalStorageDirectory() + "/NetOptiMaster/");
        if (logDir.exists())
        {
            File[] logDirs = logDir.listFiles();
            // Folders are ordered by LogFileComparator before filtering, so the row order follows
            // that comparator.
            Arrays.sort(logDirs, new LogFileComparator(this));
            for (File file: logDirs)
            {
                // Entries without data.qmdl, including plain files, are skipped.
                File qdmlFile = new File(file.getAbsolutePath() + "/data.qmdl");
                if (qdmlFile.exists())
                {
                    Map record = new HashMap();
                    // Each row map holds the folder name, the data.qmdl modification time and a
                    // check flag.
                    record.put("name", file.getName());
                    Date time = new Date(qdmlFile.lastModified());
                    // The pattern shows month, day, hour and minute but no year.
                    record.put("time", DateFormat.format("MM月dd日 HH:mm", time).toString());
                    // The check flag is the string "0", not a boolean.
                    record.put("check", "0");
                    logItems.add(record);
                }
            }
		}
	}

    private void setupList()
    {
        swipeList = (SwipeListView) findViewById(R.id.listView);

        // The adapter is given the swipe list's right-side view width.
        adapter = new ReportListAdapter(LogList.this, logItems, swipeList.getRightViewWidth());
        // LogDeleteListener handles clicks on the adapter's own item views, while
        // LogItemClickListener handles row clicks on the list itself.
        adapter.setOnItemClickListener(new LogDeleteListener(this));
        swipeList.setAdapter(adapter);
        swipeList.setOnItemClickListener(new LogItemClickListener(this));
    }

    @Override
    public void onBackPressed()
    {
        returnToMain();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_list);

        // Settings are kept in preferences through PrefsObjectStore under the key "setting".
        storage = new PrefsObjectStore(this, "base64");
        settings = (CellLists) storage.getObject("setting", CellLists.class);
        // Defaults are built only on first use and saved at once, so later launches read the
        // stored object instead.
        if (settings == null)
        {
            settings = new CellLists();
            settings.setGsmCells(NetOptiUtils.getDefaultWebsites());
            settings.setLteCells(NetOptiUtils.loadFtpServers(this));
            settings.setTdCells(NetOptiUtils.getDefaultFileTypes());
            settings.setWcdmaCells(NetOptiUtils.createBandConfigs());
            storage.putObject("setting", settings);
        }
        // This runs before any log is opened, so SignalLevelUtil always holds either the stored
        // settings or the defaults.
        SignalLevelUtil.setManager(settings);

        actionBar = b();
        actionBar.d();
        if (actionBar != null)
        {
            actionBar.c(true);
            actionBar.d(true);
        }

        loadLogs();

		setupList();
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_log_list, menu);
        return true;
    }

    private void returnToMain()
    {
        Intent intent = new Intent(this, NetOptiMaster.class);
        Bundle data = new Bundle();
        // The "Back" extra tells NetOptiMaster that it is being returned to rather than freshly
        // opened.
        data.putBoolean("Back", true);
        intent.putExtras(data);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                returnToMain();
                break;
            case R.id.topicList:
                Intent topicList = new Intent(this, TopicList.class);
                startActivity(topicList);
                break;
            case R.id.menuClose:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v)
    {

    }
}

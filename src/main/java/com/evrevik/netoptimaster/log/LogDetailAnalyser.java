/*
 * Loads the index file for one named log and shows its rows in a list that a multi-choice name
 * filter can narrow. Each comma-separated line becomes one map holding a formatted time, the raw
 * hex type text, a looked-up name, a size and an offset. Every map is added both to entries and to
 * filteredEntries, and the list adapter reads only filteredEntries. The distinct names are
 * collected, sorted and paired with an all-false checkedItems array, and these two arrays feed the
 * filter dialog that the menu opens.
 */
package com.evrevik.netoptimaster.log;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.DiagLogIndexUtil;
import com.evrevik.netoptimaster.util.DiagLogNames;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LogDetailAnalyser extends android.support.v7.app.g
{
    ListView listView = null;
    RelativeLayout blockPanel = null;
    TextView textView = null;
    private ImageView actionImage = null;
    String currentBlock = null;
    Spannable spannable = null;

    Object placeholder = null;

    SimpleAdapter listAdapter = null;
    /**
     * Holds every parsed row; filteredEntries starts out holding the same map objects, not copies,
     * so it is the list the adapter actually shows.
     */
    ArrayList entries = null;
    ArrayList filteredEntries = null;

    /**
     * Used only to de-duplicate names: each name maps to false, so a name that repeats across
     * lines becomes a single key.
     */
    Map filterStates = null;
    /**
     * Parallel to sortedNames: checkedItems[j] is the tick state of sortedNames[j], and both
     * arrays are assigned only after the whole file has been read.
     */
    boolean[] checkedItems;
    String[] sortedNames;

	private String logName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.log_detail_analyser);

		// The "name" extra is the log's folder name under NetOptiMaster on external storage.
		logName = getIntent().getExtras().getString("name");
        String indexPath = Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + logName;
        File targetFile = DiagLogIndexUtil.getIndexFile(indexPath);

        entries = new ArrayList();
        filteredEntries = new ArrayList();
        filterStates = new HashMap();
        FileInputStream fis = null;
        BufferedReader br = null;
        try
        {
            // Only the time of day is kept, in the device's default time zone, so rows from
            // different days can show the same clock time.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
            fis = new FileInputStream(targetFile);
            br = new BufferedReader(new InputStreamReader(fis));
            for (String line = br.readLine(); line != null; line = br.readLine())
            {
                // Expects at least five fields, for example "5000,1,1A,64,128". Any line that is
                // too short or fails to parse is skipped, and later lines are still read.
                try
                {
                String[] fields = line.split(",");
                Map entry = new HashMap();
                long time = Long.parseLong(fields[0]);
                entry.put("time", df.format(time));
                // The type column shows the hex text as it appears in the file; only the name
                // lookup uses its parsed value (for example "1A" is 26).
                entry.put("type", fields[2]);

                int logType = Integer.parseInt(fields[1]);
                int logCode = Integer.parseInt(fields[2], 16);
                String name = DiagLogNames.lookupName(logType, logCode);
                entry.put("name", name);
                // Size and offset stay strings; offset is stored in each map but is not one of the
                // adapter's displayed keys.
                entry.put("size", fields[3]);
                entry.put("offset", fields[4]);

                entries.add(entry);
                filteredEntries.add(entry);

                filterStates.put(name, false);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // Sorting uses natural String order, so the dialog lists names alphabetically rather
            // than in file order.
            sortedNames = (String[]) filterStates.keySet().toArray(new String[filterStates.size()]);
            Arrays.sort(sortedNames);

            checkedItems = new boolean[filterStates.size()];
            for (int j = 0; j < filterStates.size(); j++)
            {
                checkedItems[j] = false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            sortedNames = (String[]) filterStates.keySet().toArray(new String[filterStates.size()]);
            Arrays.sort(sortedNames);
            checkedItems = new boolean[sortedNames.length];
        }
        finally
        {
            try
            {
                br.close();
                fis.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        listView = (ListView) findViewById(R.id.log_block_list);
        // The four keys map in order onto the four TextViews in log_detail_item.
        listAdapter = new SimpleAdapter(this, filteredEntries, R.layout.log_detail_item,
                new String[] {"time", "type", "name", "size"},
                new int[] {R.id.logBlockTime, R.id.logBlockType, R.id.logBlockName, R.id.logBlockSize});
        listView.setAdapter(listAdapter);
        // The click listener receives the log folder path along with this activity.
        listView.setOnItemClickListener(new LogBlockClickListener(this, indexPath));

        blockPanel = (RelativeLayout) findViewById(R.id.content);
        textView = (TextView) findViewById(R.id.log_block_info);
        textView.setOnTouchListener(new LineSelectTouchListener2(this));
        actionImage = (ImageView) findViewById(R.id.hideFlag);
        actionImage.setOnClickListener(new HidePanelClickListener(this));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.log_detail_analyser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.menuFilter:
                AlertDialog.Builder builder = new AlertDialog.Builder(LogDetailAnalyser.this);
                // The dialog's initial ticks come from checkedItems, and its choice, OK and cancel
                // listeners all receive this activity so they can reach its lists and arrays.
                builder.setTitle("过滤").setMultiChoiceItems(sortedNames, checkedItems,
                    new FilterChoiceListener2(this))
                    .setPositiveButton(android.R.string.ok, new FilterConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, new FilterCancelListener(this));
                builder.create().show();
                break;
            case R.id.menuClose:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

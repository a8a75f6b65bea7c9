/*
 * Lists layer-3 signalling messages from a diagnostic log's index file and lets the user filter
 * and annotate them. onCreate only reads the log name, an optional topicId and the device id.
 * onStart rebuilds every record map from the index file each time the activity becomes visible. It
 * puts the same map objects into allMessages and shownMessages and wires the list and controls to
 * listener classes that receive this activity. The filter dialog works on the parallel filterNames
 * and checkedFilters arrays. Saving collects the records whose "marked" value is "M" into a JSON
 * "replies" array and hands it to a background thread.
 */
package com.evrevik.netoptimaster.log;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.a_2;
import android.support.v7.app.g;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.DiagLogIndexUtil;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * generate signaling details analysis.
 */
public class SignalingDetailAnalyser extends g {

	ListView messageListView = null;

	RelativeLayout detailPanel = null;

	TextView detailTextView = null;

	TextView commentTextView = null;

	private ImageView previousButton = null;

	private ImageView exportButton = null;

	String selectedName = null;

	Spannable detailSpannable = null;

	Object highlightSpan = null;

	SimpleAdapter adapter = null;

	/** Full list of l3 records. */
	ArrayList allMessages = null;

	/** Records shown in the list. */
	ArrayList shownMessages = null;

	/** Options for filtering. */
	String[] filterNames;

	/** Selections for filtering. */
	boolean[] checkedFilters;

	int selectedPosition = 0;

	/** Distinct message names, used for the filter options. */
	Map filterMap = null;

	private String logName = null;

	/**
	 * Null when the intent carries no "topicId"; that hides the save-and-exit menu item and the
	 * export button.
	 */
	String topicId = null;

	String deviceId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.l3list);

		Bundle bundle = getIntent().getExtras();
		logName = bundle.getString("name");

		topicId = bundle.getString("topicId");

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();

		a_2 actionBar = b();
		actionBar.d();
		if(actionBar!=null) {
			actionBar.c(true);
			actionBar.d(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.signaling_menu, menu);
		// without a topic, no such option
		if (topicId == null) {
			menu.findItem(R.id.menu_save_and_exit).setVisible(false);
		}
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case android.R.id.home:
			finish();
			break;
			
		case R.id.menu_save_and_exit:
			try {
				JSONArray arr = new JSONArray();
				JSONObject json = null;
				for (Map m : (ArrayList<Map>) allMessages) {
					String ann = (String) m.get("marked");
					// Only records whose mark is exactly "M" are exported; onStart gives every
					// record " ", so untouched records are skipped.
					if (!ann.equals("M")) {
						continue;
					}

					json = new JSONObject();
					json.put("time", m.get("time"));
					json.put("dir", m.get("dir"));
					json.put("name", m.get("name"));
					// onStart never sets "refer" or "comment"; MarkCommentOkListener sets both when it
					// marks a record.
					json.put("refer", m.get("refer"));
					json.put("comment", m.get("comment"));
					arr.put(json);
				}
				// This break leaves the switch without starting a thread, but
				// super.onOptionsItemSelected is still called.
				if (arr.length() == 0) {
					Toast.makeText(this, "没有批注内容", Toast.LENGTH_SHORT).show();
					break;
				}

				json = new JSONObject();
				json.put("replies", arr);
				// The save runs on a new thread with the wrapped JSON, so the menu handler returns
				// at once.
				new Thread(new SaveAndExitRunnable(this, json)).start();
			} catch (Exception e) {
				Log.e("mdiag", e.toString());
			}
			break;
		case R.id.menu_cancel:
			finish();
			break;

		case R.id.menu_filter:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog receives the same filterNames and checkedFilters arrays that onStart
			// built, so index i refers to the same message name in both.
			builder.setTitle("过滤").setMultiChoiceItems(filterNames, checkedFilters, new FilterChoiceListener(this)).
					setPositiveButton(android.R.string.ok, new FilterApplyListener(this)).
					setNegativeButton("反选", new FilterToggleAllListener(this));
			builder.create().show();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();

		String dirPath = Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + logName;
        File f = DiagLogIndexUtil.getL3IndexFile(dirPath);
		
		// Fresh collections and maps are made on every onStart, so coming back to the activity
		// reads the file again and resets every mark to " ".
		allMessages = new ArrayList();
		shownMessages = new ArrayList();
		filterMap = new HashMap();

		BufferedReader in = null;
		FileInputStream is = null;
		String line;

		try {
			// Column 0 holds epoch milliseconds; this pattern keeps only the time of day, down to
			// milliseconds, in the default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS",
					Locale.getDefault());
			is = new FileInputStream(f);
			in = new BufferedReader(new InputStreamReader(is));
			while ((line = in.readLine()) != null) {
				// Each line needs at least six comma-separated fields: time, type, direction,
				// name, size and offset. A shorter line throws, which stops reading there and
				// leaves the filter arrays unbuilt, while the records read so far are kept.
				String[] arr = line.split(",");
				Map item = new HashMap();
				item.put("time", sdf.format(Long.parseLong(arr[0])));
				item.put("type", arr[1]);
				// Direction "0" shows a downward arrow; any other value shows an upward arrow.
				item.put("dir", arr[2].equals("0") ? "\u21e9" : "\u21e7");
				item.put("name", arr[3]);
				item.put("size", arr[4]);
				item.put("offset", arr[5]);
				item.put("marked", " "); // Default to not marked.
				allMessages.add(item);
				shownMessages.add(item);
				// Map keys make the names distinct; the false values are not read in this method.
				filterMap.put(arr[3], false); // Default to not selected for filtering.
			}

			// Names are sorted alphabetically, and checkedFilters has the same length, so the two
			// arrays stay index-aligned.
			filterNames = (String[]) filterMap.keySet().toArray(new String[filterMap.size()]);
			Arrays.sort(filterNames);
			checkedFilters = new boolean[filterMap.size()];
			for (int i = 0; i < filterMap.size(); i++) {
				checkedFilters[i] = false; // Unchecked by default.
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
				is.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

		messageListView = (ListView) findViewById(R.id.l3List);
		// The adapter is bound to shownMessages, so the shown rows come from that list, while
		// allMessages stays the complete set that saving reads.
		adapter = new SimpleAdapter(this, shownMessages,
				R.layout.l3_item,
				new String[] { "time", "dir", "name", "marked" },
				new int[] { R.id.l3Time, R.id.l3Dir, R.id.l3Name, R.id.l3Mark });
		messageListView.setAdapter(adapter);
		// The log's folder path is passed so the click listener can find that log's files.
		messageListView.setOnItemClickListener(new SignalingItemClickListener(this,
				dirPath));

		detailPanel = (RelativeLayout) findViewById(R.id.emptyLayout);
		detailTextView = (TextView) findViewById(R.id.l3Title);
		detailTextView.setOnTouchListener(new LineSelectTouchListener(this));
		commentTextView = (TextView) findViewById(R.id.markCount);

		previousButton = (ImageView) findViewById(R.id.l3LeftControl);
		previousButton.setOnClickListener(new HideViewClickListener(this));

		exportButton = (ImageView) findViewById(R.id.l3RightControl);
		exportButton.setOnClickListener(new CommentClickListener(this));
		// without a topic, no such option
		if (topicId == null) {
			exportButton.setVisibility(View.GONE);
		}
	}
}

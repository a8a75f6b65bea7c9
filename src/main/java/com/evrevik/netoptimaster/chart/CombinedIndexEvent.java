/*
 * Plots two selected KPI time series from a named diagnostic log folder on shared axes and
 * overlays handover events as rows of markers, with a legend, time labels and a range seek bar.
 * onCreate reads the folder name, picks the first two KPIs flagged in NetOptiUtils.bandEnabled,
 * fills the titles and legend, then shows a progress dialog and starts ChartLoadTask on a
 * background thread. When ChartHandler gets a message it runs renderChart and then refreshChart,
 * using the lower Y bound that renderChart returned, and closes the dialog. Both passes share
 * minTimestamp, so X values are seconds since the earliest timestamp seen at the time of
 * conversion.
 */
package com.evrevik.netoptimaster.chart;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.DiagLogIndexUtil;
import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.NetOptiUtils;
import com.evrevik.netoptimaster.util.TimedValue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.a.b_2;
import org.a.a.m;

/**
 * The handler field is created along with the activity, so its messages are handled on the thread
 * that created the activity.
 */
@SuppressLint("HandlerLeak")
public class CombinedIndexEvent extends android.support.v7.app.g {
	LinearLayout chartContainer;
	b_2 chartView;
	ChartController chartController;
	ProgressDialog progressDialog;
	private ArrayList firstSeries;
	private ArrayList secondSeries;
	android.support.v7.app.a_2 actionBar;
	ListView listView;
	private Button backButton;
	private Button saveButton;
	private TextView endTimeText;
	private TextView startTimeText;
	private TextView firstSeriesTitle;
	private TextView secondSeriesTitle;
	private TextView legendText6;
	private TextView legendText5;
	private TextView legendText4;
	private TextView legendText3;
	private TextView legendText2;
	private TextView legendText1;
	private ImageButton leftArrowButton = null;
	private ImageButton rightArrowButton = null;
	String fileName;
	double scaleValue = 0.0D;
	/**
	 * Time window passed to every record read; both start at -1 and go to FileDataLoader unchanged
	 * unless something else sets them.
	 */
	long startFilter = -1;
	long endFilter = -1;
	/**
	 * These start at opposite extremes so that the first updateTimeRange call replaces both.
	 */
	long minTimestamp = Long.MAX_VALUE;
	long maxTimestamp = Long.MIN_VALUE;
	String firstSeriesName = null;
	String secondSeriesName = null;
	/**
	 * Marker shape, color and legend glyph for each handover event index; the three arrays line up
	 * entry for entry and hold six entries, so only event indices 0 to 5 have a style.
	 */
	private org.a.a.m[] symbolShapes = {
			m.SQUARE, m.TRIANGLE, m.DIAMOND,
			m.SQUARE, m.TRIANGLE, m.DIAMOND
	};
	private int[] symbolColors = {-16776961, -16776961, -16776961, -16711936, -16711936, -16711936};
	private String[] symbolTexts = {"■", "▲", "◆", "■", "▲", "◆"};
	/**
	 * Loaded handover records per event index, rebuilt by loadRecordsInRange and used by
	 * refreshChart to size the marker arrays.
	 */
	private int[] recordCounts;

	/**
	 * Maps a KPI index to its index file under the log folder and reads the records between start
	 * and end. Indices 0 to 2 share the LTE serving file and differ only in the slot given to the
	 * reader (2, 3 and 4); the others use slot 0. For index 10 the result is also matched against
	 * the full GSM ARFCN series.
	 */
	private ArrayList loadIndexRecords(int kpiIndex, long start, long end) {
		String diagLogFolderName = Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + fileName;
		File indexFile = null;
		int slot = 0;
		switch (kpiIndex) {
			case 0:
				indexFile = DiagLogIndexUtil.getLteServingIndexFile(diagLogFolderName);
				slot = 2;
				break;
			case 1:
				indexFile = DiagLogIndexUtil.getLteServingIndexFile(diagLogFolderName);
				slot = 3;
				break;
			case 2:
				indexFile = DiagLogIndexUtil.getLteServingIndexFile(diagLogFolderName);
				slot = 4;
				break;
			case 3:
				indexFile = DiagLogIndexUtil.getRlcDlIndexFile(diagLogFolderName);
				break;
			case 4:
				indexFile = DiagLogIndexUtil.getRlcUlIndexFile(diagLogFolderName);
				break;
			case 5:
				indexFile = DiagLogIndexUtil.getRxLevIndexFile(diagLogFolderName);
				break;
			case 6:
				indexFile = DiagLogIndexUtil.getGsmRxLevFullIndexFile(diagLogFolderName);
				break;
			case 7:
				indexFile = DiagLogIndexUtil.getGsmRxLevSubIndexFile(diagLogFolderName);
				break;
			case 8:
				indexFile = DiagLogIndexUtil.getGsmRxQualFullIndexFile(diagLogFolderName);
				break;
			case 9:
				indexFile = DiagLogIndexUtil.getGsmRxQualSubIndexFile(diagLogFolderName);
				break;
			case 10:
				indexFile = DiagLogIndexUtil.getGsmTxPowerIndexFile(diagLogFolderName);
				break;
			case 11:
				indexFile = DiagLogIndexUtil.getGsmTaIndexFile(diagLogFolderName);
				break;
			case 12:
				indexFile = DiagLogIndexUtil.getPdcpUlIndexFile(diagLogFolderName);
				break;
			case 13:
				indexFile = DiagLogIndexUtil.getPdcpDlIndexFile(diagLogFolderName);
				break;
			default:
				break;
		}
		// An index outside 0 to 13 reaches this call with a null file.
		ArrayList indexSeries = FileDataLoader.readRecordsInRange(
				start, end, indexFile, kpiIndex, slot);

		if (kpiIndex == 10) {
			File gsmArfcnSeriesFile = DiagLogIndexUtil.getGsmArfcnIndexFile(diagLogFolderName);
			ArrayList arfcnSeries = FileDataLoader.readValueSeries(
					gsmArfcnSeriesFile, -1, 0);
			indexSeries = FileDataLoader.matchSeries(indexSeries, arfcnSeries);
		}
		return indexSeries;
	}

	/**
	 * Loads the first two enabled KPIs and converts them to chart arrays. It either builds the
	 * chart (loadDataOnly true) or replaces the series and ranges of the existing chart. Each
	 * range array is {xMin, xMax, yMin, yMax}. Returns the padded lower Y bound of the first
	 * series, which refreshChart uses as the base row for event markers.
	 */
	double renderChart(boolean loadDataOnly, long start, long end) {
		int totalSerieses = NetOptiUtils.kpiNames.length;
		// Cleared so that a KPI deselected since the last call keeps no old data; only the first
		// two enabled indices are loaded and later ones are skipped.
		firstSeries = null;
		secondSeries = null;
		// Load the two enabled value series
		for (int i = 0; i < totalSerieses; ++i) {
			if (NetOptiUtils.bandEnabled[i] == true) {
				if (firstSeries == null) {
					firstSeries = loadIndexRecords(i, start, end);
				} else if (secondSeries == null) {
					secondSeries = loadIndexRecords(i, start, end);
				}
			}
		}
		// Widen the shared time range with both series and the handover records before any
		// conversion, so that all of them are converted against the same origin.
		loadRecordsInRange(start, end);
		ArrayList[] allRecords = { firstSeries, secondSeries, indexRecords };
		for (ArrayList records : allRecords) {
			if (records != null) {
				for (Object record : records) {
					updateTimeRange(((TimedValue) record).timestamp);
				}
			}
		}
		double firstSeriesXArr[], firstSeriesYArr[],
				secondSeriesXArr[], secondSeriesYArr[];
		int i, len = -1;
		double[] firstRange = new double[]{0, 0, Double.MAX_VALUE, -Double.MAX_VALUE};
		double[] secondRange = new double[]{0, 0, Double.MAX_VALUE, -Double.MAX_VALUE};
		// A missing or empty series becomes one point at (0,0), with both axes spanning -1 to 1,
		// so the controller always gets a non-empty series and range.
		if (firstSeries == null || (len = firstSeries.size()) <= 0) {
			firstSeriesXArr = new double[]{0};
			firstSeriesYArr = new double[]{0};
			firstRange[0] = -1.0;
			firstRange[1] = 1.0;
			firstRange[2] = -1.0;
			firstRange[3] = 1.0;
		} else {
			firstSeriesXArr = new double[len];
			firstSeriesYArr = new double[len];
			for (i = 0; i < len; ++i) {// 求出X和Y的范围
				firstSeriesXArr[i] = ((TimedValue) firstSeries.get(i)).timestamp;
				firstSeriesYArr[i] = ((TimedValue) firstSeries.get(i)).value;
				updateTimeRange(((TimedValue) firstSeries.get(i)).timestamp);
				if (firstRange[2] > firstSeriesYArr[i]) {
					firstRange[2] = firstSeriesYArr[i];
				}
				if (firstRange[3] < firstSeriesYArr[i]) {
					firstRange[3] = firstSeriesYArr[i];
				}
			}
			// minTimestamp already includes this series from the loop above; a record 90,500 ms
			// after it becomes 90, because the int cast truncates 90.5 seconds.
			for (i = 0; i < len; ++i) {// 时间戳数量级缩小，变成相对时间
				firstSeriesXArr[i] = firstSeriesXArr[i]- minTimestamp;
				firstSeriesXArr[i] = (int) (firstSeriesXArr[i] / 1000.0);
			}
			// The X range is taken from the first and last points, so records are expected in time
			// order.
			firstRange[0] = firstSeriesXArr[0];
			firstRange[1] = firstSeriesXArr[firstSeriesXArr.length - 1];
			
			// 在上下方各留50%
			double marginVal = (firstRange[3] - firstRange[2])* 0.5;
			// Example: values from 10 to 30 give a span of 20, a margin of 10 and a Y range of 0
			// to 40.
			firstRange[2] -= marginVal;
			firstRange[3] += marginVal;
		}
		if (secondSeries == null || (len = secondSeries.size()) <= 0) {
			secondSeriesXArr = new double[]{0};
			secondSeriesYArr = new double[]{0};
			secondRange[0] = -1.0;
			secondRange[1] = 1.0;
			secondRange[2] = -1.0;
			secondRange[3] = 1.0;
		} else {
			secondSeriesXArr = new double[len];
			secondSeriesYArr = new double[len];
			for (i = 0; i < len; ++i) {
				secondSeriesXArr[i] = ((TimedValue) secondSeries.get(i)).timestamp;
				secondSeriesYArr[i] = ((TimedValue) secondSeries.get(i)).value;
				updateTimeRange(((TimedValue) secondSeries.get(i)).timestamp);
				if (secondRange[2] > secondSeriesYArr[i]) {
					secondRange[2] = secondSeriesYArr[i];
				}
				if (secondRange[3] < secondSeriesYArr[i]) {
					secondRange[3] = secondSeriesYArr[i];
				}
			}
			// Here minTimestamp already covers both series and the handover records, so this
			// offset matches the one the first series got.
			for (i = 0; i < len; ++i) {// 时间戳数量级缩小，变成相对时间
				secondSeriesXArr[i] = secondSeriesXArr[i] - minTimestamp;
				secondSeriesXArr[i] = (int) (secondSeriesXArr[i] / 1000.0);
			}
			secondRange[0] = secondSeriesXArr[0];
			secondRange[1] = secondSeriesXArr[secondSeriesXArr.length - 1];
			// 在上下方各留50%
			double marginVal = (secondRange[3] - secondRange[2])* 0.5;
			secondRange[2] -= marginVal;
			secondRange[3] += marginVal;
		}
		// The initial pass hands names, the axis title, ranges, data, and one color and circle
		// shape per series to the controller in a single call; later passes update the series and
		// ranges separately.
		if (loadDataOnly == true) {
			String[] firstSeriesNames = { firstSeriesName };
			String[] secondSeriesNames = { secondSeriesName };
			int colors[] = { -16777216, -65536 };
			m pointShapes[] = { m.CIRCLE, m.CIRCLE };
			chartController.a(firstSeriesNames, secondSeriesNames, "TimeStamp",
					firstSeriesName, secondSeriesName,
					firstRange, secondRange, firstSeriesXArr,
					firstSeriesYArr, secondSeriesXArr, secondSeriesYArr,
					colors, pointShapes);
		} else {
			chartController.a(
					firstSeriesName, firstSeriesXArr, firstSeriesYArr,
					secondSeriesName, secondSeriesXArr, secondSeriesYArr);
			chartController.a(firstRange, secondRange);
			chartView.d();
		}
		// refreshChart stacks the event marker rows upward from this value.
		return firstRange[2];
	}

	@SuppressLint("HandlerLeak")
	class ChartHandler extends Handler {

		/**
		 * Runs the full initial build: series first, then event markers offset by the first
		 * series' lower Y bound, and last it closes the progress dialog opened in onCreate.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			double offset = renderChart(true, startFilter, endFilter);
			refreshChart(offset, true, startFilter, endFilter);
			updateLegend();
			progressDialog.dismiss();
		}
	}
	public Handler handler = new ChartHandler();
	
	/**
	 * Loads the handover records in the window and adds one marker series for each enabled event
	 * index that has records. Event i is drawn at Y = i + seriesYInterception, so with a base of
	 * -5, event 0 sits at -5 and event 2 at -3. On the initial pass every event type is switched
	 * on first. On later passes the controller is called before the series are added again.
	 */
	final void refreshChart(double seriesYInterception,
			boolean loadDataOnly, long start, long end) {

		loadRecordsInRange(start, end);
		if (loadDataOnly == true) {
			for (int i = 0; i < NetOptiUtils.handoverEnabled.length; ++i) {
				NetOptiUtils.handoverEnabled[i] = true;
			}
		}
		if (loadDataOnly == false) {
			chartController.a();
		}
		
		
		int totalEvents = NetOptiUtils.handoverEnabled.length;
		for (int i = 0; i < totalEvents; ++i) {
			// Array sizes come from recordCounts, which was filled from the same indexRecords
			// list, so count ends exactly at the array length.
			if (NetOptiUtils.handoverEnabled[i] == true && recordCounts[i] > 0) {
				double seriesXArr[] = new double[recordCounts[i]];
				double seriesYArr[] = new double[recordCounts[i]];
				int seriesSize = indexRecords.size();
				int count = 0;
				// Group records by event type for easy setting style
				for (int j = 0; j < seriesSize; ++j) {
					int v = (int) ((TimedValue) indexRecords.get(j)).value;
					if (v == i) {
						seriesXArr[count] = ((TimedValue) indexRecords.get(j)).timestamp;
						seriesYArr[count] = i + seriesYInterception;
						count++;
						updateTimeRange(((TimedValue) indexRecords.get(j)).timestamp);
					}
				}

				// Converted after collection, so minTimestamp already covers this event's records.
				for (int x = 0; x < seriesXArr.length; ++x) {
					seriesXArr[x] = seriesXArr[x] - minTimestamp;// 时间戳数量级缩小，变成相对时间
					seriesXArr[x] = (int) (seriesXArr[x] / 1000.0);
				}

				// Style is looked up by event index, so handoverEvents may hold at most six
				// entries.
				chartController.a(NetOptiUtils.handoverEvents[i],
						seriesXArr, seriesYArr, symbolColors[i],
						symbolShapes[i]);
			}
		}

		if (loadDataOnly == false) {
			chartView.d();
		}
	}
	/**
	 * Widens the shared min and max timestamps; the min is the origin for every relative X value.
	 */
	private void updateTimeRange(long timestamp) {
		if (minTimestamp > timestamp) {
			minTimestamp = timestamp;
		}
		if (maxTimestamp < timestamp) {
			maxTimestamp = timestamp;
		}
	}

	/**
	 * Formats both ends of the time window to the second, each followed by a newline.
	 */
	public void updateTimeLabels(long startTime, long endTime) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String labels = "";
		labels += df.format(startTime) + "\n";
		startTimeText.setText(labels);
		labels = "";
		labels += df.format(endTime) + "\n";
		endTimeText.setText(labels);
	}
	
	/**
	 * Handover records of the current window, each value being an event index; filled by
	 * loadRecordsInRange and read by refreshChart.
	 */
	private ArrayList indexRecords;

	/**
	 * Every record value must be a valid index into handoverEvents, or the count update throws.
	 * The counts array is allocated once and zeroed on every call.
	 */
	private void loadRecordsInRange(long start, long end) {
		// Load the handover event records in range and count them per event type
		File indexFile = DiagLogIndexUtil.getHandoverIndexFile(Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + fileName);
		indexRecords = FileDataLoader.readRecordsInRange(start, end, indexFile, -1, 0);
		int size = indexRecords.size();
		if (recordCounts == null) {
			recordCounts = new int[NetOptiUtils.handoverEvents.length];
		}
		for (int i = 0; i < NetOptiUtils.handoverEvents.length; ++i) {
			recordCounts[i] = 0;
		}
		for (int i = 0; i < size; ++i) {
			int eventIndex = (int) ((TimedValue) indexRecords.get(i)).value;
			++recordCounts[eventIndex];
		}
	}

	final void updateSeriesTitles() {
		firstSeriesTitle.setText("●" + firstSeriesName);
		secondSeriesTitle.setText("●" + secondSeriesName);
	}

	/**
	 * Fills legend slots in the order of the enabled events, so gaps close up: with events 0 and 3
	 * enabled, slot 1 shows event 0 and slot 2 shows event 3. All slots are cleared first so that
	 * disabled events leave no text; a seventh enabled event would get no slot.
	 */
	final void updateLegend() {
		int totalKpis = NetOptiUtils.handoverEnabled.length;
		int count = 0;
		legendText1.setText("");
		legendText2.setText("");
		legendText3.setText("");
		legendText4.setText("");
		legendText5.setText("");
		legendText6.setText("");
		for (int i = 0; i < totalKpis; ++i) {
			if (NetOptiUtils.handoverEnabled[i] == false) {
				 continue;
			}
			count++;
			switch(count) {
			case 1:
				legendText1.setText(symbolTexts[i] + NetOptiUtils.handoverEvents[i]);
				legendText1.setTextColor(symbolColors[i]);
				break;
			case 2:
				legendText2.setText(symbolTexts[i] + NetOptiUtils.handoverEvents[i]);
				legendText2.setTextColor(symbolColors[i]);
				break;
			case 3:
				legendText3.setText(symbolTexts[i] + NetOptiUtils.handoverEvents[i]);
				legendText3.setTextColor(symbolColors[i]);
				break;
			case 4:
				legendText4.setText(symbolTexts[i] + NetOptiUtils.handoverEvents[i]);
				legendText4.setTextColor(symbolColors[i]);
				break;
			case 5:
				legendText5.setText(symbolTexts[i] + NetOptiUtils.handoverEvents[i]);
				legendText5.setTextColor(symbolColors[i]);
				break;
			case 6:
				legendText6.setText(symbolTexts[i] + NetOptiUtils.handoverEvents[i]);
				legendText6.setTextColor(symbolColors[i]);
				break;
			}
		}
	}

	/**
	 * Order matters here: the series names must be chosen before the titles and legend are filled,
	 * and the time text views are bound only here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_index_event_chart);

		chartView = null;

		legendText1 = (TextView) findViewById(R.id.text_legend1);
		legendText2 = (TextView) findViewById(R.id.text_legend2);
		legendText3 = (TextView) findViewById(R.id.text_legend3);
		legendText4 = (TextView) findViewById(R.id.text_legend4);
		legendText5 = (TextView) findViewById(R.id.text_legend5);
		legendText6 = (TextView) findViewById(R.id.text_legend6);
		
		firstSeriesTitle = (TextView) findViewById(R.id.chartTitle);
		secondSeriesTitle = (TextView) findViewById(R.id.chartTitle2);
		actionBar = b();
		actionBar.d();
		if (actionBar != null) {
			actionBar.c(true);
			actionBar.d(true);
		}

		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new SizeOption(this,0));
		
		saveButton = (Button) findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new SizeOption(this,1));
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The extras must carry the log folder name under "name"; every index file path is built
		// from it under NetOptiMaster on external storage.
		fileName = bundle.getString("name");
		int kpiCount = NetOptiUtils.bandEnabled.length;
		// Uses the same selection rule as renderChart, so the titles match the series that get
		// loaded.
		for (int i = 0; i < kpiCount; ++i) {
			if (NetOptiUtils.bandEnabled[i] == true) {
				if (firstSeriesName == null) {
					firstSeriesName = NetOptiUtils.kpiNames[i];
				} else if (secondSeriesName == null) {
					secondSeriesName = NetOptiUtils.kpiNames[i];
				}
			}
		}
		updateSeriesTitles();
		updateLegend();
		startTimeText = (TextView) findViewById(R.id.text_start_time);
		endTimeText = (TextView) findViewById(R.id.text_end_time);
		
		
		// The seek bar spans 0 to 100, and its changes go to ChartRedrawListener.
		RangeSeekBar rangeSeekBar = new RangeSeekBar(0, 100, this);
		rangeSeekBar.setOnRangeSeekBarChangeListener(new ChartRedrawListener(this));
		ViewGroup seekbarContainer = (ViewGroup) findViewById(R.id.seekbar_placeholder);
		seekbarContainer.addView(rangeSeekBar);

		chartContainer = (LinearLayout) findViewById(R.id.chart_content);
		
		

		leftArrowButton = (ImageButton) findViewById(R.id.left_arrow);
		rightArrowButton = (ImageButton) findViewById(R.id.right_arrow);
		
		
		
		leftArrowButton.setOnClickListener(new ChartClickListener(this));
		rightArrowButton.setOnClickListener(new ChartNavListener(this));
		

		// chartView was cleared at the start of this method; the first load runs off the main
		// thread behind a non-cancelable progress dialog.
		if (chartView == null) {
			progressDialog = ProgressDialog.show(this, "加载图形", "努力加载中，请等待...", true, false);
			Runnable processor = new ChartLoadTask(this);

			Thread loadThread = new Thread(processor);
			loadThread.start();
		} else {
			chartView.d();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; go parent
			this.finish();
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

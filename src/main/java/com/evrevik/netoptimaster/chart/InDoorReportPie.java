/*
 * Shows a pie chart of how the values in a stored log file fall into signal-level buckets, with
 * each bucket's count, percentage and range listed in coloured labels. onCreate binds the labels,
 * reads the file name from the intent extra "name" and runs loadReport(0) before onResume builds
 * the chart once from the count and slice-title arrays. loadReport chooses an index file for the
 * report type, reads a value series and counts values into six buckets (types 0, 1, 2, 5, 6, 7,
 * 12, 13) or four buckets (all other types). It also rewrites the slice titles to range text, and
 * types 12 and 13 add a kb/s unit to their labels. The chart series and renderer are saved into
 * and restored from the instance-state bundle.
 */
package com.evrevik.netoptimaster.chart;

import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.ui.PositionInfo;
import com.evrevik.netoptimaster.util.DiagLogIndexUtil;
import com.evrevik.netoptimaster.util.FileDataLoader;
import com.evrevik.netoptimaster.util.SignalLevelUtil;
import com.evrevik.netoptimaster.util.TimedValue;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.a.b_2;

public class InDoorReportPie extends android.support.v7.app.g {
    private android.support.v7.app.a_2 actionBar;
    private String fileName;
    /**
     * Type from the most recent load; onResume uses it to pick the bucket arrays, and
     * getReportType exposes it.
     */
    private int reportType;

    DecimalFormat decimalFormat;

    private TextView statsLabel = null;
    private TextView bucketLabel1 = null;
    private TextView bucketLabel2 = null;
    private TextView bucketLabel3 = null;
    private TextView bucketLabel4 = null;
    private TextView bucketLabel5 = null;
    private TextView bucketLabel6 = null;
    private TextView[] bucketLabels = null;

    /**
     * Created the first time onResume builds the chart; its renderer and series are copied into
     * chartRenderer and chartSeries.
     */
    PieChartBuilder chartBuilder;

    org.a.b.a_2 chartSeries;
    org.a.c.b chartRenderer;

    LinearLayout chartContainer;
    b_2 chartView;

    /**
     * Slice titles; loadReport fills each one with "lower ~ upper" range text, and onResume passes
     * the same array objects to the builder.
     */
    String[] labels6 = {"", "", "", "", "", ""};
    String[] labels4 = {"", "", "", ""};

    /**
     * Per-bucket counts, zeroed and refilled in place on each load.
     */
    double[] bucketCounts6 = {0.0,0.0,0.0,0.0,0.0,0.0};
    double[] bucketCounts4 = {0.0,0.0,0.0,0.0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chart_pie_indoor);

        actionBar = b();
        actionBar.d();

        if(actionBar != null) {
            actionBar.c(true);
            actionBar.d(true);
        }

        statsLabel = (TextView) findViewById(R.id.stats1);
        bucketLabel1 = (TextView) findViewById(R.id.pieBucket1);
        bucketLabel2 = (TextView) findViewById(R.id.pieBucket2);
        bucketLabel3 = (TextView) findViewById(R.id.pieBucket3);
        bucketLabel4 = (TextView) findViewById(R.id.pieBucket4);
        bucketLabel5 = (TextView) findViewById(R.id.pieBucket5);
        bucketLabel6 = (TextView) findViewById(R.id.pieBucket6);
        // Lets loadReport fill the labels by index; slots 4 and 5 are hidden for four-bucket
        // types.
        bucketLabels = new TextView[]{ bucketLabel1, bucketLabel2, bucketLabel3, bucketLabel4, bucketLabel5, bucketLabel6 };

        decimalFormat = new DecimalFormat("0.00");

        // Load
        fileName=this.getIntent().getExtras().getString("name");

        // Must run after the labels and decimalFormat exist, because loadReport writes into both.
        loadReport(0);

        Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        // Selection changes on the report-type spinner go to PieSpinnerListener, which receives
        // this activity.
        PieSpinnerListener spinnerListener = new PieSpinnerListener(this);
        spinner.setOnItemSelectedListener(spinnerListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; the method returns true whatever the superclass returns.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The home item closes the activity; every item still reaches the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public int getReportType() {
        return reportType;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // Reads back the series and renderer that onSaveInstanceState stored under these keys.
        chartSeries = (org.a.b.a_2)savedState.getSerializable("current_series");
        chartRenderer = (org.a.c.b)savedState.getSerializable("current_renderer");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is built only on the first resume; later resumes only call the existing view's
        // d().
        if(chartView==null) {
            chartContainer = (LinearLayout) findViewById(R.id.pieChart);

            chartBuilder = new PieChartBuilder();

            // Must list the same six-bucket types as loadReport, or the chart would be built from
            // arrays the last load did not fill.
            if( reportType == 0 || reportType ==1 || reportType == 2 || reportType == 5
                    || reportType == 6 || reportType == 7 || reportType == 12 || reportType == 13) {
                chartView = chartBuilder.createChartView(this, "Signal dBm distribution", labels6, bucketCounts6);
            } else {
                chartView = chartBuilder.createChartView(this, "Signal dBm distribution", labels4, bucketCounts4);
            }

            // The builder's renderer and series are kept so that onSaveInstanceState can store
            // them.
            chartRenderer = chartBuilder.getRenderer();
            chartRenderer.j(true);
            chartSeries = chartBuilder.getSeries();
            chartContainer.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        } else {
            chartView.d();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        savedState.putSerializable("current_series", chartSeries);
        savedState.putSerializable("current_renderer", chartRenderer);
    }

    /**
     * Reloads one report type: finds its index file under the external-storage folder
     * NetOptiMaster, reads and buckets the values, then rewrites the labels, slice titles and
     * statistics line.
     */
    void loadReport(int rptType) {

        File jsonFile = null;
        int columnIndex=0;
        String path;

        path = Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+fileName;
        reportType=rptType;

        // Pick the index file for the report type; types 0-2 share one file and differ by column
        switch(rptType) {
            case  0:
                jsonFile = DiagLogIndexUtil.getLteServingIndexFile(path);
                columnIndex=2;
                break;
            case  1:
                jsonFile = DiagLogIndexUtil.getLteServingIndexFile(path);
                columnIndex=3;
                break;
            case  2:
                jsonFile = DiagLogIndexUtil.getLteServingIndexFile(path);
                columnIndex=4;
                break;
            // Types 3 to 13 use their own index file with columnIndex left at 0; a type outside 0
            // to 13 leaves jsonFile null.
            case  3:
                jsonFile = DiagLogIndexUtil.getRlcDlIndexFile(path);
                break;
            case  4:
                jsonFile = DiagLogIndexUtil.getRlcUlIndexFile(path);
                break;
            case  5:
                jsonFile = DiagLogIndexUtil.getRxLevIndexFile(path);
                break;
            case  6:
                jsonFile = DiagLogIndexUtil.getGsmRxLevFullIndexFile(path);
                break;
            case  7:
                jsonFile = DiagLogIndexUtil.getGsmRxLevSubIndexFile(path);
                break;
            case  8:
                jsonFile = DiagLogIndexUtil.getGsmRxQualFullIndexFile(path);
                break;
            case  9:
                jsonFile= DiagLogIndexUtil.getGsmRxQualSubIndexFile(path);
                break;
            case  10:
                jsonFile = DiagLogIndexUtil.getGsmTxPowerIndexFile(path);
                break;
            case 11:
                jsonFile = DiagLogIndexUtil.getGsmTaIndexFile(path);
                break;
            case  12:
                jsonFile = DiagLogIndexUtil.getPdcpUlIndexFile(path);
                break;
            case  13:
                jsonFile = DiagLogIndexUtil.getPdcpDlIndexFile(path);
                break;

        }

        // These statistics stay 0 when the series is empty.
        float maxValue=0;
        float minValue=0;
        float sumValue=0;
        int countValue=0;
        // Both count arrays are cleared on every load so a change of type starts from zero.
        bucketCounts6[0]=0;
        bucketCounts6[1]=0;
        bucketCounts6[2]=0;
        bucketCounts6[3]=0;
        bucketCounts6[4]=0;
        bucketCounts6[5]=0;
        bucketCounts4[0]=0;
        bucketCounts4[1]=0;
        bucketCounts4[2]=0;
        bucketCounts4[3]=0;
        // Each range entry's latitude serves as a bucket's upper divider, its longitude as the lower
        // bound shown in text, and its radius as that bucket's label colour.
        ArrayList<PositionInfo> bucketRanges=SignalLevelUtil.getRanges(rptType);
        ArrayList<TimedValue> data= FileDataLoader.readValueSeries(jsonFile,rptType, columnIndex);

        // For type 10, data is replaced by matchSeries, which pairs the index series with a second
        // series read from the match file with type -1 and column 0.
        if(rptType == 10) {
            File jsonFilePing = DiagLogIndexUtil.getGsmArfcnIndexFile(path);
            ArrayList<TimedValue> pointSeries= FileDataLoader.readValueSeries(jsonFilePing,-1,0);
            data= FileDataLoader.matchSeries(data, pointSeries);
        }

        if(data.size() > 0) {
            // The extremes start from the first value so that all-negative readings keep a correct
            // maximum; for example, -90, -70 and -80 give a maximum of -70 and a minimum of -90.
            minValue=data.get(0).value;
            maxValue=data.get(0).value;
            if(rptType == 0 || rptType ==1 || rptType == 2 || rptType == 5 || rptType == 6 || rptType == 7
                    || rptType == 12 || rptType == 13 ) {
                // Five dividers give six half-open buckets; with dividers -110, -100, -90, -80 and
                // -70, the value -95 lands in bucket 2 and -70 in bucket 5.
                float[] bucketDivs = new float[5];
                bucketDivs[0]=bucketRanges.get(0).getLatitude();
                bucketDivs[1]=bucketRanges.get(1).getLatitude();
                bucketDivs[2]=bucketRanges.get(2).getLatitude();
                bucketDivs[3]=bucketRanges.get(3).getLatitude();
                bucketDivs[4]=bucketRanges.get(4).getLatitude();
                for (TimedValue d : data) {
                    if (d.value < bucketDivs[0]) bucketCounts6[0]++;
                    else if (d.value >= bucketDivs[0] && d.value < bucketDivs[1]) bucketCounts6[1]++;
                    else if (d.value >= bucketDivs[1] && d.value < bucketDivs[2]) bucketCounts6[2]++;
                    else if (d.value >= bucketDivs[2] && d.value < bucketDivs[3]) bucketCounts6[3]++;
                    else if (d.value >= bucketDivs[3] && d.value < bucketDivs[4]) bucketCounts6[4]++;
                    else if (d.value >= bucketDivs[4]) bucketCounts6[5]++;
                    // Both extremes begin at the same value, so no single value can move both of
                    // them, which makes the else-if enough.
                    if (d.value < minValue) minValue = d.value;
                    else if (d.value > maxValue) maxValue = d.value;
                    sumValue += d.value;
                    countValue++;
                }
            } else {
                // Three dividers split the values into four buckets, with the last bucket open
                // above.
                float[] bucketDivs = new float[3];
                bucketDivs[0]=bucketRanges.get(0).getLatitude();
                bucketDivs[1]=bucketRanges.get(1).getLatitude();
                bucketDivs[2]=bucketRanges.get(2).getLatitude();
                for (TimedValue d : data) {
                    if (d.value < bucketDivs[0]) bucketCounts4[0]++;
                    else if (d.value >= bucketDivs[0] && d.value < bucketDivs[1]) bucketCounts4[1]++;
                    else if (d.value >= bucketDivs[1] && d.value < bucketDivs[2]) bucketCounts4[2]++;
                    else if (d.value >= bucketDivs[2]) bucketCounts4[3]++;
                    if (d.value < minValue) minValue = d.value;
                    else if (d.value > maxValue) maxValue = d.value;
                    sumValue += d.value;
                    countValue++;
                }
            }
        }

        // Percentages in each branch divide by the total for that branch's layout.
        double totalCount6 = bucketCounts6[0] +bucketCounts6[1] +bucketCounts6[2];
        totalCount6 += bucketCounts6[3] + bucketCounts6[4] + bucketCounts6[5];
        double totalCount4 = bucketCounts4[0] +bucketCounts4[1] +bucketCounts4[2];
        totalCount4 += bucketCounts4[3] ;

        // Types 12 and 13 are counted into six buckets like these types, but they are labelled in
        // the branch below, which adds a unit.
        if(rptType == 0 || rptType ==1 || rptType == 2 || rptType == 5 || rptType == 6 || rptType == 7) {

            for (int i = 0; i < 6; i++) {
                // Labels 5 and 6 are made visible again in case a previous four-bucket load hid
                // them.
                bucketLabels[4].setVisibility(View.VISIBLE);
                bucketLabels[5].setVisibility(View.VISIBLE);
                // Each line reads "N个信号点(P%) ~ lower ~ upper", where P is the count times 100
                // divided by the total; 25 of 80 points gives 31.25.
                bucketLabels[i].setText(((int)bucketCounts6[i]) + "个信号点(" + decimalFormat.format(totalCount6 == 0 ? 0 : (bucketCounts6[i] * 100) / totalCount6)
                        +  "%)  ~  " + bucketRanges.get(i).getLongitude() + " ~ "+bucketRanges.get(i).getLatitude() );
                // The range's radius is used directly as an Android colour int for the label
                // background.
                bucketLabels[i].setBackgroundColor(bucketRanges.get(i).getRadius());
                // The slice title repeats the range text shown in the label.
                labels6[i]=bucketRanges.get(i).getLongitude() + " ~ "+bucketRanges.get(i).getLatitude();
            }
        } else if(rptType == 12 || rptType == 13) {
            for (int i = 0; i < 6; i++) {
                bucketLabels[4].setVisibility(View.VISIBLE);
                bucketLabels[5].setVisibility(View.VISIBLE);
                // The same label format as above, with " kb/s" appended after the upper bound.
                bucketLabels[i].setText(((int)bucketCounts6[i]) + "个信号点(" + decimalFormat.format(totalCount6 == 0 ? 0 : (bucketCounts6[i] * 100) / totalCount6)
                        +  "%)  ~  " + bucketRanges.get(i).getLongitude() + " ~ "+bucketRanges.get(i).getLatitude() + " kb/s" );
                bucketLabels[i].setBackgroundColor(bucketRanges.get(i).getRadius());
                labels6[i]=bucketRanges.get(i).getLongitude() + " ~ "+bucketRanges.get(i).getLatitude();
            }
        }else {
            for (int i = 0; i < 4; i++) {

                // GONE removes the two unused labels from the layout entirely.
                bucketLabels[4].setVisibility(View.GONE);
                bucketLabels[5].setVisibility(View.GONE);
                bucketLabels[i].setText(((int)bucketCounts4[i]) + "个信号点(" + decimalFormat.format(totalCount4 == 0 ? 0 : (bucketCounts4[i] * 100) / totalCount4)
                        +  "%)  ~  " + bucketRanges.get(i).getLongitude() + " ~ "+bucketRanges.get(i).getLatitude() );
                bucketLabels[i].setBackgroundColor(bucketRanges.get(i).getRadius());
                // Only the first four slice titles exist for four-bucket types.
                labels4[i]=bucketRanges.get(i).getLongitude() + " ~ "+bucketRanges.get(i).getLatitude();
            }
        }
        // Shows the maximum, minimum and mean (sum divided by count), each in 0.00 format.
        statsLabel.setText("最大值:"+decimalFormat.format(maxValue)+"  最小值:"+decimalFormat.format(minValue)+"  平均值:"+decimalFormat.format(countValue == 0 ? 0 : sumValue/countValue));
    }
}

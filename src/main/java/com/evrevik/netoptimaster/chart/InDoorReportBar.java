/*
 * Shows a bar chart of how the values in a stored log file fall into signal-level buckets, with
 * the maximum, minimum and mean shown as text. onCreate binds six bucket labels, reads the file
 * name from the intent extra "name" and calls loadReport(0). onResume then builds the chart once,
 * from the count arrays, legend rows and axis range that loadReport filled. loadReport picks an
 * index file for the report type, reads a value series and counts each value into six or four
 * buckets bounded by ranges from SignalLevelUtil. Report types 0, 1, 2, 5, 6, 7, 12 and 13 use six
 * buckets and all other types use four. The chart series and renderer are written to and read back
 * from the instance-state bundle.
 */
package com.evrevik.netoptimaster.chart;

import android.graphics.Color;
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
import java.util.List;

import org.a.b_2;

public class InDoorReportBar extends android.support.v7.app.g {
    private android.support.v7.app.a_2 actionBar;
    private String fileName;
    /**
     * Type passed to the most recent loadReport call; onResume reads it to choose between the six-
     * and four-bucket data, so it must be set before the chart is first built.
     */
    private int reportType;

    private DecimalFormat decimalFormat;

    private TextView statsLabel = null;
    private TextView bucketLabel1 = null;
    private TextView bucketLabel2 = null;
    private TextView bucketLabel3 = null;
    private TextView bucketLabel4 = null;
    private TextView bucketLabel5 = null;
    private TextView bucketLabel6 = null;
    private TextView[] bucketLabels = null;

    /**
     * Created the first time onResume builds a chart; its renderer and series are then copied into
     * chartRenderer and chartSeries.
     */
    ChartViewFactory chartBuilder;

    org.a.b.e chartSeries;
    org.a.c.b chartRenderer;

    LinearLayout chartContainer;
    b_2 chartView;

    /**
     * Per-bucket counts for four- and six-bucket types; loadReport zeroes and refills these arrays
     * in place rather than replacing them.
     */
    double[] bucketCounts4 = {0.0,0.0,0.0,0.0};
    double[] bucketCounts6 = {0.0,0.0,0.0,0.0,0.0,0.0};
    /**
     * Axis bounds for the chart: index 1 is the bucket count plus 0.5 and index 3 is the largest
     * bucket count plus 5, while indices 0 and 2 stay 0; all four stay 0 when the series is empty.
     */
    double[] axisRange = {0.0,0.0,0.0,0.0};
    /**
     * Each row pairs a bucket tag such as "(1)" with that bucket's count as text; onResume passes
     * the rows to the chart factory as its legend.
     */
    String[][] legendRows4 = {{"",""},{"",""},{"",""},{"",""}};
    String[][] legendRows6 = {{"",""},{"",""},{"",""},{"",""},{"",""},{"",""}};
    private String[] labels4 = {"", "", "", ""};
    private String[] labels6 = {"", "", "", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chart_bar_indoor);

        actionBar = b();
        actionBar.d();

        if(actionBar != null) {
            actionBar.c(true);
            actionBar.d(true);
        }

        statsLabel = (TextView) findViewById(R.id.stats1);
        bucketLabel1 = (TextView) findViewById(R.id.bucket1);
        bucketLabel2 = (TextView) findViewById(R.id.bucket2);
        bucketLabel3 = (TextView) findViewById(R.id.bucket3);
        bucketLabel4 = (TextView) findViewById(R.id.bucket4);
        bucketLabel5 = (TextView) findViewById(R.id.bucket5);
        bucketLabel6 = (TextView) findViewById(R.id.bucket6);
        // Lets loadReport address the labels by bucket index; slots 4 and 5 are hidden for
        // four-bucket types.
        bucketLabels = new TextView[]{ bucketLabel1, bucketLabel2, bucketLabel3, bucketLabel4, bucketLabel5, bucketLabel6 };

        decimalFormat = new DecimalFormat("0.00");

        // Load
        fileName=this.getIntent().getExtras().getString("name");

        // Type 0 is shown first; this call has to follow the label and decimalFormat setup because
        // loadReport writes into both.
        loadReport(0);

        Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        // Selection changes on the report-type spinner go to BarSpinnerListener, which is given
        // this activity.
        BarSpinnerListener spinnerListener = new BarSpinnerListener(this);
        spinner.setOnItemSelectedListener(spinnerListener);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, but returning true still lets the options menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The home item closes the activity; every item, including home, is still passed on to
            // the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // Reads back the objects that onSaveInstanceState stored under the same keys; the casts
        // rely on that pairing.
        chartSeries = (org.a.b.e)savedState.getSerializable("current_series");
        chartRenderer = (org.a.c.b)savedState.getSerializable("current_renderer");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chart view is created only once per activity instance; on later resumes only the
        // existing view's d() is called.
        if(chartView==null) {
            chartContainer = (LinearLayout) findViewById(R.id.chart);

            chartBuilder = new ChartViewFactory();

            String[] titles = new String[] {"Signal dBm distribution"};
            List<double[]> values = new ArrayList<double[]>();
            int[] colors = new int[] {Color.BLUE};
            // This must be the same six-bucket type set that loadReport uses; otherwise the chart
            // would be built from arrays the last load did not fill.
            if( reportType == 0 || reportType ==1 || reportType == 2 || reportType == 5
                || reportType == 6 || reportType == 7 || reportType == 12 || reportType == 13 ) {
                values.add(bucketCounts6);
                chartView = chartBuilder.createChartView(this, titles, colors, legendRows6, axisRange, "Signal dBm distribution");
            } else {
                values.add(bucketCounts4);
                chartView = chartBuilder.createChartView(this, titles, colors,legendRows4, axisRange,"Signal dBm distribution");
            }

            // When no view comes back, nothing is added to the container and the renderer and
            // series fields keep their old values.
            if(chartView!=null) {
                chartRenderer = chartBuilder.getRenderer();
                chartSeries = chartBuilder.getSeries();
                chartContainer.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            }
        } else {
            chartView.d();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        // The series and renderer are stored as Serializable under fixed keys that
        // onRestoreInstanceState reads back.
        savedState.putSerializable("current_series", chartSeries);
        savedState.putSerializable("current_renderer", chartRenderer);
    }

    /**
     * Recomputes everything for one report type: locates the index file under the external-storage
     * folder NetOptiMaster, reads a TimedValue series, buckets the values, and rewrites the
     * labels, legend rows, axis range and statistics line.
     */
    void loadReport(int rptType) {

        File jsonFile = null;
        String path;
        int columnIndex=0;

        path = Environment.getExternalStorageDirectory()+"/NetOptiMaster/"+fileName;
        // Stored before loading so that onResume, which runs afterwards, builds the chart for this
        // type.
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
            // Types 3 to 13 each have their own index file and keep columnIndex at 0; a type
            // outside 0 to 13 leaves jsonFile null, and that null is still passed to
            // readValueSeries.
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
            case  11:
                jsonFile = DiagLogIndexUtil.getGsmTaIndexFile(path);
                break;
            case  12:
                jsonFile = DiagLogIndexUtil.getPdcpUlIndexFile(path);
                break;
            case  13:
                jsonFile = DiagLogIndexUtil.getPdcpDlIndexFile(path);
                break;
        }

        // Running statistics; they stay 0 when the series is empty.
        float maxValue=0;
        float minValue=0;
        float sumValue=0;
        int countValue=0;
        // Both count arrays are cleared on every load so that counts never carry over when the
        // report type changes.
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
        // Per-type bucket ranges: each entry's latitude serves as a bucket's upper divider and its
        // longitude is shown as the lower bound in the label text. The list must hold at least as
        // many entries as there are buckets, because the labelling loop reads entry i for every
        // bucket.
        ArrayList<PositionInfo> bucketRanges=SignalLevelUtil.getRanges(rptType);
        ArrayList<TimedValue> data= FileDataLoader.readValueSeries(jsonFile,rptType, columnIndex);

        // Type 10 combines two series: its index series is paired by matchSeries with a second
        // series read from the match file with type -1 and column 0, and the paired result
        // replaces data.
        if(rptType == 10) {
            File jsonFilePing = DiagLogIndexUtil.getGsmArfcnIndexFile(path);
            ArrayList<TimedValue> pointSeries= FileDataLoader.readValueSeries(jsonFilePing,-1,0);
            data= FileDataLoader.matchSeries(data, pointSeries);
        }

        if(data.size()>0) {
            // The minimum and maximum start from the first value rather than 0, so all-negative
            // dBm readings such as -90, -70 and -80 still give a maximum of -70 and a minimum of
            // -90.
            minValue=data.get(0).value;
            maxValue=data.get(0).value;
            if(rptType == 0 || rptType ==1 || rptType == 2 || rptType == 5 || rptType == 6 || rptType == 7
                    || rptType == 12 || rptType == 13) {

                // The five dividers split values into six half-open buckets. For example, dividers
                // -110, -100, -90, -80 and -70 put -115 in bucket 0, -95 in bucket 2 and -70 in
                // bucket 5.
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
                    // An else-if is enough here: because both extremes start at the same first
                    // value, a single value cannot both lower the minimum and raise the maximum.
                    if (d.value < minValue) minValue = d.value;
                    else if (d.value > maxValue) maxValue = d.value;
                    sumValue += d.value;
                    countValue++;
                }
                // The tallest bar sets the height of the value axis.
                double axisMax=bucketCounts6[0];
                for(int i=1;i<bucketCounts6.length;i++) {
                    if(bucketCounts6[i]>axisMax) axisMax=bucketCounts6[i];
                }
                axisRange[0]=0;
                // With six legend rows index 1 becomes 6.5, leaving half a slot past the last bar.
                // Counts of {3,12,40,25,8,2} make index 3 equal to 45.
                axisRange[1]=legendRows6.length+0.5;
                axisRange[2]=0;
                axisRange[3]=axisMax+5;
            } else {

                // Three dividers give four buckets: below d0, from d0 up to d1, from d1 up to d2,
                // and d2 or above.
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
                double axisMax=bucketCounts4[0];
                for(int i=1;i<bucketCounts4.length;i++) {
                    if(bucketCounts4[i]>axisMax) axisMax=bucketCounts4[i];
                }
                axisRange[0]=0;
                axisRange[1]=legendRows4.length+0.5;
                axisRange[2]=0;
                axisRange[3]=axisMax+5;
            }
        }

        // Totals for both layouts are computed, but only the one matching the type is used for the
        // percentages.
        double totalCount4 = bucketCounts4[0] + bucketCounts4[1] + bucketCounts4[2];
        totalCount4 += bucketCounts4[3];

        double totalCount6 = bucketCounts6[0] +bucketCounts6[1] +bucketCounts6[2];
        totalCount6 += bucketCounts6[3] + bucketCounts6[4] + bucketCounts6[5];

        if(rptType == 0 || rptType ==1 || rptType == 2 || rptType == 5 || rptType == 6 || rptType == 7
                || rptType == 12 || rptType == 13 ) {
            // Labels 5 and 6 are shown again in case a previous four-bucket load hid them.
            bucketLabels[4].setVisibility(View.VISIBLE);
            bucketLabels[5].setVisibility(View.VISIBLE);
            for(int i = 0; i < 6; i++) {
                labels6[i]="("+(i+1)+")";
                legendRows6[i][0] = labels6[i];
                legendRows6[i][1] = String.valueOf(bucketCounts6[i]);
                // Each line reads "(i) N个信号点(P%) ~ lower ~ upper", where P is the bucket's count
                // times 100 divided by the total, in 0.00 format; 40 of 90 points gives 44.44.
                bucketLabels[i].setText("("+(i+1)+")  "+((int)bucketCounts6[i]) + "个信号点(" +
                        decimalFormat.format(totalCount6 == 0 ? 0 : (bucketCounts6[i] * 100) / totalCount6)
                        + "%)     ~    " + bucketRanges.get(i).getLongitude()
                        + " ~ "+bucketRanges.get(i).getLatitude());
            }
        } else {
            // GONE, unlike INVISIBLE, removes the two unused labels from the layout so the
            // remaining labels close up.
            bucketLabels[4].setVisibility(View.GONE);
            bucketLabels[5].setVisibility(View.GONE);

            for(int i = 0; i < 4; i++) {
                labels4[i]="("+(i+1)+")";
                legendRows4[i][0] = labels4[i];
                // String.valueOf on a double yields text such as "40.0" for the legend.
                legendRows4[i][1] = String.valueOf(bucketCounts4[i]);
                bucketLabels[i].setText("("+(i+1)+")  "+((int)bucketCounts4[i]) + "个信号点(" +
                        decimalFormat.format(totalCount4 == 0 ? 0 : (bucketCounts4[i] * 100) / totalCount4)
                        + "%)     ~    " + bucketRanges.get(i).getLongitude()
                        + " ~ "+bucketRanges.get(i).getLatitude());
            }
        }

        // The statistics line shows the maximum, minimum and mean (sum divided by count), each in
        // 0.00 format.
        statsLabel.setText("最大值:"+decimalFormat.format(maxValue)+"  最小值:"+decimalFormat.format(minValue)+"  平均值:"+decimalFormat.format(countValue == 0 ? 0 : sumValue/countValue));
    }
}

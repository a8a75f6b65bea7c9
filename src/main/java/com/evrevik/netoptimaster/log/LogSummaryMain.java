/*
 * Shows the summary for one log. onCreate reads log_summary.txt line by line into a
 * LogSummaryData, writes its fields into a text block and puts the stored note, with '#' turned
 * into line breaks, into an editor. It then starts ProcessLogTask on a new thread behind a
 * progress dialog that cannot be cancelled. The Save button writes the summary back over the same
 * file; the signaling button opens SignalingDetailAnalyser for this log; the help button asks for
 * confirmation before passing the note to HelpSubmitClickListener. A LogOptionsPopup is created
 * the first time the window gains focus, and back or home return to LogList only when the "from"
 * extra was "LogStatusView".
 */
package com.evrevik.netoptimaster.log;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.NetOptiUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class LogSummaryMain extends android.support.v7.app.g implements View.OnClickListener
{
	private TextView summaryText = null;
	private Button saveButton;
    private Button signalingButton;
    private Button helpButton;
	private EditText noteEdit;
    /**
     * Created once, on the first focus gain, and reused for later gains; onDestroy dismisses it if
     * it is still showing.
     */
    private LogOptionsPopup indexHelper = null;

	LogSummaryData summary = null;
	String logName;
	private String summaryPath;
	private android.support.v7.app.a_2 actionBar;
	
	private InputMethodManager inputManager = null;
    /**
     * One decimal place; for example 3,670,016 bytes divided by 1024 twice gives 3.5, shown as
     * "3.5 MB".
     */
    private DecimalFormat sizeFormat = new DecimalFormat("0.0");

    /**
     * Called every time the window gains focus, so the popup is shown again after each return to
     * this screen; it is anchored to the window's decor view.
     */
    private void initIndexer()
    {
        if (indexHelper == null)
        {
            indexHelper = new LogOptionsPopup(this, getWindow().getDecorView());
        }
        indexHelper.showPopup();
    }

	/**
	 * Fills a 12-slot array with the file's lines in order. A shorter file leaves the trailing
	 * slots null, and a 13th line throws, which the catch absorbs before parseFields is reached.
	 */
	public void loadSummary(File file)
	{
		FileInputStream fis = null;
		BufferedReader br = null;
		try
		{
			fis = new FileInputStream(file);
			br = new BufferedReader(new InputStreamReader(fis));
			String[] fields = new String[12];
			int index = 0;
			for (String line = br.readLine(); line != null; line = br.readLine())
			{
				fields[index] = line;
				++index;
			}
			summary.parseFields(fields);
		}
		catch (Exception e)
		{
			e.printStackTrace();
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
	}
	
	public String getLogName()
	{
		return logName;
	}

    /**
     * Set from the "from" extra, and only when the intent carries extras.
     */
    String fromScreen;

    @Override
    public void onBackPressed()
    {
        // Only a launch from "LogStatusView" reopens LogList first; every other caller simply
        // returns by finishing this screen.
        if ("LogStatusView".equals(fromScreen))
        {
            Intent i = new Intent(LogSummaryMain.this, LogList.class);
            startActivity(i);
        }
        finish();
    }

    @Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
            case R.id.signalingButton:
                Intent signalingAnalyser = new Intent(this, SignalingDetailAnalyser.class);
                Bundle signalBundle = new Bundle();
                // The analyser receives the log folder name under the same "name" key this screen
                // was opened with.
                signalBundle.putString("name", logName);
                signalingAnalyser.putExtras(signalBundle);
                startActivity(signalingAnalyser);
                break;
			case R.id.summarySaveButton:
				// The current editor text is stored in the summary before it is serialized, so the
				// write includes the edited note.
				summary.setNote(noteEdit.getText().toString());
				BufferedWriter bw = null;
				try
				{
					// Opened with append set to false, so the file is replaced by
					// summary.toString() rather than added to.
					bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(summaryPath, false)));
					bw.write(summary.toString());
					bw.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Toast.makeText(this, "更新日志详细说明失败！", Toast.LENGTH_SHORT).show();
					break;
				}
				finally
				{
					try
					{
						if (bw != null)
						{
							bw.close();
						}
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
				
				Toast toast = Toast.makeText(this, "更新日志详细说明成功！", Toast.LENGTH_SHORT);
				toast.show();
				break;
            case R.id.helpSummaryButton:
                String helpInfo = noteEdit.getText().toString();
                // An empty note blocks the help request and only shows a toast.
                if (helpInfo.length() == 0)
                {
                    Toast.makeText(this, "请先输入详细说明", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    AlertDialog.Builder helpConfirm = new AlertDialog.Builder(this);
                    helpConfirm.setTitle("问题求助");
                    helpConfirm.setMessage("提交日志信令及详细说明，求助问题分析？");
                    // The note text is captured now and passed to the listener, so edits made
                    // while the dialog is open are not sent.
                    helpConfirm.setPositiveButton("OK", new HelpSubmitClickListener(this, helpInfo));
                    helpConfirm.show();
                }
                break;
			default:
				break;
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_summary);
		// Used by onTouchEvent to hide the soft keyboard.
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		actionBar = b();
		actionBar.d();
        if (actionBar != null)
        {
            actionBar.c(true);
            actionBar.d(true);
        }

		summaryText = (TextView) findViewById(R.id.summaryText);
		saveButton = (Button) findViewById(R.id.summarySaveButton);
        signalingButton = (Button) findViewById(R.id.signalingButton);
        helpButton = (Button) findViewById(R.id.helpSummaryButton);
		noteEdit = (EditText) findViewById(R.id.summaryNoteEdit);
		saveButton.setOnClickListener(this);
        signalingButton.setOnClickListener(this);
        signalingButton.setOnLongClickListener(new LogSummaryLongClickListener(this));
        helpButton.setOnClickListener(this);

		// Must exist before loadSummary, which fills this object rather than returning a new one.
		summary = new LogSummaryData();

		// Without extras nothing is loaded, no text is shown and no indexing thread starts.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			logName = bundle.getString("name");
            fromScreen = bundle.getString("from");
			setTitle("日志：" + logName);
			// The same path is used both for loading here and for saving in onClick.
			summaryPath = Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + logName + "/log_summary.txt";
			loadSummary(new File(summaryPath));

			summaryText.setText("");

            File target = new File(Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + logName + "/data.qmdl");
            // The size is read from data.qmdl in the log folder; a missing file has length 0 and
            // shows "0.0 MB".
            String size = sizeFormat.format(target.length() / 1024.0 / 1024.0) + " MB";
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        String summaryString = "";
	        // Each line pairs a label with one LogSummaryData field; the timestamps go through df,
	        // and endTime goes through NetOptiUtils.formatDuration.
	        summaryString += "开始时间：" + df.format(summary.id) + "\n";
	        summaryString += "结束时间：" + df.format(summary.startTime) + "\n";
	        summaryString += "测试时长：" + NetOptiUtils.formatDuration(summary.endTime) + "\n";
	        summaryString += "日志大小：" + size + "\n";
            summaryString += "软件版本： V" + summary.deviceId + "\n\n";
            summaryString += "手机型号： " + summary.simId + "\n";
            summaryString += "设备IMEI： " + summary.filePath + "\n";
            summaryString += "设备IMSI： " + summary.carrier + "\n";
            summaryString += "系统版本： " + summary.model + "\n\n";
            summaryString += "日志备注： " + summary.version + "\n\n";
            summaryString += "日志详细说明：";
			summaryText.setText(summaryString);

			if (summary.note != null)
			{
				// In the stored note '#' separates lines, so it is turned back into line breaks
				// for editing.
				noteEdit.setText(summary.note.replace("#", "\n"));
			}
			
			// Indeterminate and not cancelable, so the user cannot dismiss it; the dialog is
			// handed to ProcessLogTask together with this activity.
			final ProgressDialog dialog = ProgressDialog.show(LogSummaryMain.this,
	                "Indexing", "Please wait...", true, false);
	        Thread t = new Thread(new ProcessLogTask(LogSummaryMain.this, dialog));
	        t.start();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
        try
        {
            // Only a popup that is still showing is dismissed; any exception during the dismiss is
            // caught so that destruction can finish.
            if (indexHelper != null && indexHelper.isShowing())
            {
                indexHelper.dismissPopup();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
                if ("LogStatusView".equals(fromScreen))
                {
                    Intent i = new Intent(LogSummaryMain.this, LogList.class);
                    startActivity(i);
                }
                finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A touch that reaches the activity itself, outside any view that takes it, hides the
		// keyboard of whichever view has focus.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
			{
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
        {
            initIndexer();
        }
    }
}

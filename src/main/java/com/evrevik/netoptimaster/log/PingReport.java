/*
 * Shows a stored ping log as plain text. onCreate takes the report name from the launching
 * intent's extras and builds the path of ping.txt in that report's folder under NetOptiMaster on
 * external storage. It reads the whole file with readFile and puts the text into the report
 * TextView. The home action finishes the activity.
 */
package com.evrevik.netoptimaster.log;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.a_2;
import android.support.v7.app.g;
import android.view.MenuItem;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class PingReport extends g {
	private a_2 actionBar;
	private TextView reportView;
	private String name;
	
	/**
	 * Reads the file line by line and joins the lines, each followed by "\n", so a file with lines
	 * "a" and "b" yields "a\nb\n". Any read error is only printed, and the text gathered so far is
	 * returned, so a missing file gives an empty report instead of a thrown exception.
	 */
	private String readFile(File file) {
		BufferedReader in = null;
        FileInputStream is = null;
        String line;
        String ret = "";
        
        try {
        	is = new FileInputStream(file);
            in = new BufferedReader(new InputStreamReader(is));
            while ((line = in.readLine()) != null) {
            	ret += line + "\n";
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
		
		return ret;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ping_rep);
		
        actionBar = b();
        actionBar.d();
        if(actionBar!=null) {
            actionBar.c(true);
            actionBar.d(true);
        }
		
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras with a "name" entry; that value selects the report
		// subfolder.
		name = bundle.getString("name");
		
		// For example, the name "run1" resolves to <external storage>/NetOptiMaster/run1/ping.txt.
		String filePath = Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + name + "/ping.txt";
		File mFile = new File(filePath);
		
		reportView = (TextView)findViewById(R.id.reportView);
		reportView.setText(readFile(mFile));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
}

/*
 * Shows the update log screen. It reads the asset file updateLog.txt line by line and adds one
 * TextView per line to a vertical layout, with alternate lines styled differently.
 */
package com.evrevik.netoptimaster.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SettingsActivityUpdateLog extends android.support.v7.app.g {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("更新日志");
		setContentView(R.layout.activity_settings_updatelog);
		LinearLayout layout = (LinearLayout) findViewById(R.id.settings_updatelog);
		
		InputStreamReader inputReader = null;
		try {
			// A missing asset or a read error jumps to the catch, leaving only the lines added so
			// far on screen.
			inputReader = new InputStreamReader(getResources().getAssets().open("updateLog.txt"));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line="";
			StringBuffer Result=new StringBuffer("");
			int i=0;
			while((line = bufReader.readLine()) != null){
				// Each full-width semicolon becomes a line break, so one file line can show as
				// several lines of text.
				line=line.replaceAll("；", "\n");
				TextView tv = new TextView(this);
				tv.setText(line);
				// Even lines (0, 2, 4 ...) get a grey background, size 15 text and 10px padding;
				// odd lines get only 20px padding, so lines are expected to alternate heading and
				// body.
				if (i%2==0){
					tv.setBackgroundColor(Color.parseColor("#b2b2b2"));  
					tv.setTextSize(15);
					tv.setPadding(10,0,0,0);
				}else{
					tv.setPadding(20,0,0,0);
				}
				i++;
				layout.addView(tv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The reader is closed in finally whether the read succeeded or not.
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}

    @Override
    protected void onResume() {
        super.onResume();
    }
    

}

/*
 * The about page: the application's name and the version installed.
 */
package com.evrevik.netoptimaster.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

public class AboutActivity extends android.support.v7.app.g
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("关于");
        setContentView(R.layout.activity_about);
        TextView versionText = (TextView) findViewById(R.id.about_version);
        try
        {
            versionText.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }
}

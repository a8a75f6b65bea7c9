/*
 * Shows the HTTP download size screen with an options menu. onCreate only sets the title, creates
 * the store and loads the layout. The menu's add item is consumed with no further action, and
 * every other item goes to the superclass.
 */
package com.evrevik.netoptimaster.setting;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.PrefsObjectStore;

public class SettingsActivityHttpDownloadFile extends android.support.v7.app.g
{
    PrefsObjectStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("HTTP下载大小");
        store = new PrefsObjectStore(this, "base64");
        setContentView(R.layout.settings_activity_http_download_file);
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings_http_download_file_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            // Returning true marks the item as handled, so the superclass never sees it.
            case R.id.settings_http_download_menu_add:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

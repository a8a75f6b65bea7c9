/*
 * Collects the six website name and value pairs from the HTTP settings screen into SettingItem
 * objects. It stores them in the settings through setGsmCells, writes the settings under the key
 * "setting", and closes the screen. No field is validated, so empty names or values are saved as
 * they are.
 */
package com.evrevik.netoptimaster.setting;

import android.view.View;

import com.evrevik.netoptimaster.ui.SettingItem;

import java.util.ArrayList;

class HttpSaveClickListener
        implements View.OnClickListener
{
    final SettingsActivityHttp httpActivity;

    HttpSaveClickListener(SettingsActivityHttp httpActivity)
    {
        this.httpActivity = httpActivity;
    }

    public void onClick(View view)
    {
        // The list is rebuilt each time. It always holds six entries in site1 to site6 order and
        // replaces whatever was saved before.
        ArrayList sites = new ArrayList();
        SettingItem site1 = new SettingItem();
        // Each site's name field goes into title and its value field into key.
        site1.setTitle(this.httpActivity.site1Name.getText().toString());
        site1.setKey(this.httpActivity.site1Value.getText().toString());
        sites.add(site1);
        SettingItem site2 = new SettingItem();
        site2.setTitle(this.httpActivity.site2Name.getText().toString());
        site2.setKey(this.httpActivity.site2Value.getText().toString());
        sites.add(site2);
        SettingItem site3 = new SettingItem();
        site3.setTitle(this.httpActivity.site3Name.getText().toString());
        site3.setKey(this.httpActivity.site3Value.getText().toString());
        sites.add(site3);
        SettingItem site4 = new SettingItem();
        site4.setTitle(this.httpActivity.site4Name.getText().toString());
        site4.setKey(this.httpActivity.site4Value.getText().toString());
        sites.add(site4);
        SettingItem site5 = new SettingItem();
        site5.setTitle(this.httpActivity.site5Name.getText().toString());
        site5.setKey(this.httpActivity.site5Value.getText().toString());
        sites.add(site5);
        SettingItem site6 = new SettingItem();
        site6.setTitle(this.httpActivity.site6Name.getText().toString());
        site6.setKey(this.httpActivity.site6Value.getText().toString());
        sites.add(site6);
        this.httpActivity.settings.setGsmCells(sites);
        // The whole shared settings object is written, not just the site list.
        this.httpActivity.store.putObject("setting", this.httpActivity.settings);
        this.httpActivity.finish();
    }

}

package com.evrevik.netoptimaster.setting;

import android.view.View;

import com.evrevik.netoptimaster.ui.SettingItem;

import java.util.ArrayList;

/**
 * Saves six HTTP site entries with no validation; empty titles or URLs are stored as typed.
 */
class HttpSaveClickListener
        implements View.OnClickListener
{
    final SettingsActivityHttp httpActivity;

    HttpSaveClickListener(SettingsActivityHttp paramSettingsActivityHttp)
    {
        this.httpActivity = paramSettingsActivityHttp;
    }

    public void onClick(View paramView)
    {
        ArrayList localArrayList = new ArrayList();
        // Each site goes into a SettingItem with the display name as title and the address as key,
        // in screen order.
        SettingItem localSettingItem1 = new SettingItem();
        localSettingItem1.setTitle(this.httpActivity.site1Name.getText().toString());
        localSettingItem1.setKey(this.httpActivity.site1Value.getText().toString());
        localArrayList.add(localSettingItem1);
        SettingItem localSettingItem2 = new SettingItem();
        localSettingItem2.setTitle(this.httpActivity.site2Name.getText().toString());
        localSettingItem2.setKey(this.httpActivity.site2Value.getText().toString());
        localArrayList.add(localSettingItem2);
        SettingItem localSettingItem3 = new SettingItem();
        localSettingItem3.setTitle(this.httpActivity.site3Name.getText().toString());
        localSettingItem3.setKey(this.httpActivity.site3Value.getText().toString());
        localArrayList.add(localSettingItem3);
        SettingItem localSettingItem4 = new SettingItem();
        localSettingItem4.setTitle(this.httpActivity.site4Name.getText().toString());
        localSettingItem4.setKey(this.httpActivity.site4Value.getText().toString());
        localArrayList.add(localSettingItem4);
        SettingItem localSettingItem5 = new SettingItem();
        localSettingItem5.setTitle(this.httpActivity.site5Name.getText().toString());
        localSettingItem5.setKey(this.httpActivity.site5Value.getText().toString());
        localArrayList.add(localSettingItem5);
        SettingItem localSettingItem6 = new SettingItem();
        localSettingItem6.setTitle(this.httpActivity.site6Name.getText().toString());
        localSettingItem6.setKey(this.httpActivity.site6Value.getText().toString());
        localArrayList.add(localSettingItem6);
        this.httpActivity.settings.setGsmCells(localArrayList);
        this.httpActivity.store.putObject("setting", this.httpActivity.settings);
        this.httpActivity.finish();
    }

}

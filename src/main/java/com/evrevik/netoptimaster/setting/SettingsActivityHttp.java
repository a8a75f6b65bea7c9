/*
 * Edits six HTTP browsing sites as name and address pairs held in the gsm cells of the stored
 * "setting" object. onCreate loads that object and copies each cell's title and key into the field
 * pair with the same index. It then gives the save button a listener that receives this activity,
 * so the listener can reach the fields and settings.
 */
package com.evrevik.netoptimaster.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.util.PrefsObjectStore;

public class SettingsActivityHttp extends android.support.v7.app.g
{
    /**
     * Pair siteN maps to gsm cell N-1. The cell's title fills the name field and its key fills the
     * value field.
     */
    EditText site1Name;
    EditText site2Name;
    EditText site3Name;
    EditText site4Name;
    EditText site5Name;
    EditText site6Name;
    EditText site1Value;
    EditText site2Value;
    EditText site3Value;
    EditText site4Value;
    EditText site5Value;
    EditText site6Value;
    Button saveButton;
    View.OnClickListener saveListener = null;

    CellLists settings;
    PrefsObjectStore store;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("HTTP浏览站点");
        store = new PrefsObjectStore(this, "base64");
        setContentView(R.layout.settings_activity_http);

        site1Name = (EditText)findViewById(R.id.settings_http_first_name);
        site1Value = (EditText)findViewById(R.id.settings_ftp_first_value);
        site2Name = (EditText)findViewById(R.id.settings_ftp_third_name);
        site2Value = (EditText)findViewById(R.id.settings_ftp_second_value);
        site3Name = (EditText)findViewById(R.id.settings_ftp_second_name);
        site3Value = (EditText)findViewById(R.id.settings_ftp_third_value);
        site4Name = (EditText)findViewById(R.id.settings_ftp_first_name);
        site4Value = (EditText)findViewById(R.id.settings_http_second_value);
        site5Name = (EditText)findViewById(R.id.settings_http_text);
        site5Value = (EditText)findViewById(R.id.settings_http_second_value_);
        site6Name = (EditText)findViewById(R.id.settings_ftp_five_name);
        site6Value = (EditText)findViewById(R.id.settings_http_third_value);

        saveListener = new HttpSaveClickListener(this);

        // The store is built with "base64" and read under the "setting" key, the same key the
        // other setting screens read.
        settings =  (CellLists) store.getObject("setting", CellLists.class);
        // When gsm cells exist, indexes 0 to 5 are read, so the list must hold at least six
        // entries. A null list leaves every field empty.
        if (settings != null && settings.getGsmCells() != null)
        {
            site1Name.setText(settings.getGsmCells().get(0).getTitle().toString());
            site1Value.setText(settings.getGsmCells().get(0).getKey().toString());
            site2Name.setText(settings.getGsmCells().get(1).getTitle().toString());
            site2Value.setText(settings.getGsmCells().get(1).getKey().toString());
            site3Name.setText(settings.getGsmCells().get(2).getTitle().toString());
            site3Value.setText(settings.getGsmCells().get(2).getKey().toString());
            site4Name.setText(settings.getGsmCells().get(3).getTitle().toString());
            site4Value.setText(settings.getGsmCells().get(3).getKey().toString());
            site5Name.setText(settings.getGsmCells().get(4).getTitle().toString());
            site5Value.setText(settings.getGsmCells().get(4).getKey().toString());
            site6Name.setText(settings.getGsmCells().get(5).getTitle().toString());
            site6Value.setText(settings.getGsmCells().get(5).getKey().toString());
        }

        // The button is wired last, after the fields have been filled from storage.
        saveButton = (Button)findViewById(R.id.client_ok);
        saveButton.setOnClickListener(saveListener);
    }
}

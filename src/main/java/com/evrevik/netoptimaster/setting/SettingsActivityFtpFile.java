/*
 * Edits the names and hosts of three FTP file entries kept in the stored "setting" object.
 * onCreate loads that object through a PrefsObjectStore built with "base64", copies the first
 * three td cells into three name and value field pairs, and wires the save button to a listener
 * that receives this activity. A touch outside a field hides the soft keyboard.
 */
package com.evrevik.netoptimaster.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.ui.CellLists;
import com.evrevik.netoptimaster.util.PrefsObjectStore;

public class SettingsActivityFtpFile extends android.support.v7.app.g
{
    EditText ftpFirstName;
    EditText ftpSecondName;
    EditText ftpThirdName;
    EditText ftpFirstValue;
    EditText ftpSecondValue;
    EditText ftpThirdValue;
    Button saveButton;
    View.OnClickListener saveListener = null;

    /**
     * Loaded once in onCreate. The save listener can reach it through this activity.
     */
    CellLists settings;
    PrefsObjectStore store;
    private InputMethodManager inputManager = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("FTP文件大小");
        store = new PrefsObjectStore(this, "base64");
        setContentView(R.layout.settings_activity_ftp_file);
        // Must be set before any touch reaches onTouchEvent, which uses it without a null check.
        inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        ftpFirstName = (EditText)findViewById(R.id.settings_ftp_first_name);
        ftpFirstValue = (EditText)findViewById(R.id.settings_ftp_first_value);
        ftpSecondName = (EditText)findViewById(R.id.settings_ftp_second_name);
        ftpSecondValue = (EditText)findViewById(R.id.settings_ftp_second_value);
        ftpThirdName = (EditText)findViewById(R.id.settings_ftp_third_name);
        ftpThirdValue = (EditText)findViewById(R.id.settings_ftp_third_value);
        inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        saveListener = new FtpFileSaveClickListener(this);

        settings =  (CellLists) store.getObject("setting", CellLists.class);
        // When td cells exist, indexes 0, 1 and 2 are read, so the list must hold at least three
        // entries. A null list leaves all six fields empty.
        if (settings != null && settings.getTdCells() != null)
        {
            // Cell name goes to the name field and host to the value field, pair by pair in index
            // order.
            ftpFirstName.setText(settings.getTdCells().get(0).getName().toString());
            ftpFirstValue.setText(settings.getTdCells().get(0).getHost().toString());
            ftpSecondName.setText(settings.getTdCells().get(1).getName().toString());
            ftpSecondValue.setText(settings.getTdCells().get(1).getHost().toString());
            ftpThirdName.setText(settings.getTdCells().get(2).getName().toString());
            ftpThirdValue.setText(settings.getTdCells().get(2).getHost().toString());
        }

        saveButton = (Button)findViewById(R.id.client_ok);
        saveButton.setOnClickListener(saveListener);
    }

    /**
     * On each ACTION_DOWN that reaches the activity, meaning no child view consumed it, hides the
     * keyboard of the focused view. The window-token check skips views that are not attached to a
     * window. The event is then passed on unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return super.onTouchEvent(event);
    }
}

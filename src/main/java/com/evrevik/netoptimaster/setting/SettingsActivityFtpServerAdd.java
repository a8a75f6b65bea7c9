/*
 * A form for adding an FTP server, with name, host, port, user and password fields. onCreate loads
 * the "setting" object and attaches a save listener that receives this activity to the OK button,
 * so the listener can reach these fields and that object. A touch outside a field hides the soft
 * keyboard.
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

public class SettingsActivityFtpServerAdd extends android.support.v7.app.g
{
    EditText nameField;
    EditText hostField;
    EditText portField;
    EditText userField;
    EditText passwordField;
    Button saveButton;
    View.OnClickListener saveListener = null;
    View.OnClickListener cancelListener = null;

    CellLists settings;
    PrefsObjectStore store;
    private InputMethodManager inputManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("FTP服务器新增");
        store = new PrefsObjectStore(this, "base64");
        setContentView(R.layout.settings_activity_ftp_add);
        // Must be set before any touch reaches onTouchEvent, which uses it without a null check.
        inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        nameField = (EditText)findViewById(R.id.settings_ftp_server_text);
        hostField = (EditText)findViewById(R.id.settings_ip_value_one);
        portField = (EditText)findViewById(R.id.settings_ip_value_two);
        userField = (EditText)findViewById(R.id.settings_ftp_server_user);
        passwordField = (EditText)findViewById(R.id.settings_ftp_server_password);
        inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        saveListener = new FtpServerAddSaveClickListener(this);

        // Loaded before the save button is wired, so settings is already set when the first save
        // click can arrive.
        settings =  (CellLists) store.getObject("setting", CellLists.class);


        saveButton = (Button)findViewById(R.id.settings_ftp_server_ok);
        saveButton.setOnClickListener(saveListener);
    }

    /**
     * An ACTION_DOWN that no child view consumed hides the focused view's keyboard if that view is
     * attached to a window. The event then goes to the superclass.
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

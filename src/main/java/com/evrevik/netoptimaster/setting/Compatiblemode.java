/*
 * Lets the user choose between two compatibility modes with a pair of radio buttons. onCreate
 * reads the stored "temp" value from the private "config.txt" preferences, checks the matching
 * button and records that mode in savedMode. The confirm button's listener holds this activity, so
 * it can reach savedMode, the buttons, prefs and showRestartDialog.
 */
package com.evrevik.netoptimaster.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evrevik.netoptimaster.R;
import com.evrevik.netoptimaster.util.OptimizerApplication;

public class Compatiblemode extends android.support.v7.app.g
{
    RadioButton modeZeroButton = null;
    RadioButton modeOneButton = null;
    private Button confirmButton = null;
    SharedPreferences prefs;
    /**
     * Stays -1 unless onCreate finds a stored "0" or "1"; any other stored value leaves it at -1
     * with neither button checked.
     */
    int savedMode = -1;

    /**
     * Shows a one-button notice that a restart is needed; the button's listener receives this
     * activity.
     */
    public void showRestartDialog()
    {
        new android.app.AlertDialog.Builder(this)
                .setTitle("兼容模式已修改")
                .setMessage("兼容模式已经被修改，需要重新启动手机才能使用！")
                .setPositiveButton("确定", new CompatibleModeDialogListener(this)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        OptimizerApplication.getInstance().addActivity(this);
        setTitle("兼容模式");
        setContentView(R.layout.settings_compatible_mode);

        confirmButton = (Button)this.findViewById(R.id.client_ok);
        prefs = getSharedPreferences("config.txt",
                Context.MODE_PRIVATE);
        RadioGroup rg = (RadioGroup)findViewById(R.id.radioGroup1);
        modeZeroButton = (RadioButton)findViewById(R.id.radio0);
        modeOneButton = (RadioButton)findViewById(R.id.radio1);
        // A missing key defaults to "0", so on a first run mode 0 is checked and savedMode becomes
        // 0.
        if (prefs.getString("temp", "0").equals("0"))
        {
            modeZeroButton.setChecked(true);
            savedMode = 0;
        }
        else if (prefs.getString("temp", "").equals("1"))
        {
            modeOneButton.setChecked(true);
            savedMode = 1;
        }

        confirmButton.setOnClickListener(new CompatibleModeListener(this));
    }
}

package com.evrevik.netoptimaster.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evrevik.netoptimaster.ui.DeviceInfo;

import java.util.ArrayList;

/**
 * Appends a new FTP server built from the form, persists it and reopens the server list.
 */
class FtpServerAddSaveClickListener
        implements View.OnClickListener
{
    final SettingsActivityFtpServerAdd ftpServerAddActivity;

    FtpServerAddSaveClickListener(SettingsActivityFtpServerAdd paramSettingsActivityFtpServerAdd)
    {
        this.ftpServerAddActivity = paramSettingsActivityFtpServerAdd;
    }

    public void onClick(View paramView)
    {
        // The saved list may be absent; a fresh one is used in that case.
        ArrayList<DeviceInfo> localArrayList1 = this.ftpServerAddActivity.settings.getLteCells();
        DeviceInfo localDeviceInfo;
        Intent localIntent;
        if (localArrayList1 == null) {
            localArrayList1 = new ArrayList<DeviceInfo>();
        }
        // DeviceInfo fields are reused as slots: name, host, port, user and password go into
        // serial number, operator, network type, IMEI and IMSI. Any reader must map them back the
        // same way.
        localDeviceInfo = new DeviceInfo();
        localDeviceInfo.setSerialNumber(this.ftpServerAddActivity.nameField.getText().toString());
        localDeviceInfo.setOperatorName(this.ftpServerAddActivity.hostField.getText().toString());
        localDeviceInfo.setNetworkType(this.ftpServerAddActivity.portField.getText().toString());
        localDeviceInfo.setImei(this.ftpServerAddActivity.userField.getText().toString());
        localDeviceInfo.setImsi(this.ftpServerAddActivity.passwordField.getText().toString());

        // Password may be empty; the other four fields must be non-empty or nothing is saved.
        if(this.ftpServerAddActivity.nameField.getText().toString().equals("") || this.ftpServerAddActivity.hostField.getText().toString().equals("") || this.ftpServerAddActivity.portField.getText().toString().equals("") || this.ftpServerAddActivity.userField.getText().toString().equals("")){
            Toast.makeText(this.ftpServerAddActivity.getApplicationContext(),"请输入相应内容！",Toast.LENGTH_SHORT).show();
        }else {
            localArrayList1.add(localDeviceInfo);
            this.ftpServerAddActivity.settings.setLteCells(localArrayList1);
            this.ftpServerAddActivity.store.putObject("setting", this.ftpServerAddActivity.settings);
            // The list screen is started anew rather than returned to, so it rereads the saved
            // settings.
            localIntent = new Intent(this.ftpServerAddActivity, com.evrevik.netoptimaster.setting.SettingsActivityFtpServer.class);
            this.ftpServerAddActivity.startActivity(localIntent);
            this.ftpServerAddActivity.finish();
        }
    }
}

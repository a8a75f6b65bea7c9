/*
 * Appends one FTP server entry, built from the add-server form, to the list kept in the settings
 * through getLteCells and setLteCells. The name, host, port and user fields must be non-empty; the
 * password may be blank. On success the list is stored back and the settings are written under
 * "setting". The server list screen is then started before this one finishes.
 */
package com.evrevik.netoptimaster.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evrevik.netoptimaster.ui.DeviceInfo;

import java.util.ArrayList;

class FtpServerAddSaveClickListener
        implements View.OnClickListener
{
    final SettingsActivityFtpServerAdd ftpServerAddActivity;

    FtpServerAddSaveClickListener(SettingsActivityFtpServerAdd ftpServerAddActivity)
    {
        this.ftpServerAddActivity = ftpServerAddActivity;
    }

    public void onClick(View view)
    {
        ArrayList<DeviceInfo> servers = this.ftpServerAddActivity.settings.getLteCells();
        DeviceInfo server;
        Intent intent;
        // A settings object with no server list yet gets a new empty one, so the first add works.
        if (servers == null) {
            servers = new ArrayList<DeviceInfo>();
        }
        server = new DeviceInfo();
        // The DeviceInfo is built before validation and is simply dropped on failure. Fields map
        // as name to serialNumber, host to operatorName, port to networkType, user to imei and
        // password to imsi.
        server.setSerialNumber(this.ftpServerAddActivity.nameField.getText().toString());
        server.setOperatorName(this.ftpServerAddActivity.hostField.getText().toString());
        server.setNetworkType(this.ftpServerAddActivity.portField.getText().toString());
        server.setImei(this.ftpServerAddActivity.userField.getText().toString());
        server.setImsi(this.ftpServerAddActivity.passwordField.getText().toString());

        if(this.ftpServerAddActivity.nameField.getText().toString().equals("") || this.ftpServerAddActivity.hostField.getText().toString().equals("") || this.ftpServerAddActivity.portField.getText().toString().equals("") || this.ftpServerAddActivity.userField.getText().toString().equals("")){
            Toast.makeText(this.ftpServerAddActivity.getApplicationContext(),"请输入相应内容！",Toast.LENGTH_SHORT).show();
        }else {
            // No duplicate check is made, so the same name can be added more than once.
            servers.add(server);
            this.ftpServerAddActivity.settings.setLteCells(servers);
            this.ftpServerAddActivity.store.putObject("setting", this.ftpServerAddActivity.settings);
            // A new server list screen is started, then this form is finished so it does not stay
            // on the back stack.
            intent = new Intent(this.ftpServerAddActivity, com.evrevik.netoptimaster.setting.SettingsActivityFtpServer.class);
            this.ftpServerAddActivity.startActivity(intent);
            this.ftpServerAddActivity.finish();
        }
    }
}

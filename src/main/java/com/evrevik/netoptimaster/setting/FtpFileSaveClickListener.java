/*
 * Saves the three named file-size entries from the FTP file settings screen. Each of the six
 * fields is checked in order for emptiness, and the first empty one raises a toast and stops the
 * save. Only when all are filled are three ServerEntry objects built and placed in the settings
 * through setTdCells. The settings are then written under the key "setting" and the activity
 * finishes.
 */
package com.evrevik.netoptimaster.setting;

import android.view.View;
import android.widget.Toast;

import com.evrevik.netoptimaster.ui.ServerEntry;

import java.util.ArrayList;

class FtpFileSaveClickListener
        implements View.OnClickListener
{
    final SettingsActivityFtpFile ftpFileActivity;

    FtpFileSaveClickListener(SettingsActivityFtpFile ftpFileActivity)
    {
        this.ftpFileActivity = ftpFileActivity;
    }

    public void onClick(View view)
    {
        ArrayList sizes;
        ServerEntry firstSize;
        ServerEntry secondSize;
        ServerEntry thirdSize;
        // Only the empty string is rejected. Whitespace or a non-numeric size passes and is saved
        // as typed, since nothing here parses it.
        if ("".equals(this.ftpFileActivity.ftpFirstName.getText().toString())) {
            Toast.makeText(this.ftpFileActivity, "文件大小描述不能为空", Toast.LENGTH_LONG).show();
        }
        else if ("".equals(this.ftpFileActivity.ftpFirstValue.getText().toString())) {
            Toast.makeText(this.ftpFileActivity, "文件大小不能为空", Toast.LENGTH_LONG).show();
        }
        else if ("".equals(this.ftpFileActivity.ftpSecondName.getText().toString())) {
            Toast.makeText(this.ftpFileActivity, "文件大小描述不能为空", Toast.LENGTH_LONG).show();
        }
        else if ("".equals(this.ftpFileActivity.ftpSecondValue.getText().toString())) {
            Toast.makeText(this.ftpFileActivity, "文件大小不能为空", Toast.LENGTH_LONG).show();
        }
        else if ("".equals(this.ftpFileActivity.ftpThirdName.getText().toString())) {
            Toast.makeText(this.ftpFileActivity, "文件大小描述不能为空", Toast.LENGTH_LONG).show();
        }
        else if ("".equals(this.ftpFileActivity.ftpThirdValue.getText().toString())) {
            Toast.makeText(this.ftpFileActivity, "文件大小不能为空", Toast.LENGTH_LONG).show();
        }
        else {

            // A new list replaces the earlier entries rather than adding to them. The saved list
            // therefore holds exactly these three, in first, second, third order.
            sizes = new ArrayList();
            firstSize = new ServerEntry();
            firstSize.setName(this.ftpFileActivity.ftpFirstName.getText().toString());
            // The size text goes into ServerEntry's host field as a string.
            firstSize.setHost(this.ftpFileActivity.ftpFirstValue.getText().toString());
            sizes.add(firstSize);
            secondSize = new ServerEntry();
            secondSize.setName(this.ftpFileActivity.ftpSecondName.getText().toString());
            secondSize.setHost(this.ftpFileActivity.ftpSecondValue.getText().toString());
            sizes.add(secondSize);
            thirdSize = new ServerEntry();
            thirdSize.setName(this.ftpFileActivity.ftpThirdName.getText().toString());
            thirdSize.setHost(this.ftpFileActivity.ftpThirdValue.getText().toString());
            sizes.add(thirdSize);
            // setTdCells puts the entries on the shared settings object, which is then written as
            // a whole rather than just this list.
            this.ftpFileActivity.settings.setTdCells(sizes);
            this.ftpFileActivity.store.putObject("setting", this.ftpFileActivity.settings);
            // Finishing closes the screen without a confirmation message.
            this.ftpFileActivity.finish();
        }
    }
}

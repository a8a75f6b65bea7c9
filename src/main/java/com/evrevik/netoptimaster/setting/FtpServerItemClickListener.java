/*
 * Toggles the checkbox of a tapped row in the FTP server list. It keeps the activity's selection
 * count and selected-name list in step with that checkbox. The row's new state is also recorded
 * under its position in CheckableListAdapter's shared check-state map.
 */
package com.evrevik.netoptimaster.setting;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class FtpServerItemClickListener
        implements AdapterView.OnItemClickListener
{
    final SettingsActivityFtpServer ftpServerActivity;

    FtpServerItemClickListener(SettingsActivityFtpServer ftpServerActivity)
    {
        this.ftpServerActivity = ftpServerActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row view must carry a ViewHolder tag set by the adapter.
        ViewHolder holder = (ViewHolder)view.getTag();
        holder.checkBox.toggle();
        CheckableListAdapter.getCheckStates().put(position, holder.checkBox.isChecked());
        if (holder.checkBox.isChecked())
        {
            this.ftpServerActivity.selectedCount = (1 + this.ftpServerActivity.selectedCount);
            if (this.ftpServerActivity.selectedNames == null) {
                this.ftpServerActivity.selectedNames = new ArrayList();
            }
            // Rows are tracked by their label text, not by position.
            this.ftpServerActivity.selectedNames.add(holder.label.getText().toString());
        }
        else
        {
            // An uncheck follows a check of the same row, so selectedNames already exists. remove
            // drops only the first entry equal to the label.
            this.ftpServerActivity.selectedCount = (-1 + this.ftpServerActivity.selectedCount);
            this.ftpServerActivity.selectedNames.remove(holder.label.getText().toString());
        }
    }
}

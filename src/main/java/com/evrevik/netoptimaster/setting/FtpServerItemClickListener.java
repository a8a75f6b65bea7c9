package com.evrevik.netoptimaster.setting;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Keeps the activity's selectedCount and selectedNames in step with the check box of the row that
 * was tapped.
 */
class FtpServerItemClickListener
        implements AdapterView.OnItemClickListener
{
    final SettingsActivityFtpServer ftpServerActivity;

    FtpServerItemClickListener(SettingsActivityFtpServer paramSettingsActivityFtpServer)
    {
        this.ftpServerActivity = paramSettingsActivityFtpServer;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // Assumes every row view carries a ViewHolder tag set by the adapter, or this cast fails.
        ViewHolder localViewHolder = (ViewHolder)paramView.getTag();
        localViewHolder.checkBox.toggle();
        // The shared check-state map is keyed by list position, so it must be written after the
        // toggle to record the new state.
        CheckableListAdapter.getCheckStates().put(paramInt, localViewHolder.checkBox.isChecked());
        if (localViewHolder.checkBox.isChecked())
        {
            this.ftpServerActivity.selectedCount = (1 + this.ftpServerActivity.selectedCount);
            if (this.ftpServerActivity.selectedNames == null) {
                this.ftpServerActivity.selectedNames = new ArrayList();
            }
            // Names are stored by label text, so two rows with the same label share one entry on
            // removal.
            this.ftpServerActivity.selectedNames.add(localViewHolder.label.getText().toString());
        }
        else
        {
            this.ftpServerActivity.selectedCount = (-1 + this.ftpServerActivity.selectedCount);
            // Assumes selectedNames was created by an earlier check. Unchecking before any check
            // reaches this with a null list.
            this.ftpServerActivity.selectedNames.remove(localViewHolder.label.getText().toString());
        }
    }
}

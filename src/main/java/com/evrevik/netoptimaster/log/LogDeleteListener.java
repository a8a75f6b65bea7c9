/*
 * Deletes a log when its swipe-list row's delete action is clicked. The row's entry is removed
 * from LogList's items, the log's folder under NetOptiMaster on external storage is emptied and
 * removed, and the adapter is notified.
 */
package com.evrevik.netoptimaster.log;

import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.Map;

class LogDeleteListener implements OnItemClickCallback
{
    final LogList list;
    
    LogDeleteListener(final LogList logList) {
        this.list = logList;
    }
    
    @Override
    public void onItemClick(final View view, final int position) {
        // The name is read before the remove, which shifts every later item down one position.
        final String s = (String)((Map)this.list.logItems.get(position)).get("name");
        this.list.logItems.remove(position);
        final File file = new File(Environment.getExternalStorageDirectory() + "/NetOptiMaster/" + s + "/");
        // The folder must exist: listFiles gives null for a missing or unreadable folder, and
        // reading its length then throws NullPointerException.
        final File[] listFiles = file.listFiles();
        for (int i = 0; i < listFiles.length; ++i) {
            listFiles[i].delete();
        }
        // A directory is removed only once it is empty, so its files are deleted first; only files
        // directly inside it are deleted.
        file.delete();
        this.list.adapter.notifyDataSetChanged();
        // The swiped-open row is closed last, once the list and files reflect the deletion.
        this.list.swipeList.refresh();
    }
}

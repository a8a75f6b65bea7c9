/*
 * Opens LogSummaryMain for the tapped log, passing the item's "name" and a "from" value of
 * "LogList" as extras; the LogList activity is the intent's context and starts it.
 */
package com.evrevik.netoptimaster.log;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class LogItemClickListener implements AdapterView.OnItemClickListener
{
    final LogList list;
    
    LogItemClickListener(final LogList logList) {
        this.list = logList;
    }
    
    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final Map map = (Map)adapterView.getItemAtPosition(position);
        final Intent intent = new Intent(this.list, LogSummaryMain.class);
        final Bundle bundle = new Bundle();
        bundle.putString("name", (String)map.get("name"));
        bundle.putString("from", "LogList");
        intent.putExtras(bundle);
        this.list.startActivity(intent);
    }
}

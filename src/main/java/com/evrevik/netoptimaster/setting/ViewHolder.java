/*
 * Row holder for CheckableListAdapter: it keeps a row's label and checkbox so recycled views skip
 * findViewById, and it holds a reference to the adapter that created it.
 */
package com.evrevik.netoptimaster.setting;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ViewHolder {  
	final CheckableListAdapter adapter;
    public TextView label;  
    public CheckBox checkBox;
    
    public ViewHolder(CheckableListAdapter adapter) {  
        this.adapter = adapter;
    }
}

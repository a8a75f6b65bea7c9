/*
 * Shows a list of text rows, each with a checkbox whose state comes from a map of row position to
 * Boolean. The constructor fills that map with false for every item. getView reuses row views
 * through a ViewHolder kept as the view's tag, then copies the item text and the stored state into
 * the row.
 */
package com.evrevik.netoptimaster.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckableListAdapter extends BaseAdapter { 
    private Context context = null;  
    private ArrayList items = null;  
    private LayoutInflater inflater = null;  
    /**
     * Static and replaced in each constructor, so every instance shares one map and getCheckStates
     * returns the map of the most recently created adapter.
     */
    private static HashMap checkStates;  
    
    public CheckableListAdapter(ArrayList items, Context context) {  
        this.context = context;  
        this.items = items;  
        inflater = LayoutInflater.from(context);  
        checkStates = new HashMap();  
        initCheckStates();  
    }  
    
    public static HashMap getCheckStates() {  
        return checkStates;  
    }  
    
    /** 初始化时设置储存对象的默认值，默认为非选中状态 */  
    private void initCheckStates() {  
        // Keys are boxed Integer positions from 0 to size minus 1; an empty list leaves the map
        // empty.
        for (int i = 0; i < items.size(); i++) {  
            getCheckStates().put(i, false);  
        }  
    }  
    
    @Override  
    public int getCount() {  
        return items.size();  
    }  
    
    @Override  
    public Object getItem(int index) {  
        return items.get(index);  
    }  
    
    @Override  
    public long getItemId(int index) {  
        return index;  
    }  
    
    @Override  
    public View getView(final int index, View convertView,  
            ViewGroup viewGroup) {  
        ViewHolder holder = null;  
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // attached as the tag; a recycled row reuses the holder found by getTag.
        if (convertView == null) {  
            holder = new ViewHolder(this);  
            convertView = inflater.inflate(R.layout.listview_list_item, null);  
            holder.label = (TextView) convertView.findViewById(R.id.textView1);  
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);  
            convertView.setTag(holder);  
        } else {  
            holder = (ViewHolder) convertView.getTag();  
        }  
        // The items must be CharSequence values, or this cast throws.
        holder.label.setText((CharSequence) items.get(index));  
        // The Boolean is unboxed, so the index needs an entry in the map; initCheckStates supplies
        // one for each position that existed when the adapter was built.
        holder.checkBox.setChecked((Boolean) getCheckStates().get(index));  
        return convertView;  
    } 
	
};

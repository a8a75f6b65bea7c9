/*
 * List adapter over a fixed String array, one row per element. The row at selectedIndex gets a
 * different background and #FFFF8C00 text; every other row uses #FF666666. Views are recycled
 * through a StringViewHolder in each view's tag. Callers set the index and then call
 * notifyDataSetChanged to repaint.
 */
package com.evrevik.netoptimaster.log;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

public class StringArrayAdapter extends BaseAdapter {

    private Context context;
    private String[] items;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = 0;
    private int layoutId = 2130903166;


    public StringArrayAdapter(Context context, String[] items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StringViewHolder viewHolder;
        if (view == null) {
            viewHolder = new StringViewHolder();
            view = View.inflate(context, layoutId, null);

            viewHolder.label = (TextView) view.findViewById(R.id.strTextId);
            viewHolder.rowLayout = (LinearLayout) view.findViewById(R.id.strRowId);

            view.setTag(viewHolder);
        } else {
            viewHolder = (StringViewHolder) view.getTag();
        }

        viewHolder.label.setText(items[i]);
        // The background and colour are reset for every row, since a recycled view may still carry
        // the highlighted look.
        viewHolder.rowLayout.setBackgroundResource(2130837690);
        viewHolder.label.setTextColor(Color.parseColor("#FF666666"));

        if (i == selectedIndex) {
            viewHolder.rowLayout.setBackgroundResource(2130837701);
            viewHolder.label.setTextColor(Color.parseColor("#FFFF8C00"));
        }

        return view;
    }
}

/*
 * List adapter whose rows each come from a Map holding a "txt" label and, when showIcon is set, an
 * "img" drawable id. The row at selectedIndex gets a distinct background. Callers set the index
 * and then call notifyDataSetChanged so the rows repaint. Row views are recycled through an
 * IconTextViewHolder stored in each view's tag.
 */
package com.evrevik.netoptimaster.log;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

import java.util.List;
import java.util.Map;

public class IconTextAdapter extends BaseAdapter {

    private Context context;
    private List items;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = 0;
    private boolean showIcon = true;
    private int layoutId = 2130903165;


    public IconTextAdapter(Context context, List items, int layoutId, boolean showIcon) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.showIcon = showIcon;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IconTextViewHolder viewHolder;
        if (view == null) {
            viewHolder = new IconTextViewHolder();
            view = View.inflate(context, layoutId, null);

            viewHolder.label = (TextView) view.findViewById(R.id.content);
            viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
            viewHolder.rowLayout = (LinearLayout) view.findViewById(R.id.rowId);

            view.setTag(viewHolder);
        } else {
            viewHolder = (IconTextViewHolder) view.getTag();
        }

        if (showIcon) {
            // The "img" value goes through toString and parseInt, so it may be stored as an
            // Integer or as a numeric String. Anything else throws NumberFormatException.
            viewHolder.icon.setImageResource(Integer.parseInt(((Map)items.get(i)).get("img").toString()));
        }
        viewHolder.label.setText(((Map)items.get(i)).get("txt").toString());
        // The background is reset on every bind because a recycled row may still carry the
        // selected background.
        viewHolder.rowLayout.setBackgroundResource(2130837698);

        if (i == selectedIndex) {
            viewHolder.rowLayout.setBackgroundResource(2130837655);
        }

        return view;
    }
}

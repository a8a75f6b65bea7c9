/*
 * List adapter that shows the name of each CellRecord in items, using the position as the item id.
 * getView inflates a fresh row on every call and ignores convertView. Every item must be a
 * CellRecord or getView throws ClassCastException.
 */
package com.evrevik.netoptimaster.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

import java.util.List;

public class ItemAdapter extends BaseAdapter {
	private List items;
	private Context context;
	final OptimizerPanel panel;

	public ItemAdapter(OptimizerPanel optimizerpanel, Context context,
			List items) {
		super();
		panel = optimizerpanel;
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.activity_orientation_listitem, null);
		if (view != null) {
			TextView textview = (TextView) view.findViewById(R.id.txtYear);
			textview.setText(((CellRecord) items.get(position)).getName());
		}
		return view;
	}
}

/*
 * Shows report entries as tiles of a fixed column width, where each item is a map whose "name" and
 * "time" fill the tile. Views are recycled through a holder stored as the view's tag. Each tile's
 * click goes to the one callback set with setOnItemClickListener.
 */
package com.evrevik.netoptimaster.log;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

import java.util.ArrayList;
import java.util.Map;

public class ReportListAdapter extends BaseAdapter {
	private Context context = null;
	private ArrayList items;
	/**
	 * Width in pixels given to every tile.
	 */
	private int columnWidth = 0;
	OnItemClickCallback itemClickListener = null;

	public ReportListAdapter(Context context, ArrayList items, int columnWidth) {
		this.context = context;
		this.items = items;
		this.columnWidth = columnWidth;
	}

	public void setOnItemClickListener(OnItemClickCallback listener) {
		this.itemClickListener = listener;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, because items have no other key.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ReportItemViewHolder holder = null;
		// A new view is inflated only when none is recycled; otherwise its holder is read back
		// from the tag.
		if (convertView == null) {
			View view = LayoutInflater.from(this.context).inflate(R.layout.report_grid, parent, false);
			holder = new ReportItemViewHolder();
			holder.container = ((RelativeLayout)view.findViewById(R.id.reportShortCut));
			holder.nameView = ((TextView)view
					.findViewById(R.id.reportName));
			holder.timeView = ((TextView)view
					.findViewById(R.id.reportTime));
			holder.valueView = ((TextView)view
					.findViewById(R.id.chartIcon));
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ReportItemViewHolder) convertView.getTag();
		}
		// -1 is MATCH_PARENT, so each tile fills the parent's height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.columnWidth, -1);
		holder.container.setLayoutParams(params);
		holder.position = position;
		// The "name" and "time" values must be CharSequence, because any other type fails the
		// cast.
		holder.nameView.setText((CharSequence) ((Map) this.items.get(position))
				.get("name"));
		holder.timeView.setText((CharSequence) ((Map) this.items.get(position))
				.get("time"));
		// A new listener is set on every call because a recycled view may now show another
		// position.
		holder.container.setOnClickListener(new ReportItemClickListener(this,
				position));
		return convertView;
	}
}

/*
 * List adapter that turns each row map of the log list into a row view. getView inflates or reuses
 * a row layout and, for each id in toIds, binds the value stored under the fromKeys entry at the
 * same index. The items list is the one LogFragment appends to, so new rows appear once
 * notifyDataSetChanged is called.
 */
package com.evrevik.netoptimaster.dash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

import java.util.List;
import java.util.Map;

public class LogAdapter extends BaseAdapter {

	final LogFragment fragment;
	private LayoutInflater inflater;
	private int resourceType;
	private String [] fromKeys;
	private int [] toIds;
	private List items ;
	private int layoutResId;
	

	public LogAdapter(LogFragment fragment, int resourceType,LayoutInflater inflater,List data, int resource,String[] from, int[] to) {
		super();
		this.fragment = fragment;
		items = data;
		layoutResId = resource;
		this.items = data;
		this.fromKeys = from;
		this.toIds = to;
		this.inflater=inflater;
		this.resourceType = resourceType;
	}
	
	/**
	 * TextViews get the value's text, with null shown as empty. ImageViews get one of two
	 * drawables for the strings "0" and "1", and any other string leaves the image as it was.
	 */
	private void bindView(View view, Map bindData, String from) {
		Object data = bindData.get(from);
		
		if(view instanceof TextView) {
			((TextView) view).setText(data == null ? "" : data.toString());
		}
		
		if(view instanceof ImageView) {
			if(((String)data).equals("0"))
				((ImageView) view).setImageResource(R.drawable.right);
			else if(((String)data).equals("1"))
				((ImageView) view).setImageResource(R.drawable.wrong);
		}
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused as is, and the loop below overwrites its bound TextViews.
		convertView = (convertView == null) ? inflater.inflate(layoutResId, null) : convertView;
		Map bindData = (Map) items.get(position);
		
		// fromKeys and toIds are paired by index, and the length of toIds sets how many views are
		// bound per row.
		int size = toIds.length;
		for(int i = 0; i < size; i ++) {
			View viewToBind = convertView.findViewById(toIds[i]);
			bindView(viewToBind, bindData, fromKeys[i]);
		}
		
		convertView.setTag(position);
		
		return convertView;
	}

	
}

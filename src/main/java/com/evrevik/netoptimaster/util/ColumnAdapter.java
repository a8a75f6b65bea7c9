/*
 * Binds a list of maps to row views for a list widget: for each index i, the row map's value under
 * keys[i] goes into the child view with id viewIds[i]. Plain TextView children just show the value
 * as text, while RelativeLayout children are bar cells handled by mode. Modes 1 and 2 also colour
 * and size a bar view from a parsed float through SignalLevelUtil, and mode 3 shows text only. Bar
 * sizes measured in mode 2 are cached in fields and reused for later rows.
 */
package com.evrevik.netoptimaster.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

import java.util.List;
import java.util.Map;

public class ColumnAdapter extends BaseAdapter {
	private List rows;// 每行节点map的一个list<map>
	private String[] keys;// 每列的信息在每行节点map中对应的key
	private int layoutRes;// 每行的布局id
	/**
	 * getView reads keys and viewIds pairwise by index up to viewIds.length, so keys must be at
	 * least as long as viewIds.
	 */
	private int[] viewIds;// 每列的布局id
	private LayoutInflater inflater;// 用于加载每行的布局
	private int mode;
	/**
	 * Width and height of the first mode 2 bar TextView that reports a nonzero size. They are
	 * shared by col5 and col6 and by all later rows, and stay 0 (checked again on each call) while
	 * the view has not been laid out.
	 */
	private int cachedWidth = 0;
	private int cachedHeight = 0;
	private Context context;

	public ColumnAdapter(int mode,LayoutInflater inflater, List rows,
			int layoutRes, String[] keys, int[] viewIds,Context context) {
		this.rows = rows;
		this.layoutRes = layoutRes;
		this.rows = rows;
		this.keys = keys;
		this.viewIds = viewIds;
		this.inflater = inflater;
		this.mode = mode;
		this.context = context;
	}

	public int getCount() {
		return rows.size();
	}

	public Object getItem(int position) {
		return rows.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	// 生成每个item对应的View
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view keeps whatever the previous row put in it, so each column's text and bar
		// are set again below.
		if (null == convertView) {
			convertView = inflater.inflate(layoutRes, null);
		}
		
		Map row = (Map) rows.get(position);
	    int retColor = Color.WHITE;
		int viewLength = viewIds.length;
		for (int i = 0; i < viewLength; i++) {
			View viewChild = convertView.findViewById(viewIds[i]);
			String column = keys[i];
			Object o = row.get(column);
			if (viewChild instanceof TextView) {
				TextView t = (TextView) viewChild;
				t.setText(o == null ? "" : o.toString());
				// Only the col1 column gets the light-blue background; since the key for a given
				// view index never changes, recycled views keep the same colour per column.
				if(column.equals("col1")){
					t.setBackgroundColor(Color.rgb(193, 221, 253));
				}
			} else if (viewChild instanceof RelativeLayout) {
				
				if(mode==2){
					// In mode 2 the bar columns col5 and col6 must hold a value that parses as a
					// float; null or non-numeric values throw there.
					 if(column.equals("col4")){
			        	TextView t = (TextView)viewChild.findViewById(R.id.position_result_synbottombar);
			 	        t.setText(o == null ? "" : o.toString());
			        }else if(column.equals("col5")){	
						TextView t = (TextView)viewChild.findViewById(R.id.position_result_ubottombar);
						View v = viewChild.findViewById(R.id.position_result_bbottombar);
						float f = Float.parseFloat(o.toString());
						retColor = SignalLevelUtil.getLevel(f);
						f = SignalLevelUtil.getNormalized0(f);
						
						t.setText(o == null ? "" : o.toString());

						if (cachedWidth == 0 || cachedHeight == 0) {
							cachedWidth = t.getWidth();// 获取TextView的宽度
							cachedHeight = t.getHeight();// 赋值给View，充满整个TextView的height;
						}
						v.setBackgroundColor(retColor);
						// The bar width is the normalized value times the cached width, for
						// example f = 0.5 with cachedWidth = 200 gives a 100-pixel bar as tall as
						// cachedHeight.
						RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams((int) (f * cachedWidth), cachedHeight);
						v.setLayoutParams(para);// 设置View的宽度，就是要显示的百分比
					}else if(column.equals("col6")){	
						TextView t = (TextView)viewChild.findViewById(R.id.position_result_vbottombar);
						View v = viewChild.findViewById(R.id.position_result_bbbottombar);
						float f = Float.parseFloat(o.toString());
						retColor = SignalLevelUtil.getLevelIndex1(f);
						f = SignalLevelUtil.getNormalized1(f);
	
						t.setText(o == null ? "" : o.toString());
	
						if (cachedWidth == 0 || cachedHeight == 0) {
							cachedWidth = t.getWidth();// 获取TextView的宽度
							cachedHeight = t.getHeight();// 赋值给View，充满整个TextView的height;
						}
						v.setBackgroundColor(retColor);
						RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams((int) (f * cachedWidth), cachedHeight);
						v.setLayoutParams(para);// 设置View的宽度，就是要显示的百分比	
						}
				}else if(mode==1){
					
			        if(column.equals("col4")){
			        	TextView t = (TextView)viewChild.findViewById(R.id.position_result_synbottombar);
						View v = viewChild.findViewById(R.id.position_result_bottombar);
						t.setText(o == null ? "" : o.toString());
						
						// Mode 1 measures on every call without caching, so a row not yet laid out
						// reports 0 and gets a zero-width bar; o must parse as a float, and a null
						// value throws at o.toString().
						int width = t.getWidth();// 获取TextView的宽度
						int height = t.getHeight();// 赋值给View，充满整个TextView的height;
						float f = Float.parseFloat(o.toString());
						retColor = SignalLevelUtil.getLevelIndex5(f);
						f = SignalLevelUtil.getNormalized5(f);
						v.setBackgroundColor(retColor);
						RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams((int) (f * width), height);
						v.setLayoutParams(para);// 设置View的宽度，就是要显示的百分比
			        }else if(column.equals("col5")){
	 	        	TextView t = (TextView)viewChild.findViewById(R.id.position_result_ubottombar);
	 	        	t.setText(o == null ? "" : o.toString());    
	 	          }else if(column.equals("col6")){
		 	        TextView t = (TextView)viewChild.findViewById(R.id.position_result_vbottombar);
		 	        t.setText(o == null ? "" : o.toString());
		           }
				}
				else if(mode==3){
			        if(column.equals("col4")){
			        	TextView t = (TextView)viewChild.findViewById(R.id.position_result_synbottombar);
			        	t.setText(o == null ? "" : o.toString());
					}else if(column.equals("col5")){
						TextView t = (TextView)viewChild.findViewById(R.id.position_result_ubottombar);
						t.setText(o == null ? "" : o.toString());
					}else if(column.equals("col6")){
						TextView t = (TextView)viewChild.findViewById(R.id.position_result_vbottombar);
						t.setText(o == null ? "" : o.toString());
					}
				}
				
			}
		}
		// The tag is overwritten with the current position because a recycled view may have shown
		// another row before.
		convertView.setTag(position);// 给每个item的tag赋值为其在list中的位置
		return convertView;
	}
}

/*
 * Shows a growing log of signalling events in a list and opens a popup with the full detail text
 * of a tapped row. addLogRow turns each event into a map of four display columns plus a detail
 * string, appends it to rows, which the LogAdapter reads directly, and asks the adapter to
 * refresh. onCreateView must run first to store the inflater that the adapter and the popup use.
 * onActivityCreated then wires the list, adapter, item click listener and scroll listener.
 */
package com.evrevik.netoptimaster.dash;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class LogFragment extends Fragment {
	/*
	 * 日志行数组，每行日志行的结构如下：
	 * 	col1	col2		col3		col4		detail
	 * 	时间	事件Code	事件名称	网络制式	信令详情
	 */
	public LayoutInflater inflater;
	ListView listView;
	LogAdapter adapter;
	/**
	 * LogAdapter stores this same list reference, so rows appended later are visible to it.
	 */
	List rows=new ArrayList();
	
	/**
	 * index is a list position used directly as an index into rows, so list order and rows order
	 * must match.
	 */
	final void showDetailPopup(View parentView, int index) {
		// Inflate the detail popup layout
        View viewGroup = inflater.inflate(R.layout.log_detail_popup,null);
        TextView textView = (TextView) viewGroup.findViewById(R.id.log_detail_text);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setText((String) ((HashMap)rows.get(index)).get("detail"));

        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,true);
        Button closeButton = (Button) viewGroup.findViewById(R.id.detail_close_button);
        
		closeButton.setOnClickListener(new DismissDetailListener(this, popup));
		popup.setTouchable(true);
		popup.setTouchInterceptor(new DetailTouchListener(this));
		// Clear the default translucent background
		popup.setBackgroundDrawable(new BitmapDrawable());
        
        // The popup is the display size less 100 px in width and 300 px in height; for example,
        // 1080x1920 gives 980x1620, centred and shifted down 100 px.
        int popWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int popHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();         
        popup.setWidth(popWidth-100);
        popup.setHeight(popHeight-300);
       	
        // Displaying the popup at the specified location, + offsets.
		popup.setAnimationStyle(R.style.Popup_Animation);
        popup.showAtLocation(parentView, Gravity.CENTER, 0, 100);
	}

	
	public void addLogRow(long timeStampGPS,int code, String description,String verbType, String verb){
		//参加码＝实际时间－315964800，时间起点从1980-01-06 00：00开始。代码一般采用自然码表示，乘以1024，次低10位为全部0。
		long timeStampGPSGMT = (timeStampGPS/(1024*1024*50)+315964800)*1000;
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");		
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		String logTimeString = formatter.format(timeStampGPSGMT);
		// Keeps one character before the last hyphen and everything after it, with GSM in front;
		// for example, GSM900-DL becomes GSM0-DL. Because the string starts with GSM, the hyphen
		// is at index 3 or later, so the substring start is never negative.
		if (verbType.startsWith("GSM") && verbType.lastIndexOf('-') >= 0){
			verbType="GSM"+verbType.substring(verbType.lastIndexOf('-')-1);
		}
		HashMap logRow=new HashMap();
		logRow.put("col1", logTimeString);
		logRow.put("col2", String.valueOf(code));
		logRow.put("col3", description);
		logRow.put("col4", verbType);
		logRow.put("detail", verb);
		rows.add(logRow);
		// adapter is only created in onActivityCreated, so rows must not be added before that
		// runs.
		adapter.notifyDataSetChanged();
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looks up logList through the activity's view tree rather than through the fragment's own
        // view.
        listView=(ListView)this.getActivity().findViewById(R.id.logList);        
        adapter=new LogAdapter(this, 1, inflater, rows,
                R.layout.log_row,
                new String[] { "col1",
                        "col2", "col3", "col4",  },
                new int[] { R.id.col1,
                        R.id.col2, R.id.col3, R.id.col4,  });
        
        listView.setAdapter(adapter);
        
        //用于显示信令详细内容的窗口
        listView.setOnItemClickListener(new LogItemClickListener(this));
        //用于定位时间排序ListView 是否停留滚动在结尾，方便快速定位到列表尾部查看最新日志，同时避免屏幕不停刷新又不便于查看信令
        listView.setOnScrollListener(new LogScrollListener(this));
    }
	
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	         Bundle savedInstanceState) {
		
		// Kept for showDetailPopup and for the adapter built in onActivityCreated, which runs
		// after this.
		this.inflater = inflater;
	    return inflater.inflate(R.layout.fragment_log, container,false);
	}

}

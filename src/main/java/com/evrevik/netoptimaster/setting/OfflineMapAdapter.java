/*
 * Lists the offline map packages held in the demo's localMapList. Each row shows the city name,
 * the download ratio and whether an update exists, and has a remove button that deletes the
 * package. The count and the items are read live from the demo's list, so changes to that list
 * appear on the next refresh.
 */
package com.evrevik.netoptimaster.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.evrevik.netoptimaster.R;

public class OfflineMapAdapter extends BaseAdapter{
    final OfflineDemo demo;
    

    public OfflineMapAdapter(OfflineDemo offlineDemo) {
		
		demo = offlineDemo;
	}

	/**
     * 填充item对象数据
     * @param v
     * @param e
     */
    void bindItemView(View v, MKOLUpdateElement e) {
    	// The views are looked up again on each bind, because getView always inflates a new row.
    	Button btnRemove = (Button) v.findViewById(R.id.btn_remove);
    	TextView title=(TextView) v.findViewById(R.id.title);
    	TextView status=(TextView) v.findViewById(R.id.update);
    	TextView nodeRatio=(TextView)v.findViewById(R.id.ratio);
    	// The ratio is shown as a percentage, so 45 gives "45%".
    	nodeRatio.setText(e.ratio + "%");
        title.setText(e.cityName);
        if (e.update) {
        	status.setText("可更新");
        } else {
        	status.setText("最新");
        }
        
		// Each bind makes a new listener tied to this element, so the remove button acts on that
		// row's city.
		btnRemove.setOnClickListener(new OfflineRemoveListener(this,e));
		
    }
	@Override
	public int getCount() {
		return demo.localMapList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return demo.localMapList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup arg2) {
		MKOLUpdateElement e = (MKOLUpdateElement) getItem(position);
        // A new row is inflated on every call and the recycled itemView is ignored.
        itemView = View.inflate(demo, R.layout.offlinemap_item, null);
        bindItemView(itemView, e);
		return itemView;
	}

}

/*
 * Handles the remove button of one offline map row: it deletes that city's package through the
 * demo's offlineMap and then refreshes the demo's view.
 */
package com.evrevik.netoptimaster.setting;

import android.view.View;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

class OfflineRemoveListener implements View.OnClickListener{
	final OfflineMapAdapter adapter;
	
	    private final MKOLUpdateElement e; 
	 
	    OfflineRemoveListener(OfflineMapAdapter mapAdapter,MKOLUpdateElement mkolUpdateElement) {
	         this.adapter = mapAdapter;
	         this.e=mkolUpdateElement;
	    }
	 
	        @Override
	        public void onClick(View v) {
	         
	            // Removal is by the element's cityID; updateView runs after it so the list
	            // reflects the removal.
	            adapter.demo.offlineMap.remove(e.cityID);
	            adapter.demo.updateView();
	        }
	 
	    
	 
	}

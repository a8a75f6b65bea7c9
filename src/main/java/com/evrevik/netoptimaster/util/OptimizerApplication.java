/*
 * Keeps a list of open activities in a singleton so the app can finish them all and end its
 * process in one call.
 */
package com.evrevik.netoptimaster.util;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class OptimizerApplication extends Application {
	private List activities = new LinkedList();
	private static OptimizerApplication instance;
	
	private OptimizerApplication(){}
	
	public static synchronized OptimizerApplication getInstance(){
		if(null == instance){
			instance = new OptimizerApplication();
		}
		
		return instance;
	}

	/**
	 * Activities that are finishing are pruned before the new one is appended; adding the same
	 * activity twice stores it twice.
	 */
	public void addActivity(Activity activity){
		for(Iterator iterator = activities.iterator(); iterator.hasNext();){
			Activity registered = (Activity)iterator.next();
			if(null != registered && registered.isFinishing()){
				iterator.remove();
			}
		}
		activities.add(activity);
	}
	
	public void finishAll(){
		try{
			for(Iterator iterator = activities.iterator(); iterator.hasNext();){
				Activity activity = (Activity)iterator.next();
				if(null != activity){
					activity.finish();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Runs in finally, so the process exits even if finishing an activity throws.
			System.exit(0);
		}
	}
   
	@Override  
    public void onLowMemory() { 
		super.onLowMemory();     
		System.gc(); 
	}
}

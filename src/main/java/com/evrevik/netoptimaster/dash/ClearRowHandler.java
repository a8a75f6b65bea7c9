/*
 * Handler that, on a message whose what is 1, resets the fragment's RLC row to " - " placeholders;
 * other codes get only the base handling.
 */
package com.evrevik.netoptimaster.dash;

import android.os.Handler;
import android.os.Message;

class ClearRowHandler extends Handler{
	final WcdmaInfoFragment fragment;

    ClearRowHandler(WcdmaInfoFragment fragment){
    	this.fragment = fragment;
    }
    @Override
    public void handleMessage (Message msg){
    	switch(msg.what)
        {
        case 1:
        	fragment.rlcRow.setValues(" - ", " - ");
            break;
        default:
            break;
        }
    	super.handleMessage(msg);
    }
}

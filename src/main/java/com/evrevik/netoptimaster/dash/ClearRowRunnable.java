/*
 * Task that resets the fragment's RLC row to " - " placeholders when run.
 */
package com.evrevik.netoptimaster.dash;

class ClearRowRunnable implements Runnable{
	final WcdmaInfoFragment fragment;

    ClearRowRunnable(WcdmaInfoFragment fragment){
    	this.fragment = fragment;
    }
	@Override
	public void run() {
		fragment.rlcRow.setValues(" - ", " - ");
	}

}

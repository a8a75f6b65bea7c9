/*
 * Flags pointView for redraw and invalidates it. MapStatusListener posts this task after supplying
 * new bounds.
 */
package com.evrevik.netoptimaster.dash;

class MapRefreshTask2 implements Runnable
{
	final MapStatusListener owner;
	
	MapRefreshTask2(MapStatusListener owner) { this.owner = owner; }
	
	public void run() {
		owner.tab.pointView.needsRedraw=true;
		owner.tab.pointView.invalidate();
	}
};

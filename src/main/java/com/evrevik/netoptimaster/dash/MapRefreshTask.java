/*
 * Runnable that flags the map tab's point view for redraw and then invalidates it.
 */
package com.evrevik.netoptimaster.dash;

	class MapRefreshTask implements Runnable{
		MapRefreshTask(MapClickHandler handler) { this.owner = handler;}
		final MapClickHandler owner;
		
		@Override
		public void run() {
			owner.owner.pointView.needsRedraw=true;
			owner.owner.pointView.invalidate();
		}
	}

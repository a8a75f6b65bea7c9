/*
 * Switches the log list between following new rows and staying in place, based on how far the
 * first visible row has moved since the last scroll callback.
 */
package com.evrevik.netoptimaster.dash;

import android.util.Log;
import android.widget.AbsListView;

class LogScrollListener implements AbsListView.OnScrollListener {
		private int lastFirstVisible;
		final LogFragment fragment;

		LogScrollListener(LogFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {


		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
			// A jump of more than 10 rows down turns on auto-scroll (for example, 5 to 16 does,
			// but 5 to 15 does not), and any upward move turns it off.
			if (lastFirstVisible < (firstVisibleItem-10)){
				Log.i("SCROLLING DOWN","TRUE");
				fragment.listView.setTranscriptMode( AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			}
			if (lastFirstVisible > firstVisibleItem) {
				Log.i("SCROLLING UP","TRUE");
				fragment.listView.setTranscriptMode( AbsListView.TRANSCRIPT_MODE_DISABLED);
			}


			lastFirstVisible = firstVisibleItem;
		}
	}

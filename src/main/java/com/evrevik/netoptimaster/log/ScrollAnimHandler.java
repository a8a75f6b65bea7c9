/*
 * Animates a view's horizontal scroll from a start x to a target x in steps, one step per message
 * about every 10 ms. A start message carries the view in obj and the two positions in arg1 and
 * arg2. Later ticks are empty messages that the handler sends to itself.
 */
package com.evrevik.netoptimaster.log;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class ScrollAnimHandler extends Handler {
	 int startX;
	 int step = 0;
	 int targetX;
	/**
	 * Set while a run is in progress, so a start request that arrives during a run is ignored.
	 */
	private boolean animating = false;
	View scrollView;
	final SwipeListView listView;

	ScrollAnimHandler(SwipeListView swipeListView) {
		this.listView = swipeListView;
	}

	private void reset() {
		this.animating = false;
		this.step = 0;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Boolean finished = false;
		// A step of 0 means idle, and a message carrying a view is a start request: it starts a new
		// animation and reads the view and both ends from it.
		if (this.step == 0 || message.obj != null) {
			if (this.animating)
				return;
			this.animating = true;
			this.scrollView = (View) message.obj;
			this.startX = message.arg1;
			this.targetX = message.arg2;
			// The step is a tenth of the distance; for example, scrolling from 0 to 300 gives a
			// step of 30.
			this.step = (int) ((10 * (this.targetX - this.startX)) * 1.0D / 100.0D);
			if ((this.step < 0) && (this.step > -1))
				this.step = -1;
			else if ((this.step > 0) && (this.step < 1))
				this.step = 1;
			// A distance under 10 jumps straight to the target.
			if (Math.abs(this.targetX - this.startX) < 10) {
				this.scrollView.scrollTo(this.targetX, 0);
				reset();
				return;
			}
		}
		this.startX += this.step;
		Boolean overshotRight;
		if ((this.step > 0) && (this.startX > this.targetX))
			overshotRight = true;
		else
			overshotRight = false;
		Boolean overshotLeft;
		if ((this.step < 0) && (this.startX < this.targetX))
			overshotLeft = true;
		else
			overshotLeft = false;
		// Passing the target clamps the position to it and ends the run. For example, from 0 to
		// 305 with a step of 30, the eleventh tick reaches 330 and is clamped to 305.
		if ((overshotRight) || (overshotLeft)) {
			finished = true;
			this.startX = this.targetX;
		}
		this.scrollView.scrollTo(this.startX, 0);
		this.listView.invalidate();
		if (!finished) {
			sendEmptyMessageDelayed(0, 10L);
		} else {
			reset();
		}
	}
}

/*
 * Lets a SimpleAdapter render the reply text as HTML instead of plain text.
 */
package com.evrevik.netoptimaster.log;

import android.text.Html;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evrevik.netoptimaster.R;

class HtmlViewBinder implements SimpleAdapter.ViewBinder {
	final com.evrevik.netoptimaster.log.TopicDetail owner;
	
	HtmlViewBinder(com.evrevik.netoptimaster.log.TopicDetail topicDetail) {
		this.owner = topicDetail;
	}

	public boolean setViewValue(View view, Object data, String textRepresentation) {
		boolean unhandled = false;
		int i = view.getId();
		boolean handled;
		// Only the reply view is handled here and reports true. For any other view false is
		// returned, so SimpleAdapter binds that view in its usual way.
		if (i == R.id.tdReply) {
			((TextView)view).setText(Html.fromHtml(textRepresentation));
			handled = true;
			return handled;
		}
		return unhandled;
	}
}

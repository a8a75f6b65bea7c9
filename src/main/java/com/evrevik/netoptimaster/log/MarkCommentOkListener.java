/*
 * Saves a comment on the selected message of the signaling analyser. It stores the highlighted
 * range, the comment and the quoted text on that message's map, marks the message, shows the
 * comment and refreshes the list.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Map;

class MarkCommentOkListener implements DialogInterface.OnClickListener {
	private final EditText commentInput;
	final com.evrevik.netoptimaster.log.CommentClickListener owner;
	
	MarkCommentOkListener(com.evrevik.netoptimaster.log.CommentClickListener listener, EditText editText) {
		this.owner = listener;
		this.commentInput = editText;
	}

	public void onClick(DialogInterface dialog, int which) {
		// getSpanStart and getSpanEnd return -1 when highlightSpan is not attached, so start is -1 and
		// no text is referred to.
		int start = this.owner.analyser.detailSpannable.getSpanStart(this.owner.analyser.highlightSpan);
		int end = this.owner.analyser.detailSpannable.getSpanEnd(this.owner.analyser.highlightSpan);
		String commentString = this.commentInput.getText().toString();
		// selectedPosition must be a valid index into shownMessages. The map is the same object
		// held in allMessages, so the edit also survives a later filter pass.
		Map item = (Map)this.owner.analyser.shownMessages.get(this.owner.analyser.selectedPosition);
		item.put("start", String.valueOf(start));
		item.put("end", String.valueOf(end));
		item.put("comment", commentString);
		String refer;
		if (start >= 0) {
			// The quoted text is the highlighted range; for example, start 12 and end 30 give 18
			// characters.
			refer = this.owner.analyser.detailSpannable.subSequence(start, end).toString();
		} else {
			refer = "";
		}
		((Map)this.owner.analyser.shownMessages.get(this.owner.analyser.selectedPosition)).put("refer", refer);
		((Map)this.owner.analyser.shownMessages.get(this.owner.analyser.selectedPosition)).put("marked", "M");
		this.owner.analyser.commentTextView.setText(commentString);
		this.owner.analyser.adapter.notifyDataSetChanged();
    }
}

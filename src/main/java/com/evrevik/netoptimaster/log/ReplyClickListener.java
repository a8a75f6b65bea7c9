/*
 * Opens a dialog with a text field for writing a reply to the topic.
 */
package com.evrevik.netoptimaster.log;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class ReplyClickListener implements View.OnClickListener {
	final com.evrevik.netoptimaster.log.TopicDetail owner;
	
	ReplyClickListener(com.evrevik.netoptimaster.log.TopicDetail topicDetail) {
		this.owner = topicDetail;
	}

	@Override
	public void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
		builder.setTitle("回复");
		EditText editText = new EditText(this.owner);
		builder.setView(editText);
		builder.setMessage("请输入回复");
		// The same EditText is passed to the OK listener, which reads it only when the button is
		// pressed. Cancel only closes the dialog.
		builder.setPositiveButton("OK", new ReplySubmitListener(this, editText));
		builder.setNegativeButton("Cancel", new ReplyCancelListener(this));
		builder.show();
	}
}

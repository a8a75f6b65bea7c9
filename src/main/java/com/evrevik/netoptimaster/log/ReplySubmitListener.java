/*
 * Checks the typed reply and, if it is not empty, wraps it as a JSON object with a single
 * "comment" key and sends it on a background thread.
 */
package com.evrevik.netoptimaster.log;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

class ReplySubmitListener implements DialogInterface.OnClickListener {
	private final EditText commentInput;
	final com.evrevik.netoptimaster.log.ReplyClickListener owner;
	
	ReplySubmitListener(com.evrevik.netoptimaster.log.ReplyClickListener listener, EditText editText) {
		this.owner = listener;
		this.commentInput = editText;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		JSONObject replyJson = new JSONObject();
		String replyText = this.commentInput.getText().toString();
		// An empty reply only shows a short toast, and nothing is sent.
		if (replyText.length() == 0) {
			Toast.makeText(this.owner.owner, "请先输入回复内容", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			replyJson.put("comment", replyText);
			// The network call runs off the UI thread, and SubmitReplyRunnable reloads the replies
			// when it succeeds.
			new Thread(new SubmitReplyRunnable(this, replyJson)).start();
		}
		catch (Exception e) {
			Log.e("mdiag", e.toString());
		}
	}
}

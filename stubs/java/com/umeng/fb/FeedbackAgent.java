// Stand-in for the Umeng feedback SDK's com.umeng.fb.FeedbackAgent (the feedback service is
// gone): startFeedbackActivity opens a plain dialog with a field for a message, which "发送" hands
// to the log, the only place left to send it to; sync finds no replies, as there is no service to
// ask; updateUserInfo logs the device information the SDK would send with feedback; the audio and
// push switches are recorded. With com.umeng.fb.util.Log.LOG on, every step is logged.
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.EditText;

import com.umeng.fb.util.Log;

public class FeedbackAgent {
	private static final String TAG = "FeedbackAgent";

	private final Context context;
	private boolean audio;
	private boolean push;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void sync() {
		log("sync: no feedback service, no replies");
	}

	public void openAudioFeedback() {
		audio = true;
		log("audio feedback on");
	}

	public void openFeedbackPush() {
		push = true;
		log("feedback push on");
	}

	public void updateUserInfo() {
		log("user info: model=" + Build.MODEL + " android=" + Build.VERSION.RELEASE + " audio=" + audio + " push=" + push);
	}

	/** Opens the feedback dialog (the context must be an Activity). */
	public void startFeedbackActivity() {
		final EditText input = new EditText(context);
		input.setHint("请输入您的意见");
		new AlertDialog.Builder(context).setTitle("反馈意见").setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						android.util.Log.i(TAG, "feedback: " + input.getText());
					}
				}).setNegativeButton("取消", null).show();
	}

	private void log(String message) {
		if (Log.LOG)
			android.util.Log.d(TAG, message);
	}
}

// Stand-in for the Umeng feedback SDK's com.umeng.fb.FeedbackAgent (the feedback service is
// gone): the conversation is kept on the device, in umeng_fb/feedback.txt under the app's files
// folder. startFeedbackActivity opens a plain dialog showing the stored feedback with a field for a
// new message, which "发送" appends; sync reloads the stored conversation; updateUserInfo stores
// the device information the SDK sends with feedback; the audio and push switches are kept as
// settings.
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.fb.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FeedbackAgent {
	private static final String TAG = "FeedbackAgent";

	private final Context context;
	private final File dir;
	private final List<String> conversation = new ArrayList<String>();

	public FeedbackAgent(Context context) {
		this.context = context;
		this.dir = new File(context.getApplicationContext().getFilesDir(), "umeng_fb");
	}

	/** Reloads the stored conversation. */
	public void sync() {
		List<String> lines = new ArrayList<String>();
		File file = new File(dir, "feedback.txt");
		if (file.exists()) {
			try {
				BufferedReader in = new BufferedReader(new FileReader(file));
				String line;
				while ((line = in.readLine()) != null)
					lines.add(line);
				in.close();
			} catch (IOException e) {
				android.util.Log.e(TAG, "cannot read " + file, e);
			}
		}
		synchronized (conversation) {
			conversation.clear();
			conversation.addAll(lines);
		}
		if (Log.LOG)
			android.util.Log.d(TAG, "sync: " + lines.size() + " stored messages");
	}

	public void openAudioFeedback() {
		setSwitch("audio", true);
	}

	public void openFeedbackPush() {
		setSwitch("push", true);
	}

	/** Stores the device information sent with feedback; true when it was written. */
	public boolean updateUserInfo() {
		String info = "model=" + Build.MODEL + "\nandroid=" + Build.VERSION.RELEASE + "\n";
		boolean written = write("user_info.txt", info, false);
		if (Log.LOG)
			android.util.Log.d(TAG, "updateUserInfo: " + written);
		return written;
	}

	/** Opens the feedback dialog (the context must be an Activity). */
	public void startFeedbackActivity() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView history = new TextView(context);
		synchronized (conversation) {
			history.setText(conversation.isEmpty() ? "暂无反馈" : TextUtils.join("\n", conversation));
		}
		final EditText input = new EditText(context);
		input.setHint("请输入您的意见");
		layout.addView(history);
		layout.addView(input);
		new AlertDialog.Builder(context).setTitle("反馈意见").setView(layout)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = input.getText().toString().trim();
						if (text.length() == 0)
							return;
						String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
								+ " " + text.replace('\n', ' ');
						if (write("feedback.txt", line + "\n", true)) {
							synchronized (conversation) {
								conversation.add(line);
							}
							Toast.makeText(context, "反馈已保存", Toast.LENGTH_SHORT).show();
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	private void setSwitch(String name, boolean on) {
		context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE).edit().putBoolean(name, on).commit();
		if (Log.LOG)
			android.util.Log.d(TAG, name + " feedback " + (on ? "on" : "off"));
	}

	private boolean write(String name, String text, boolean append) {
		dir.mkdirs();
		File file = new File(dir, name);
		try {
			FileWriter out = new FileWriter(file, append);
			out.write(text);
			out.close();
			return true;
		} catch (IOException e) {
			android.util.Log.e(TAG, "cannot write " + file, e);
			return false;
		}
	}
}

package com.evrevik.netoptimaster;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

/**
 * "更多分享" in the share dialog: hands a short recommendation text to the system share chooser.
 */
class ShareListener implements OnClickListener {
	final NetOptiMaster owner;

	ShareListener(NetOptiMaster netopti) {
		owner = netopti;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "网优大师分享");
		intent.putExtra(Intent.EXTRA_TEXT, "推荐一款网络优化路测工具：网优大师");
		owner.startActivity(Intent.createChooser(intent, "更多分享"));
	}
}

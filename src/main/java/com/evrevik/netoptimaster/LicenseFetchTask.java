/*
 * Gets the license text through owner.buildSignedUrl on a background thread. Back on the main
 * thread, it closes the progress dialog, shows a restart toast and reports success or failure to
 * the activity.
 */
package com.evrevik.netoptimaster;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evrevik.netoptimaster.util.NetOptiUtils;

import java.io.IOException;

class LicenseFetchTask extends AsyncTask<String, Integer, String> {

	final NetOptiMaster owner;

	LicenseFetchTask(NetOptiMaster netopti) {
		super();
		owner = netopti;
	}

	@Override
	protected String doInBackground(String... urls) {
		// If buildSignedUrl throws, this fallback text is returned instead; it is not 256
		// characters long, so it leads to result 0.
		String result = "Unable to retrieve web page. URL may be invalid.";
		try {
			result = owner.buildSignedUrl(urls[0]);
		} catch (Exception e) {
		}
		return result;
	}

	// onPostExecute displays the results of the AsyncTask.
	@Override
	protected void onPostExecute(String result) {
		onLicenseFetched(result);
	}

	protected void onLicenseFetched(String license) {
		owner.progressDialog.dismiss();
		Toast.makeText(owner, "请重新启动应用", Toast.LENGTH_LONG).show();
		// Only a result of exactly 256 characters is written to the license file and reported as
		// 1; any other length is reported as 0.
		if (license.length() != 256)
			owner.showActivationResult(0);
		else {
			NetOptiUtils.writeLicenseFile(license);
			owner.showActivationResult(1);
		}
	}
}

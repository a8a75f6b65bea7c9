// Stand-in for the Umeng update SDK's com.umeng.update.UpdateResponse: the answer of an update
// check; hasUpdate tells whether a newer version was found.
package com.umeng.update;

public class UpdateResponse {
	public final boolean hasUpdate;

	public UpdateResponse(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}

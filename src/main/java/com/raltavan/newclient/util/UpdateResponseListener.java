/*
 * Receives the Umeng update answer for an UpdateCheckCallback, either showing the update dialog in
 * its container's context or passing on to the caller's callback.
 */
package com.raltavan.newclient.util;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener {
	final UpdateCheckCallback parent;

	UpdateResponseListener(UpdateCheckCallback callback) {
		this.parent = callback;
	}

	@Override
	public void onUpdateReturned(final int updateStatus,
			UpdateResponse updateInfo) {
		// Any other status leaves the caller's callback uncalled.
		switch (updateStatus) {
		case 0: // update available
			UmengUpdateAgent.showUpdateDialog(parent.container.getContext(),
					updateInfo);
			break;
		case 1: // no update
			if (parent.callback != null)
				parent.callback.onItemAction(null, null);
			break;
		}
	}
}

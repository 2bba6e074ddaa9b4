/*
 * Handles the update-check result. A null wrapper or an insufficient release level calls the
 * caller's callback at once, while a qualifying level hands control to the Umeng update agent with
 * UpdateResponseListener, which later decides whether to call that callback. A wrapper whose value
 * is null does nothing.
 */
package com.raltavan.newclient.util;

import android.view.View;

import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.ItemCallback;
import com.raltavan.newclient.base.ValueWrapper;
import com.raltavan.newclient.model.UpdateInfo;
import com.umeng.update.UmengUpdateAgent;

final class UpdateCheckCallback implements ItemCallback<Object> {
	
	final ItemCallback callback;
	
	final AppQuery container;

	UpdateCheckCallback(ItemCallback callback, AppQuery container) {
		this.callback = callback;
		this.container = container;
	}

	@Override
	public void onItemAction(View view, ValueWrapper<Object> wrapper) {
		if (wrapper == null) {
			if (callback != null)
				callback.onItemAction(null, null);
		} else if (wrapper.value != null) {
			UpdateInfo value = (UpdateInfo) wrapper.value;
			// Requires a non-zero user level and a positive server level not below it: user 2
			// against server 3 updates, while user 0 or server 0 does not.
			if (UserSession.getLoginUser().getReleaseLevel() != 0
					&& value.getReleaseLevel() > 0
					&& UserSession.getLoginUser().getReleaseLevel() <= value
							.getReleaseLevel()) {
				UmengUpdateAgent.setUpdateAutoPopup(false);
				UmengUpdateAgent
						.setUpdateListener(new UpdateResponseListener(this));
				UmengUpdateAgent.silentUpdate(container.getContext());
				UmengUpdateAgent.forceUpdate(container.getContext());
			} else {
				if (callback != null)
					callback.onItemAction(null, null);
			}
		}
	}
}

package com.raltavan.newclient.activity.personal;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.HealthyApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.ShareUrlModel;
import com.raltavan.newclient.util.AppConfig;

class ShareUrlCallback extends ResultCallback<ShareUrlModel> {

	final HealthDetailActivity activity;

	ShareUrlCallback(HealthDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int status, String msg, ShareUrlModel result, AjaxStatus original) {
		// The server returns a path relative to AppConfig.webBaseUrl; the joined full link is what
		// the activity shares. Without a link (non-zero status) nothing is shared.
		if (status == 0) {
			activity.share(AppConfig.webBaseUrl + result.getUrl());
		}
	}

	@Override
	public ShareUrlModel getResult() {
		return HealthyApi.getInstance().getShareUrl();
	}
}

/*
 * Logs the user out through LoginApi and, when the result returns, clears the saved login user,
 * opens LoginActivity with a slide-in transition and calls BaseApp.finishAll. getResult supplies
 * the work that produces the result, and onResult then handles it.
 */
package com.raltavan.newclient.util;

import android.app.Activity;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.activity.login.LoginActivity;
import com.raltavan.newclient.api.LoginApi;
import com.raltavan.newclient.base.BaseApp;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;

/**
 * Callback for redirect to login
 * 
 */
final class LoginRedirectCallback extends ResultCallback<BaseModel> {
	final Activity activity;

	LoginRedirectCallback(Activity activity) {
		this.activity = activity;
	}

	/**
	 * statusCode is never checked, so the local logout and the redirect happen even when the
	 * server call fails.
	 */
	@Override
	public void onResult(int statusCode, String statusMessage, BaseModel result, AjaxStatus responseHandler) {
		UserSession.saveLoginUser(null);
		IntentUtil.startActivity(activity, LoginActivity.class);
		UiUtils.slideInFromRight(activity);
		BaseApp.getApp(activity).finishAll();
	}

	@Override
	public BaseModel getResult() {
		return logout();
	}

	@Override
	public int getRequestTag() {
		return -1;
	}

	public BaseModel logout() {
		return LoginApi.getInstance().logout();
	}
}

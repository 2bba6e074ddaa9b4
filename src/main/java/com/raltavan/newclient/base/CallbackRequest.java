package com.raltavan.newclient.base;

import android.app.Activity;
import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;

/**
 * The request AppQuery.request runs for a ResultCallback: status 0 when the reply's head carries no
 * error code, else that code (or -1 when no model could be read from the reply) with the reply's
 * message.
 */
class CallbackRequest extends ApiRequest {

	private final Context context;
	@SuppressWarnings("rawtypes")
	private final ResultCallback callback;
	/** Tag -1, or no screen to show it on, runs without the loading dialog. */
	private final boolean showsLoading;

	CallbackRequest(Context context, ResultCallback<?> callback) {
		this.context = context;
		this.callback = callback;
		this.showsLoading = callback.getRequestTag() != -1 && context instanceof Activity;
	}

	@Override
	public void execute() {
		if (showsLoading) {
			UiUtils.showLoading(context, "加载中...");
		}
		super.execute();
	}

	@Override
	protected Object parseResult() {
		return callback.getResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void finishRequest() {
		if (responseHandler == null) {
			responseHandler = new AjaxStatus();
		}
		super.finishRequest();
		if (showsLoading) {
			UiUtils.dismissLoading();
		}
		int status = 0;
		String error = null;
		if (result == null) {
			status = -1;
			error = "网络连接失败";
		} else if (result instanceof BaseModel) {
			BaseModel model = (BaseModel) result;
			error = model.getErrMsg();
			if (model.getHead() != null && !DataUtils.isBlank(model.getHead().getErrCode())) {
				try {
					status = Integer.parseInt(model.getHead().getErrCode());
				} catch (NumberFormatException e) {
					status = -1;
				}
			}
		}
		callback.onResult(status, error, result, responseHandler);
	}
}

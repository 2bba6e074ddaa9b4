package com.raltavan.newclient.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The app's view and request helper: android-query's lookups under both naming dialects, and the
 * ResultCallback requests that every screen runs.
 */
public class AppQuery extends com.a.a_2<AppQuery> {

	public AppQuery(Activity activity) {
		super(activity);
	}

	public AppQuery(View root) {
		super(root);
	}

	public AppQuery(Context context) {
		super(context);
	}

	/**
	 * Runs the callback's getResult() off the UI thread, then its onResult() on the UI thread.
	 */
	public void request(ResultCallback<?> callback) {
		new CallbackRequest(getContext(), callback).execute();
	}
}

package com.raltavan.newclient.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.androidquery.AbstractAQuery;

/**
 * The app's view and request helper: android-query's lookups, and the ResultCallback requests that
 * every screen runs.
 */
public class AppQuery extends AbstractAQuery<AppQuery> {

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

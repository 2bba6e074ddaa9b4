/*
 * Single-pick handler that returns the tapped image's path under "path" with RESULT_OK and closes
 * the folder screen; AllImgActivity then forwards that result to its own caller.
 */
package com.raltavan.newclient.view.imagepick;

import android.app.Activity;
import android.content.Intent;

class ChildImgPickListener implements ImageGridAdapter.OnPickListener {
	final ChildImgActivity activity;

	ChildImgPickListener(ChildImgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPick(String path) {
		Intent i = new Intent();
		i.putExtra("path", path);
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
}

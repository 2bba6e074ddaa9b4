/*
 * Handles a folder tap in multi-pick mode by starting ChildImgActivity with the tapped folder's
 * images and the paths chosen so far, under request code 88. No "type" extra is set, so the child
 * reads type 0 and runs in multi-select mode.
 */
package com.raltavan.newclient.view.imagepick;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class BucketClickListener implements AdapterView.OnItemClickListener {
	final AllImgActivity activity;

	BucketClickListener(AllImgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent i = new Intent(activity, ChildImgActivity.class);
		i.putExtra("imagelist", (Serializable) activity.imageBuckets.get(position).imageList);
		i.putExtra("images", activity.imagePaths);
		activity.startActivityForResult(i, 88);
	}
}

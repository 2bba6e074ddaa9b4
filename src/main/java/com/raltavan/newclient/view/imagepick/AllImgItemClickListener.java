/*
 * Handles a folder tap in single-pick mode by opening ChildImgActivity for the tapped folder's
 * images with type 99, which makes that screen return one path instead of a selection list. The
 * request code 99 matches a case in AllImgActivity.onActivityResult.
 */
package com.raltavan.newclient.view.imagepick;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltavan.newclient.util.IntentUtil;

import java.io.Serializable;

class AllImgItemClickListener implements AdapterView.OnItemClickListener {
	final AllImgActivity activity;

	AllImgItemClickListener(AllImgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle b = new Bundle();
		b.putInt("type", 99);
		b.putStringArrayList("images", activity.imagePaths);
		// position indexes imageBuckets directly, which holds because the adapter was filled from
		// that same list.
		b.putSerializable("imagelist", (Serializable) activity.imageBuckets.get(position).imageList);
		IntentUtil.startActivityForResult(activity, ChildImgActivity.class, b, 99);
	}
}

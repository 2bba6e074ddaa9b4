/*
 * Handles grid item clicks by redrawing the grid from the adapter's state; selection itself
 * changes in ImageItemClickListener on each image view.
 */
package com.raltavan.newclient.view.imagepick;

import android.view.View;
import android.widget.AdapterView;

class ChildImgItemClickListener implements AdapterView.OnItemClickListener {
	final ChildImgActivity activity;

	ChildImgItemClickListener(ChildImgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.imageAdapter.notifyDataSetChanged();
	}
}

/*
 * Keeps the done button labelled "完成(n)", where n is the total the adapter reports, including
 * images picked in other folders.
 */
package com.raltavan.newclient.view.imagepick;

class ChildImgCountListener implements ImageGridAdapter.OnCountListener {
	final ChildImgActivity activity;

	ChildImgCountListener(ChildImgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int count) {
		activity.setRightTitle("完成(" + count + ")");
	}
}

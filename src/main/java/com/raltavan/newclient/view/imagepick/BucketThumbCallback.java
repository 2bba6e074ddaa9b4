/*
 * Load callback for folder covers that turns each bitmap upright by its EXIF orientation and shows
 * the plus icon if loading fails.
 */
package com.raltavan.newclient.view.imagepick;

import com.androidquery.callback.BitmapAjaxCallback;
import com.raltavan.newclient.R;

/** 图片的回调类 */
class BucketThumbCallback extends BitmapAjaxCallback {
	/** 适配器 */
	final BucketAdapter adapter;

	/** 构造 */
	BucketThumbCallback(BucketAdapter adapter) {
		super();
		this.adapter = adapter;
		rotate(true).fallback(R.mipmap.icon_plus);
	}

}

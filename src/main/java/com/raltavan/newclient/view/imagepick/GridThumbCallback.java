/*
 * Load callback for grid thumbnails that turns each bitmap upright by its EXIF orientation and
 * shows the plus icon if loading fails.
 */
package com.raltavan.newclient.view.imagepick;

import com.androidquery.callback.BitmapAjaxCallback;
import com.raltavan.newclient.R;

/** 图片的回调类 */
class GridThumbCallback extends BitmapAjaxCallback {
	/** 适配器 */
	final ImageGridAdapter adapter;

	/** 构造 */
	GridThumbCallback(ImageGridAdapter adapter) {
		super();
		this.adapter = adapter;
		rotate(true).fallback(R.mipmap.icon_plus);
	}

}

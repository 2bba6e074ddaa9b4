/*
 * A GridView whose height is measured to fit all of its rows, instead of scrolling within a
 * bounded height.
 */
package com.raltavan.newclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LGridView extends GridView {

	public LGridView(Context context) {
		super(context);
	}

	public LGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size that
	 * fits. AT_MOST with it lets the grid grow to its full content height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度按全部内容测量
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}

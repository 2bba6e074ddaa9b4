/*
 * A ListView measured to the full height of all its items, so every row is laid out at once
 * instead of the list scrolling inside a fixed height.
 */
package com.raltavan.newclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LListView extends ListView {

	public LListView(Context context) {
		super(context);
	}

	public LListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The incoming height spec is replaced by AT_MOST with MAX_VALUE >> 2, the largest size a
	 * MeasureSpec can carry next to its mode bits. The list then reports its whole content height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度按全部内容测量
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}

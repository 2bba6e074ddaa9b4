/*
 * A ViewPager that settles touch conflicts with its parent by toggling the parent's interception
 * in dispatchTouchEvent. On down it blocks the parent and records the start point. Moves decide
 * whether the gesture is horizontal, kept by the pager, or vertical, released to the parent. Up or
 * cancel always releases it. The intercept and touch overrides just delegate to ViewPager.
 */
package com.raltavan.newclient.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * 处理与父控件的滑动事件冲突
 *
 */
public class TonchEventViewPager extends ViewPager {

	private float downX;
	private float downY;

	public TonchEventViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TonchEventViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean interceptTouchEvent = super.onInterceptTouchEvent(ev);
		return interceptTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ViewParent parent = getParent();

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				// Blocks the parent from the start, so it cannot claim the gesture before its
				// direction is known.
				parent.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				parent.requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_MOVE:
				// X轴滑动距离大于Y轴滑动距离
				if (Math.abs(ev.getX() - downX) > 10f && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
					// A horizontal move of more than 10 px that beats the vertical one keeps the
					// gesture. For example, dx 30 and dy 5 stay with the pager.
					parent.requestDisallowInterceptTouchEvent(true);
				} else if (Math.abs(ev.getY() - downY) > 10f) {
					// Otherwise a vertical move of more than 10 px lets the parent take over. For
					// example, dx 4 and dy 25 release it, while moves under 10 px on both axes
					// change nothing.
					parent.requestDisallowInterceptTouchEvent(false);
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}

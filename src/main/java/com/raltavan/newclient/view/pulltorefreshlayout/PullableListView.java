/*
 * Decides whether a list sits at its top or bottom edge, so a pull-to-refresh container knows if a
 * pull-down or pull-up may begin. The instance methods hand off to static checks that accept any
 * AbsListView, and both checks treat an empty list as pullable either way.
 */
package com.raltavan.newclient.view.pulltorefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that can be pulled down when its first row is fully in view and up when its last row
 * is.
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return canPullDown(this);
    }

    @Override
    public boolean canPullUp() {
        return canPullUp(this);
    }

    /** The first row is fully in view, or there are no rows. */
    static boolean canPullDown(AbsListView list) {
        if (list.getCount() == 0) {
            return true;
        }
        // Child 0 is the first visible row. Comparing its top with the top padding means a row
        // scrolled up by even one pixel blocks the pull.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0) != null
                && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    /** The last row is fully in view, or there are no rows. */
    static boolean canPullUp(AbsListView list) {
        if (list.getCount() == 0) {
            return true;
        }
        // Any row below the last visible one means the list is not at its bottom, so there is no
        // need to measure.
        if (list.getLastVisiblePosition() != list.getCount() - 1) {
            return false;
        }
        // getChildAt indexes visible children only, so the last row's child index is its position
        // minus the first visible position. With rows 10 to 14 visible out of 15, that is child 4.
        android.view.View last = list.getChildAt(list.getLastVisiblePosition() - list.getFirstVisiblePosition());
        return last != null && last.getBottom() <= list.getMeasuredHeight() - list.getPaddingBottom();
    }
}

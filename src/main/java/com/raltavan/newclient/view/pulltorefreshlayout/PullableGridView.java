/*
 * Passes both checks to static helpers of PullableListView, handing over itself. The grid
 * therefore uses the same edge tests as the list, and changing those helpers changes both views.
 */
package com.raltavan.newclient.view.pulltorefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that can be pulled down when its first row is fully in view and up when its last row
 * is.
 */
public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return PullableListView.canPullDown(this);
    }

    @Override
    public boolean canPullUp() {
        return PullableListView.canPullUp(this);
    }
}

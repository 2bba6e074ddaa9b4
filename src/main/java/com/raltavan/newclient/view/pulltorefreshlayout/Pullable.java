/*
 * Implemented by the content view. PullToRefreshLayout asks it before falling back to its own
 * scroll check.
 */
package com.raltavan.newclient.view.pulltorefreshlayout;

/**
 * The content view of a PullToRefreshLayout tells whether it is scrolled to its top (a pull down
 * may start) or to its bottom (a pull up may start).
 */
public interface Pullable {

    boolean canPullDown();

    boolean canPullUp();
}

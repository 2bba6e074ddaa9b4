/*
 * Maps a list position to the view id of its swipe layout.
 */
package com.raltavan.newclient.view.swipe;

public interface SwipeIdProvider {

    int getSwipeId(int position);
}

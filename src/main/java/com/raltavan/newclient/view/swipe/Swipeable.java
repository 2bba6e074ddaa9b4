package com.raltavan.newclient.view.swipe;

/**
 * Marker interface for adapters with swipeable items.
 */
public interface Swipeable {
}

/*
 * Callback for an action on a list item, receiving the view and a wrapper around the item's value.
 */
package com.raltavan.newclient.base;

import android.view.View;

public interface ItemCallback<T> {
	
	void onItemAction(View v,ValueWrapper<T> valueHolder);
}

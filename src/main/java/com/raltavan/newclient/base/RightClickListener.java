/*
 * Click listener that passes every click, with its view, to its fragment's onRightClick.
 */
package com.raltavan.newclient.base;

import android.view.View;

class RightClickListener implements View.OnClickListener {
	final BaseFragment owner;

	RightClickListener(BaseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onRightClick(v);
	}
}

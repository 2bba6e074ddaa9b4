/*
 * Click listener that forwards every click to its fragment's onLeftClick, ignoring which view was
 * clicked.
 */
package com.raltavan.newclient.base;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
	final BaseFragment owner;

	LeftClickListener(BaseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onLeftClick();
	}
}

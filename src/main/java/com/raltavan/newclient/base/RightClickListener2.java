package com.raltavan.newclient.base;

import android.view.View;

/**
 * Forwards top-bar right clicks, with the clicked view, to onRightClick().
 */
class RightClickListener2 implements View.OnClickListener {
	final BaseFragment owner;

	RightClickListener2(BaseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onRightClick(v);
	}
}

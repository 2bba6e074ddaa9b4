/*
 * A wheel listener that, on each change, reads the wheel's current index, looks up that entry in
 * the popup's heights list and stores it as an int in selectedHeight.
 */
package com.raltavan.newclient.view;

import com.raltavan.newclient.view.wheel.WheelView;
import com.raltavan.newclient.view.wheel.widget.OnWheelChangedListener;

class HeightChangeListener implements OnWheelChangedListener {

	final HeightSelectPopup popup;

	final WheelView wheel;

	HeightChangeListener(HeightSelectPopup popup, WheelView wheel) {
		this.popup = popup;
		this.wheel = wheel;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Reads the stored wheel rather than the callback values. Index 0 maps to "101", so index
		// i gives height 101 + i.
		int currentItem = this.wheel.getCurrentItem();
		String heightStr = popup.heights.get(currentItem);
		popup.selectedHeight = Integer.parseInt(heightStr);
	}
}

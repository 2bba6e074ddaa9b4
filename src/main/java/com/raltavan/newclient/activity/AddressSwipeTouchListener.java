/*
 * Deletes an address row as soon as its delete button is pressed. The listener is built for one
 * row's address and position and calls the enclosing activity's removeAddress.
 */
package com.raltavan.newclient.activity;

import android.view.MotionEvent;
import android.view.View;

class AddressSwipeTouchListener implements View.OnTouchListener {
    final AddressListActivity.AddressAdapter adapter;
    final String address;
    final int position;

    AddressSwipeTouchListener(AddressListActivity.AddressAdapter adapter, String address, int position) {
        this.adapter = adapter;
        this.address = address;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts on the first touch-down and returns true to take the rest of the gesture. Every
        // other action returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // hostActivity is set by setHostActivity; while it is null, the press is still
            // consumed but nothing is removed.
            if (this.adapter.hostActivity != null) {

                this.adapter.outer.removeAddress(address, position);

            }
            return true;
        }
        return false;
    }
}

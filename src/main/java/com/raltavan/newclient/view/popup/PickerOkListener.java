/*
 * Handles the date picker's OK button: it saves the selection, notifies the callback, then closes
 * the popup.
 */
package com.raltavan.newclient.view.popup;

import android.view.View;

class PickerOkListener implements View.OnClickListener {
    final WheelDatePicker owner;

    PickerOkListener(WheelDatePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The active wheel set is written to the date before the callback runs, so getDate inside
        // the callback returns the new value.
        owner.saveSelection(owner.lunar);
        if (owner.onSelectListener != null) {
            // No item object is passed; the callback gets only the clicked view.
            owner.onSelectListener.onItemAction(v, null);
        }
        owner.dismiss();
    }
}

/*
 * Forwards every change of the month wheel to the owning WheelDatePicker's refreshDays. The old
 * and new indexes are not passed on.
 */
package com.raltavan.newclient.view.popup;

import com.raltavan.newclient.view.wheel.WheelView;
import com.raltavan.newclient.view.wheel.widget.OnWheelChangedListener;

/**
 * Lunar picker: when the month moves, rebuilds the day names for the new month.
 */
class MonthChangeListener implements OnWheelChangedListener {
    final WheelDatePicker owner;

    MonthChangeListener(WheelDatePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        owner.refreshDays();
    }
}

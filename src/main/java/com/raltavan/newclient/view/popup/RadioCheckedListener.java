/*
 * Switches the date picker between the lunar and solar wheel sets when the user picks a radio
 * button. The date is kept across the switch.
 */
package com.raltavan.newclient.view.popup;

import android.widget.RadioGroup;

import com.raltavan.newclient.R;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final WheelDatePicker owner;

    RadioCheckedListener(WheelDatePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The set being left is saved first; the lunar set is the one left when switching to
        // solar. refreshPickers then builds the new set if needed and loads that date into it.
        if (checkedId == R.id.radio1) {
            owner.lunar = true;
            owner.saveSelection(false);
            owner.refreshPickers();
        } else {
            owner.lunar = false;
            owner.saveSelection(true);
            owner.refreshPickers();
        }
    }
}

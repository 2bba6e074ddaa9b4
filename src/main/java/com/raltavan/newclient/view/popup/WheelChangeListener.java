/*
 * Keeps the solar day wheel in step with the chosen year and month. When either of those wheels
 * changes, it asks CalendarUtil how many days the month has, rebuilds the day wheel's numeric
 * adapter, and restores the previously selected day index.
 */
package com.raltavan.newclient.view.popup;

import com.raltavan.newclient.util.CalendarUtil;
import com.raltavan.newclient.view.wheel.WheelView;
import com.raltavan.newclient.view.wheel.widget.OnWheelChangedListener;
import com.raltavan.newclient.view.wheel.widget.adapters.NumericWheelAdapter;

class WheelChangeListener implements OnWheelChangedListener {
    final WheelDatePicker owner;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;

    WheelChangeListener(WheelDatePicker owner, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        this.owner = owner;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Both values are zero-based wheel indexes, not calendar values.
        int year = this.yearWheel.getCurrentItem();
        int month = this.monthWheel.getCurrentItem();

        final int minYear = 1901;
        // 1901 matches the year range of the solar picker, so year index 99 becomes 2000. The
        // month index is passed to CalendarUtil unchanged.
        int num = CalendarUtil.getSolarMonthDays(year + minYear, month);
        int day = this.dayWheel.getCurrentItem();
        // For example, if CalendarUtil returns 28, the day wheel shows 1 to 28.
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(owner.context, 1, num);
        dayAdapter.setLabel("日");

        // The day wheel uses the picker's shared text colour and size so it matches the other
        // wheels.
        dayAdapter.setTextColor(owner.textColor);
        dayAdapter.setTextSize(owner.textSize);
        this.dayWheel.setViewAdapter(dayAdapter);
        // The old index is set again after the adapter is swapped, so the chosen day survives a
        // change of month.
        this.dayWheel.setCurrentItem(day);
    }
}

/*
 * Built with the picker, its wheel set and the month wheel. On each year change it stores the leap
 * month, then swaps in a new month adapter styled with the owner's text colour and size. Both are
 * set before refreshDays runs, so the day rebuild happens after the new year's months are in
 * place.
 */
package com.raltavan.newclient.view.popup;

import com.raltavan.newclient.util.CalendarUtil;
import com.raltavan.newclient.view.wheel.WheelView;
import com.raltavan.newclient.view.wheel.widget.OnWheelChangedListener;
import com.raltavan.newclient.view.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.List;

/**
 * Lunar picker: when the year moves, records the year's leap month and refills the month wheel
 * with that year's month names (the leap month after its month), then rebuilds the days.
 */
class YearChangeListener implements OnWheelChangedListener {
    final WheelDatePicker owner;
    final WheelDatePicker.WheelSet wheelSet;
    final WheelView monthWheel;

    YearChangeListener(WheelDatePicker owner, WheelDatePicker.WheelSet wheelSet, WheelView monthWheel) {
        this.owner = owner;
        this.wheelSet = wheelSet;
        this.monthWheel = monthWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Must match the yearOffset set in initLunarPickers.
        final int minYear = 1901;
        // The wheel index counts from 1901. Example: index 0 is 1901 and index 119 is 2020.
        int year = newValue + minYear;
        wheelSet.leapMonth = CalendarUtil.getLeapMonth(year);
        List<String> monthNames = CalendarUtil.getLunarMonthNames(year);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(owner.context, monthNames.toArray(new String[0]));
        adapter.setTextColor(owner.textColor);
        adapter.setTextSize(owner.textSize);
        monthWheel.setViewAdapter(adapter);
        owner.refreshDays();
    }
}

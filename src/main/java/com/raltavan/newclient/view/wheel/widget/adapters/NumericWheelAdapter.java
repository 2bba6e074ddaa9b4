/*
 * Turns an inclusive integer range into wheel texts. Index 0 maps to minValue, and each text is
 * the number with the label appended.
 */
package com.raltavan.newclient.view.wheel.widget.adapters;

import android.content.Context;

/**
 * Wheel items min..max (inclusive), each followed by the label (e.g. "1990年").
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setLabel(String label) {
        // Null becomes empty, so getItemText never appends the word null.
        this.label = label == null ? "" : label;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive: 1990..2000 gives 11 items, and max below min gives 0 rather than
        // a negative count.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // With min 1990, index 3 gives 1993 followed by the label.
        return (minValue + index) + label;
    }
}

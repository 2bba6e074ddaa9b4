/*
 * Base for wheel adapters. Subclasses supply the item count and the text at an index. getItem
 * checks the index against that count before it asks for the text. Colour and size are plain
 * fields that start from the defaults.
 */
package com.raltavan.newclient.view.wheel.widget.adapters;

import android.content.Context;

/**
 * Items of a WheelView as texts, with the colour and size (sp) the wheel draws them in.
 */
public abstract class AbstractWheelTextAdapter {

    /**
     * An opaque ARGB value, as the 0xFF top byte shows; textColor starts from it.
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 24;

    protected Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * The text of the item, or null outside the items.
     */
    public CharSequence getItem(int index) {
        // Because of this check, getItemText can assume 0 <= index < count. With 5 items, index 5
        // or -1 returns null and never reaches the subclass.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return getItemText(index);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}

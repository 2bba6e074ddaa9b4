/*
 * A BaseAlertDialog whose show always docks the dialog at full width along the bottom of the
 * screen through showBottom.
 */
package com.raltavan.newclient.view.popup;

import android.content.Context;

public abstract class FullWidthDialog extends  BaseAlertDialog {
    protected FullWidthDialog(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void show() {
        showBottom();
    }
}

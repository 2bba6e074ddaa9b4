/*
 * Passes a click on the hint dialog's cancel button to the owning HintDialog's listener as
 * onCancel. It does not close the dialog itself.
 */
package com.raltavan.newclient.view.hint;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final HintDialog dialog;

    CancelClickListener(HintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read when the click happens, so setListener must have been called
        // by then.
        dialog.listener.onCancel(dialog);
    }
}

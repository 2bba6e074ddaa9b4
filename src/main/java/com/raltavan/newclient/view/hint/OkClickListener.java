/*
 * Passes a click on the hint dialog's OK button to the owning HintDialog's listener as onConfirm.
 * It does not close the dialog itself.
 */
package com.raltavan.newclient.view.hint;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final HintDialog dialog;

    OkClickListener(HintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The listener field is read when the click happens, so it must be set before the user
        // confirms.
        dialog.listener.onConfirm(dialog);
    }
}

/*
 * A cancel-button handler that closes a BaseAlertDialog's AlertDialog through that dialog's
 * AppQuery holder.
 */
package com.raltavan.newclient.view.popup;

import android.view.View;

class CancelListener implements View.OnClickListener {
    final BaseAlertDialog dialog;

    CancelListener(BaseAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The inner dialog field is read at click time, so it holds whatever AlertDialog the last
        // show created.
        dialog.holder.dismiss(dialog.dialog);
    }
}

/*
 * A click handler that closes its ButtonDialog, used for the cancel button.
 */
package com.raltavan.newclient.view.popup;

import android.view.View;

class ButtonDismissListener implements View.OnClickListener {
    final ButtonDialog owner;

    ButtonDismissListener(ButtonDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

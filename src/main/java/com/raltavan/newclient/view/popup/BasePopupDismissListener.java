/*
 * A click handler that closes the BasePopupWindow it was created for.
 */
package com.raltavan.newclient.view.popup;

import android.view.View;

class BasePopupDismissListener implements View.OnClickListener {
    final BasePopupWindow owner;

    BasePopupDismissListener(BasePopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

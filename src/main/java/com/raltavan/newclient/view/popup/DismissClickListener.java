/*
 * A click handler that closes its ContentPopupWindow, used for the wrapper's cancel button.
 */
package com.raltavan.newclient.view.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ContentPopupWindow owner;

    DismissClickListener(ContentPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

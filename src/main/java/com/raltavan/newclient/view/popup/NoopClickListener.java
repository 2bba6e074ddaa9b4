/*
 * A click handler that does nothing. Its only job is to make the view it is attached to handle the
 * click itself.
 */
package com.raltavan.newclient.view.popup;

import android.view.View;

/**
 * 忽略点击
 */
class NoopClickListener implements View.OnClickListener {
    final ContentPopupWindow owner;

    NoopClickListener(ContentPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}

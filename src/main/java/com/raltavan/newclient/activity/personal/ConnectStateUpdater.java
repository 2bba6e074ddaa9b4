/*
 * A Runnable that sets the connection-state text view to the message captured at construction;
 * running it again writes the same text.
 */
package com.raltavan.newclient.activity.personal;

import com.raltavan.newclient.R;

class ConnectStateUpdater implements Runnable {
    final HealthDetailActivity activity;
    final String message;

    ConnectStateUpdater(HealthDetailActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.query.id(R.id.connect_state_text_view).text(message);
    }
}

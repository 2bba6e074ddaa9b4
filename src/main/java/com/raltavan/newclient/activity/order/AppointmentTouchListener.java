/*
 * Holds the scrolling parent back while a finger is on the content field and lets it go again on
 * lift.
 */
package com.raltavan.newclient.activity.order;

import android.view.MotionEvent;
import android.view.View;

// Lets the content field scroll inside its scrolling parent.
public class AppointmentTouchListener implements View.OnTouchListener {
    final AppointmentActivity activity;

    public AppointmentTouchListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // On down and on each move, the parent is told not to intercept, so its own
                // scrolling does not take the gesture.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false leaves the event to the view itself, whose ScrollingMovementMethod does
        // the scrolling.
        return false;
    }
}

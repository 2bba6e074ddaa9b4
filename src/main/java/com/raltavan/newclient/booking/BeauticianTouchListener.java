/*
 * Turns a downward swipe on the beautician area into opening the beautician selection screen. It
 * passes the current beautician and expects a result with request code 1002.
 */
package com.raltavan.newclient.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.raltavan.newclient.activity.order.SelectBeauticianActivity;
import com.raltavan.newclient.util.UiUtils;

class BeauticianTouchListener implements View.OnTouchListener {
    final OrderFragment fragment;

    BeauticianTouchListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is stored on the fragment so that the up event can measure the
                // drag.
                fragment.touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                fragment.touchUpY = (int) event.getY();
                // Only a downward drag of more than 100 pixels counts; for example, down at 40 and
                // up at 160 opens the selector, while upward or shorter moves do nothing.
                if (fragment.touchUpY - fragment.touchDownY > 100) {
                    Intent intent = new Intent();
                    intent.setClass(fragment.getActivity(), SelectBeauticianActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("Selected", fragment.beautician);
                    intent.putExtras(b);
                    fragment.startActivityForResult(intent, 1002);
                    UiUtils.slideInFromTop(fragment.getActivity());
                    fragment.launchingActivity = true;
                }
                break;
        }
        // Returning true for ACTION_DOWN is what keeps the later move and up events coming to this
        // listener.
        return true;
    }
}

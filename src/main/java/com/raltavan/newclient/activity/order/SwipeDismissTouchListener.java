/*
 * Turns an upward swipe into closing SelectBeauticianActivity with the current selection as its
 * result. ACTION_DOWN stores the start y on the activity, and ACTION_UP stores the end y and
 * compares the two. A rise of more than 100 pixels sets result code 1000 with a "Selected" extra,
 * finishes the activity and applies a slide transition. Every event is consumed.
 */
package com.raltavan.newclient.activity.order;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.raltavan.newclient.util.LogUtils;
import com.raltavan.newclient.util.UiUtils;

class SwipeDismissTouchListener implements View.OnTouchListener {
    final SelectBeauticianActivity activity;

    SwipeDismissTouchListener(SelectBeauticianActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchDownY and touchUpY hold the down and up y positions in pixels.
                activity.touchDownY = (int) event.getY();
                LogUtils.logInfo("开始位置:" + activity.touchDownY);
                break;
            case MotionEvent.ACTION_UP:
                activity.touchUpY = (int) event.getY();
                LogUtils.logInfo("抬起位置:" + activity.touchUpY);
                // An upward swipe of more than 100px returns the selection and closes the page
                if ((activity.touchDownY - activity.touchUpY) > 100) {
                    Intent intent = new Intent();
                    // No selection check is made here, so the result carries a null "Selected"
                    // when no row was tapped.
                    intent.putExtra("Selected", activity.selectedBeautician);
                    activity.setResult(1000, intent);
                    activity.finish();
                    UiUtils.slideInFromBottom(activity);
                }
                break;

            default:
                break;
        }

        // Returning true for every event, ACTION_DOWN included, is what lets this listener receive
        // the matching ACTION_UP.
        return true;
    }
}

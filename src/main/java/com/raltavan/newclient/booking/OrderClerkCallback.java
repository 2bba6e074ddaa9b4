/*
 * Reloads the week's time slots for the beautician picked in the chooser. It resets the order
 * screen's selection to the first day and enables and selects all of that day's slots, leaving the
 * avatar, name and project fields untouched.
 */
package com.raltavan.newclient.booking;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.BookingApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.OrderMainDefaultModel;

import java.util.ArrayList;
import java.util.HashMap;

class OrderClerkCallback extends ResultCallback<OrderMainDefaultModel> {
    final OrderFragment fragment;

    OrderClerkCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int status, String errMsg, OrderMainDefaultModel model, AjaxStatus handler) {
        fragment.resetSlotStyles();
        ArrayList<ArrayList<HashMap<String, String>>> lists = model.getLists();
        fragment.loadDaySlots(lists);
        fragment.loadAvailableSlots();
        fragment.enableSlots(fragment.daySlots1.toArray());
        fragment.selectedSlots.clear();
        fragment.selectedSlots.addAll(fragment.daySlots1);
        // Selection always returns to the first day's button and day, with no start chosen.
        fragment.dayRadioGroup.check(R.id.order_rb1);
        fragment.selectedDay = 1;
        fragment.selectedStartTag = null;
        fragment.selectionStep = 0;
    }

    @Override
    public OrderMainDefaultModel getResult() {
        return fetchClerkWeek();
    }

    public OrderMainDefaultModel fetchClerkWeek() {
        // Requests by the picked beautician's clerk code, not by the beautician currently shown on
        // the screen.
        return BookingApi.getInstance().getClerkOrTimeWeek(fragment.pickedBeautician.getClerkCode());
    }
}

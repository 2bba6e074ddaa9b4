/*
 * Fetches the customer's reminder bookings in the fragment's order states. When the status is 0
 * and the list is not empty, it shows the first booking, serialized to JSON, in an order notice
 * dialog.
 */
package com.raltavan.newclient.booking;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.BookingApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.project.select.OrderNotifyFragment;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Order;
import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.UserSession;

class ProjectRemindCallback extends ResultCallback<BaseListModel<Order>> {
    final ProjectFragment fragment;

    ProjectRemindCallback(ProjectFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int status, String errMsg, BaseListModel<Order> result, AjaxStatus handler) {
        if (status == 0 && result.getLists() != null && !result.getLists().isEmpty()) {
            OrderNotifyFragment.newInstance(JsonUtil.toJson(result.getLists().get(0))).show(fragment.getFragmentManager(), "");
        }
    }

    @Override
    public BaseListModel<Order> getResult() {
        return fetchRemindOrders();
    }

    public BaseListModel<Order> fetchRemindOrders() {
        // Requests with the logged-in user's default customer profile code and the fragment's
        // three order states.
        return BookingApi.getInstance().getBookings("remind", UserSession.getLoginUser().getDefaultCustomerProfileCode(), fragment.orderStatuses, 1);
    }
}

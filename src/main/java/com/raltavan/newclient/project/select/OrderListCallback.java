/*
 * Fetches the logged-in user's bookings for OrderListFragment. getResult calls fetchOrders, and
 * onResult casts the returned object to a list model of orders and passes it to bindOrders.
 */
package com.raltavan.newclient.project.select;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.BookingApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Order;
import com.raltavan.newclient.util.UserSession;

class OrderListCallback extends ResultCallback {
    final OrderListFragment owner;

    OrderListCallback(OrderListFragment owner) {
        this.owner = owner;
    }

    public void bindOrders(int status, String msg, BaseListModel<Order> result, AjaxStatus handler) {

    }

    @Override
    public void onResult(int status, String msg, Object result, AjaxStatus handler) {
        // Only the raw BaseListModel type is checked by this cast; the Order element type is not.
        bindOrders(status, msg, (BaseListModel<Order>) result, handler);
    }

    @Override
    public Object getResult() {
        return fetchOrders();
    }

    /**
     * Requests the current user's bookings in states S_INIT, S_CONFIRMED and S_WAIT_SERVICE.
     * UserSession.getLoginUser() must be non-null here.
     */
    public BaseListModel<Order> fetchOrders() {
        return BookingApi.getInstance().getBookings("", UserSession.getLoginUser().getCode(), new String[]{"S_INIT", "S_CONFIRMED", "S_WAIT_SERVICE"}, 1);
    }
}

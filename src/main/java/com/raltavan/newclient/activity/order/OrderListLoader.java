/*
 * Supplies pages of the logged-in user's bookings to the pull-to-refresh list in
 * MyOrderListActivity.
 */
package com.raltavan.newclient.activity.order;

import com.raltavan.newclient.api.BookingApi;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Order;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

class OrderListLoader extends PullListLoader<Order> {
    final MyOrderListActivity activity;

    OrderListLoader(MyOrderListActivity activity, AppQuery query, BaseListAdapter adapter) {
        super(query, adapter);
        this.activity = activity;
    }

    @Override
    protected BaseListModel<Order> loadPage(final int pageNumber, final int pageSize) {
        // Reads activity.statuses on every call, so a tab switch takes effect on the next load.
        // Only pageNumber is forwarded; pageSize is not passed to BookingApi. The profile code
        // comes from the logged-in user.
        return BookingApi.getInstance().getBookings("", UserSession.getLoginUser().getDefaultCustomerProfileCode(), activity.statuses, pageNumber);
    }
}

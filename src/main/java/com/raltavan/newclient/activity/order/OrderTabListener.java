/*
 * Switches the order list between its going and over tabs. Each change replaces the activity's
 * statuses array and then refreshes the shared loader against the refresh layout, so the list
 * reloads with the new filter.
 */
package com.raltavan.newclient.activity.order;

import android.widget.RadioGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.model.Order;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;
import com.raltavan.newclient.view.pulltorefreshlayout.PullToRefreshLayout;

class OrderTabListener implements RadioGroup.OnCheckedChangeListener {
    final MyOrderListActivity activity;
    final PullListLoader loader;

    OrderTabListener(MyOrderListActivity activity, PullListLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves statuses unchanged, but the refresh below still runs.
        switch (checkedId) {
            case R.id.going:
                activity.statuses = new String[]{
                        Order.BOOKING_TYPE_INIT,
                        Order.BOOKING_TYPE_CONFIRMED,
                        Order.BOOKING_TYPE_IN_SERVICE,
                        Order.BOOKING_TYPE_WAIT_SERVICE
                };

                break;
            case R.id.over:
                activity.statuses = new String[]{
                        Order.BOOKING_TYPE_END_SERVICE,
                        Order.BOOKING_TYPE_LOG_COMPLETED,
                        Order.BOOKING_TYPE_CANCELED
                };
                break;
        }
        // Statuses must be assigned before this call, since the loader reads them when it loads.
        loader.onRefresh((PullToRefreshLayout) activity.query.id(R.id.refresh_view).getView());
    }
}

/*
 * Lists the user's appointments in a paged pull-to-refresh list with two tabs. initViews builds an
 * OrderListLoader over an OrderListAdapter and loads the first page. The loader reads the statuses
 * array on every page request, and OrderTabListener swaps that array when the checked tab changes
 * and then refreshes the loader. Taps on list rows go to OrderItemClickListener.
 */
package com.raltavan.newclient.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.Order;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;
import com.raltavan.newclient.project.select.OrderListFragment;

import java.util.HashMap;
import java.util.Map;

public class MyOrderListActivity extends BaseAc {
    private FragmentManager fragmentManager;
    private Map<Integer, Fragment> fragments = new HashMap<>();
    private int currentTab = R.id.going;

    /**
     * Statuses matching the going tab. The field is package-visible so OrderListLoader can read it
     * and OrderTabListener can replace it.
     */
    String[] statuses = new String[] { Order.BOOKING_TYPE_INIT,
            Order.BOOKING_TYPE_CONFIRMED,
            Order.BOOKING_TYPE_IN_SERVICE,
            Order.BOOKING_TYPE_WAIT_SERVICE };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_list);
        setTitle("我的预约");

        // One loader serves both tabs; OrderTabListener changes only the statuses the loader asks
        // for and refreshes it.
        final PullListLoader<Order> loader = new OrderListLoader(this, query, new OrderListAdapter(this));
        loader.loadFirstPage();

        fragments.put(R.id.going, new OrderListFragment());

        fragmentManager = getSupportFragmentManager();
        ((RadioGroup)query.id(R.id.tab_order_radio_group).getView()).setOnCheckedChangeListener(new OrderTabListener(this, loader));

        query.id(R.id.pullable_list_view).getListView().setOnItemClickListener(new OrderItemClickListener(this));
    }

    class OrderListAdapter extends BaseListAdapter<Order, OrderListAdapter.ViewHolder> {
        public OrderListAdapter(Context context) {
            super(context, R.layout.item_order_list);
        }

        @Override
        protected View bindView(int position, ViewHolder holder, Order order, View view, ViewGroup viewGroup) {

            holder.orderTimeText.setText(DataUtils.formatDateMinute(order.getStartTime()));
            // A duration of 90 shows as 90分钟.
            holder.durationText.setText(order.getCurseDuration() + "分钟");

            holder.projectNameText.setText(DataUtils.firstNonEmptyOrEmpty(order.getProjectNames()));

            holder.beauticianNameText.setText("美容师  " + order.getUserName());
            holder.shopNameText.setText(order.getShopName());

            // getStatus must not be null here, since equals is called on it. Canceled shows 已取消,
            // ended or log-completed shows 已完成, and every other status, such as the going ones,
            // gets an empty label.
            if(order.getStatus().equals(Order.BOOKING_TYPE_CANCELED)) {
                holder.statusText.setText("已取消");
            } else if(order.getStatus().equals(Order.BOOKING_TYPE_END_SERVICE)
                    || order.getStatus().equals(Order.BOOKING_TYPE_LOG_COMPLETED)) {
                holder.statusText.setText("已完成");
            } else {
                holder.statusText.setText("");
            }

            return view;
        }

        @Override
        protected ViewHolder createViewHolder(View view, ViewHolder holder) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.orderTimeText = (TextView) view.findViewById(R.id.order_time);
            viewHolder.durationText = (TextView) view.findViewById(R.id.duration);
            viewHolder.projectNameText = (TextView) view.findViewById(R.id.project_name);

            viewHolder.beauticianNameText = (TextView) view.findViewById(R.id.beautician_name);
            viewHolder.shopNameText = (TextView) view.findViewById(R.id.shop_name_text_view);
            viewHolder.statusText = (TextView) view.findViewById(R.id.status);

            return viewHolder;
        }

        class ViewHolder {
            public TextView orderTimeText;
            public TextView durationText;
            public TextView projectNameText;
            public TextView beauticianNameText;
            public TextView shopNameText;
            public TextView statusText;
        }
    }
}

/*
 * Shows an order list. createContentView fills an OrderListAdapter with five identical strings,
 * starts an OrderListCallback request and attaches the adapter to the order_list_view list.
 */
package com.raltavan.newclient.project.select;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseFragment;
import com.raltavan.newclient.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {


    @Override
    protected View createContentView(View parentView, Bundle savedInstanceState) {
        OrderListAdapter adapter = new OrderListAdapter(getActivity());
        List<String> orders = new ArrayList<String>();
        orders.add("哈哈");
        orders.add("哈哈");
        orders.add("哈哈");
        orders.add("哈哈");
        orders.add("哈哈");
        adapter.replaceItems(orders);


        // The callback is given this fragment as owner; the list shown is the adapter built just
        // above.
        views.request(new OrderListCallback(this));
        views.id(R.id.order_list_view).adapter(adapter);


        return parentView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    class OrderListAdapter extends BaseListAdapter<String, OrderListAdapter.OrderItemHolder> {

        public OrderListAdapter(Context context) {
            super(context, R.layout.item_order_list);
        }

        class OrderItemHolder {

        }

        /**
         * Returns the row unchanged, so each row shows item_order_list as inflated and the string
         * data is not displayed.
         */
        @Override
        protected View bindView(int position, OrderItemHolder holder, String data, View view, ViewGroup parent) {
            return view;
        }
    }
}

/*
 * Opens AppointmentActivity for the tapped order, passing its code as "ORDER". Only orders in the
 * init or confirmed booking state also get a "cancel" flag set to true.
 */
package com.raltavan.newclient.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltavan.newclient.model.Order;
import com.raltavan.newclient.util.IntentUtil;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderListActivity activity;

	OrderItemClickListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The adapter behind the list must hand back Order objects, or this cast throws
		// ClassCastException.
		Order order = (Order) parent.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		bundle.putString("ORDER", order.getCode());
		// Only bookings that are still open may be cancelled
		if (Order.BOOKING_TYPE_INIT.equals(order.getStatus()) || Order.BOOKING_TYPE_CONFIRMED.equals(order.getStatus())) {
			// For every other status the key is left out entirely, so the receiving page sees its
			// own default.
			bundle.putBoolean("cancel", true);
		}
		IntentUtil.startActivityWithExtras(activity, AppointmentActivity.class, bundle);
	}
}

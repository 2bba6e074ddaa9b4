/*
 * Shows a list of addresses where a single one is marked with a checkmark and each row has a
 * delete button. A footer row sits below the items. The activity owns the address list and a map
 * of selected addresses, and both helper listeners change them. AddressItemClickListener changes
 * the selection. AddressSwipeTouchListener calls removeAddress, which takes the row out of the
 * adapter and redraws the list.
 */
package com.raltavan.newclient.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.view.swipe.SwipeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseAc {


    /**
     * Created in initViews; the helper listeners read and notify it through this package-visible
     * field.
     */
    AddressAdapter adapter;
    /**
     * A row counts as selected when its address is a key here, whatever the value. The click
     * listener clears the map before adding a key, so at most one row is checked after a tap.
     */
    Map<String, Boolean> selectedStates;// address, selected
    List<String> addresses;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_list);
        selectedStates = new HashMap<>();
        selectedStates.put("ss", true);
        // Single-choice mode is set, but the checkmark drawn per row comes from selectedStates,
        // not from the list's checked position.
        ListView addressListView = query.id(R.id.address_list_view).getListView();
        addressListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        adapter = new AddressAdapter(this);
        // The footer is added before setAdapter, which older ListView versions require.
        addressListView.addFooterView(View.inflate(this, R.layout.footer_add_address, null));
        addresses = new ArrayList<>();
        addresses.add("ss");
        addresses.add("sadd");
        // The adapter receives the same list that the item click listener indexes by position.
        adapter.replaceItems(addresses);
        adapter.setHostActivity(this);
        addressListView.setAdapter(adapter);
        addressListView.setOnItemClickListener(new AddressItemClickListener(this));
    }


    class AddressAdapter extends SwipeAdapter<String, AddressListActivity.AddressAdapter.AddressViewHolder> {
        Activity hostActivity;
        // enclosing activity, used by the delete touch listener
        final AddressListActivity outer = AddressListActivity.this;

        public AddressAdapter(Context context) {
            super(context, R.layout.item_address);
        }

        /**
         * Runs for each visible row. The checkmark depends only on whether the address is a key in
         * selectedStates.
         */
        @Override
        protected View bindView(final int position, AddressViewHolder holder, String item, View convertView, ViewGroup parent) {
            holder.nameView.setText(item);
            if (selectedStates.containsKey(item)) {
                holder.checkedIcon.setBackgroundResource(R.drawable.checked);
            } else {
                holder.checkedIcon.setBackgroundResource(R.drawable.unchecked);
            }
            holder.deleteButton.setText("删除");
            // A new listener is built on every bind, so it always carries the address and position
            // this row shows right now.
            holder.deleteButton.setOnTouchListener(new AddressSwipeTouchListener(this, item, position));
            return convertView;
        }

        /**
         * The holder passed in is ignored, and a fresh one is filled from the row's views.
         */
        @Override
        protected AddressViewHolder createViewHolder(View v, AddressViewHolder viewHolder) {
            viewHolder = new AddressViewHolder();
            viewHolder.deleteButton = (TextView) v.findViewById(R.id.common_swip_edit);
            viewHolder.nameView = (TextView) v.findViewById(R.id.address_name);
            viewHolder.checkedIcon = (ImageView) v.findViewById(R.id.checked_view);
            return viewHolder;
        }

        public void setHostActivity(Activity hostActivity) {
            this.hostActivity = hostActivity;
        }

        class AddressViewHolder {
            public TextView nameView;
            public ImageView checkedIcon;
            public TextView deleteButton;
        }

    }


    /**
     * Removes by value, so the position is only carried along. The redraw drops the row at once.
     */
    public void removeAddress(String address, int position) {
        adapter.remove(address);
        adapter.notifyDataSetChanged();
        UiUtils.showToast(this, "删除" + address);
    }
}

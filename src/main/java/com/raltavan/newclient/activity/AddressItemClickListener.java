/*
 * Handles taps on the address list. A tap on the footer row shows an "add" toast, and a tap on an
 * address row makes that address the only selected one, then redraws the list so the checkmarks
 * follow.
 */
package com.raltavan.newclient.activity;

import android.view.View;
import android.widget.AdapterView;

import com.raltavan.newclient.util.UiUtils;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressListActivity outer;

    AddressItemClickListener(AddressListActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer added in initViews sits after every item, so its position equals the item
        // count. With two addresses, the footer is at position 2.
        if (position == outer.adapter.getItems().size() ) {
            UiUtils.showToast(outer, "添加");
        } else {
            outer.selectedStates.clear();
            outer.selectedStates.put(outer.addresses.get(position), true);
            outer.adapter.notifyDataSetChanged();
            UiUtils.showToast(outer, "haha" + position);
        }
    }
}

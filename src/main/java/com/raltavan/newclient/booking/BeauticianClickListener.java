/*
 * Opens the beautician detail screen for the current beautician, or shows a toast asking the user
 * to choose one when no clerk code is set.
 */
package com.raltavan.newclient.booking;

import android.os.Bundle;
import android.view.View;

import com.raltavan.newclient.activity.order.BeauticianDetailActivity;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

class BeauticianClickListener implements View.OnClickListener {
    final OrderFragment fragment;

    BeauticianClickListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.beautician.getClerkCode() != null) {
            // The fragment's flag is set before the detail screen is started.
            fragment.launchingActivity = true;
            Bundle data = new Bundle();
            data.putSerializable("Selected", fragment.beautician);
            IntentUtil.startActivityWithExtras(fragment.getActivity(), BeauticianDetailActivity.class, data);
        } else {
            UiUtils.showToast(fragment.getActivity(), "请选择美容师");
        }
    }
}

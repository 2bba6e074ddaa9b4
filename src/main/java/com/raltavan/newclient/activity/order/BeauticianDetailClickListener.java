/*
 * Opens the detail page for the beautician currently chosen in the owning
 * SelectBeauticianActivity, passing it under the "Selected" extra. When nothing has been chosen
 * yet, it shows a toast asking the user to pick one instead.
 */
package com.raltavan.newclient.activity.order;

import android.os.Bundle;
import android.view.View;

import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

class BeauticianDetailClickListener implements View.OnClickListener{
    final SelectBeauticianActivity activity;

    BeauticianDetailClickListener(SelectBeauticianActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // selectedBeautician stays null until a list row is tapped, since
        // BeauticianItemClickListener is what assigns it.
        if(activity.selectedBeautician!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("Selected", activity.selectedBeautician);
            IntentUtil.startActivityWithExtras(activity, BeauticianDetailActivity.class, bundle);
        }else{
            UiUtils.showToast(activity, "请选择美容师");
        }
    }
}

/*
 * Loads the shops with status "NORMAL" for ChooseShopActivity's companyCode and fills its list.
 * getResult builds the ShopApi request. onResult installs a new ShopAdapter when the status is 0
 * and otherwise leaves the list empty.
 */
package com.raltavan.newclient.activity.shop;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.adapter.ShopAdapter;
import com.raltavan.newclient.api.ShopApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Shop;

import java.util.ArrayList;
import java.util.List;

class ShopListCallback extends ResultCallback<BaseListModel<Shop>> {

    final ChooseShopActivity activity;

    ShopListCallback(ChooseShopActivity activity) {
        this.activity = activity;
    }

    public void handleShopList(int status, String error, BaseListModel<Shop> model, AjaxStatus handler) {
        if (status == 0) {
            // Each success replaces the list's adapter with a new ShopAdapter;
            // ChooseShopActivity.onItemClick casts to that type to find the tapped shop.
            activity.listView.setAdapter(new ShopAdapter(activity, R.layout.item_textview_cell, model.getLists()));
        }
    }

    @Override
    public void onResult(int status, String error, BaseListModel<Shop> model, AjaxStatus handler) {
        handleShopList(status, error, model, handler);
    }

    @Override
    public BaseListModel<Shop> getResult() {
        return buildShopQuery();
    }

    public BaseListModel<Shop> buildShopQuery() {

        List<String> statuses = new ArrayList<>();
        statuses.add("NORMAL");

        // companyCode comes from the intent extra that ChooseShopActivity read in initViews.
        return ShopApi.getInstance().getShopList(activity.companyCode, statuses);
    }
}

/*
 * Lists the shops of the company passed in the intent and lets the user pick one. ShopListCallback
 * loads the shops and installs a ShopAdapter on listView. Tapping a row starts ShopSelectCallback
 * for that shop. The intent extras companyCode and customerProfileCode are kept in fields that
 * both callbacks read.
 */
package com.raltavan.newclient.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.adapter.ShopAdapter;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.model.Shop;

public class ChooseShopActivity extends BaseAc implements AdapterView.OnItemClickListener {

    ListView listView;
    String   companyCode;
    String   customerProfileCode;

    private void selectShop(Shop shop) {
        query.request(new ShopSelectCallback(this, shop));
    }

    private void bindViews() {
        listView = query.id(R.id.list_view).getListView();
        listView.setOnItemClickListener(this);
    }

    private void loadShops() {
        query.request(new ShopListCallback(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_shop);

        // The extras are read before loadShops, because the shop query reads companyCode.
        companyCode = getIntent().getStringExtra("companyCode");
        customerProfileCode = getIntent().getStringExtra("customerProfileCode");

        setTitle("选择美容店");

        bindViews();

        loadShops();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is the ShopAdapter that ShopListCallback installs, and position indexes its
        // items.
        Shop shop = ((ShopAdapter) listView.getAdapter()).getItems().get(position);
        selectShop(shop);
    }
}

/*
 * Shows the shop named in the intent extras as a header, above a list of the customer's companies
 * that loads in the background. ChooseCompanyLoader fills the list, and ChooseCompanyClickListener
 * opens the shop chooser for the tapped company. Both helpers reach into companyAdapter. The
 * screen closes itself when it receives a Shop.
 */
package com.raltavan.newclient.activity.company;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.adapter.CompanyAdapter;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.model.Shop;
import com.raltavan.newclient.util.DataUtils;

public class ChooseCompanyActivity extends BaseAc {
	private String shopName;
	private String companyName;
	private String shopCover;
	private ListView listView;
	
	/**
	 * Package-private so that ChooseCompanyLoader can replace its items and
	 * ChooseCompanyClickListener can read them by position.
	 */
	CompanyAdapter companyAdapter;

	private void readExtras() {
		companyName = getIntent().getStringExtra("companyName");
		shopName = getIntent().getStringExtra("shopName");
		shopCover = getIntent().getStringExtra("shopCover");
	}
	
	private void loadCompanies() {
		query.request(new ChooseCompanyLoader(this));
	}

	private void initViews() {
		// A blank shop name hides the whole current-shop row. The text views below are still
		// filled, with empty strings from firstNonEmptyOrEmpty.
		if (DataUtils.isBlank(shopName)) {
			query.id(R.id.current_shop_lin).getView().setVisibility(View.GONE);
		}
		query.id(R.id.item_shop_name_text_view).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(shopName));
		query.id(R.id.item_shop_des_text_view).getTextView().setText("所属美容院："+DataUtils.firstNonEmptyOrEmpty(companyName));
		query.id(R.id.item_shop_image).image(shopCover, false, true, query.getView().getWidth(), R.mipmap.iocon_shop_default);
		listView = query.id(R.id.shop_list_view).getListView();
		companyAdapter = new CompanyAdapter(this, R.layout.item_choose_shop);
		listView.setAdapter(companyAdapter);
		listView.setOnItemClickListener(new ChooseCompanyClickListener(this));
	}


	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_choose_company);
		setTitle("我的美容院");
		// readExtras must run before initViews, which reads the extras it stores.
		readExtras();
		initViews();
		// The load starts last because its callback writes into companyAdapter, which initViews
		// creates.
		loadCompanies();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The parameter is already typed Shop, so the instanceof test only rejects null: a null event
	 * leaves the screen open.
	 */
	public void onEventMainThread(Shop shop) {
		if (shop instanceof Shop) {
			finish();
		}
	}

}

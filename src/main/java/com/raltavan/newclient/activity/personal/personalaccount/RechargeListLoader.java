/*
 * Supplies PullListLoader with pages of Recharge records for RemainMoneyActivity. Each page is
 * fetched from RechargeApi for the login user's default company code.
 */
package com.raltavan.newclient.activity.personal.personalaccount;

import com.raltavan.newclient.api.RechargeApi;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Recharge;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

class RechargeListLoader extends PullListLoader<Recharge> {
	final RemainMoneyActivity activity;

	RechargeListLoader(RemainMoneyActivity activity, AppQuery query, BaseListAdapter adapter) {
		// query and adapter are passed unchanged to PullListLoader.
		super(query,adapter);
		this.activity = activity;
	}

	@Override
	protected BaseListModel<Recharge> loadPage(int page, int pageSize) {
		// pageSize is not used; only the page number and the default company code are sent.
		return RechargeApi.getInstance().getCouponList(UserSession.getLoginUser().getDefaultCompanyCode(), page);
	}
}

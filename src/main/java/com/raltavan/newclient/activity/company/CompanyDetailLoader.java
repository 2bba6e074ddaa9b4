/*
 * Fetches the logged-in user's default company for CompanyDetailActivity. On success it stores the
 * company and attaches the detail adapter to the list.
 */
package com.raltavan.newclient.activity.company;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.CompanyApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.Company;
import com.raltavan.newclient.util.UserSession;

class CompanyDetailLoader extends ResultCallback {
	final CompanyDetailActivity activity;

	CompanyDetailLoader(CompanyDetailActivity activity) {
		this.activity = activity;
	}

	public Company fetchCompanyDetail() {
		// The company code comes from the current login session, not from intent extras.
		return CompanyApi.getInstance().getCompany(UserSession.getLoginUser().getDefaultCompanyCode());
	}

	public void onDetailLoaded(int resultCode, String resultMsg, Company model, AjaxStatus handler) {
		// Any non-zero result code leaves the company unset and the list with no adapter, so the
		// screen stays empty.
		if (resultCode == 0) {
			activity.company = model;
			// Attaching the adapter only here guarantees that getChildView never runs while
			// company is still null.
			activity.query.id(R.id.group_list).adapter(activity.detailAdapter);
			activity.detailAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResult(int resultCode, String resultMsg, Object result, AjaxStatus handler) {
		onDetailLoaded(resultCode, resultMsg, (Company) result, handler);
	}

	@Override
	public Object getResult() {
		return fetchCompanyDetail();
	}
}

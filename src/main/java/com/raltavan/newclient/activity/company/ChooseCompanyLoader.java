/*
 * Performs the company request for ChooseCompanyActivity. Each ResultCallback override forwards to
 * a typed method: getResult to fetchCompanies and onResult to onDataLoaded.
 */
package com.raltavan.newclient.activity.company;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.CompanyApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Company;

/**
 * getResult fetches the customer's companies, and onResult puts them into the selection list.
 */
class ChooseCompanyLoader extends ResultCallback {
	final ChooseCompanyActivity activity;

	ChooseCompanyLoader(ChooseCompanyActivity activity) {
		this.activity = activity;
	}

	public BaseListModel<Company> fetchCompanies() {
		// Called from getResult, so this call runs inside the request rather than on the
		// activity's setup path.
		return CompanyApi.getInstance().getCustomerCompanies();
	}

	public void onDataLoaded(int resultCode, String resultMsg, BaseListModel<Company> model, AjaxStatus handler) {
		// Replaces the adapter's entire item list with the returned page, without looking at
		// resultCode.
		activity.companyAdapter.replaceItems(model.getLists());
	}

	@Override
	public void onResult(int resultCode, String resultMsg, Object result, AjaxStatus handler) {
		// The cast holds because getResult returns fetchCompanies' BaseListModel.
		onDataLoaded(resultCode, resultMsg, (BaseListModel<Company>) result, handler);
	}

	@Override
	public Object getResult() {
		return fetchCompanies();
	}
}

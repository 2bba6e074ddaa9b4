/*
 * Fetches company data: one company by code, or the list of companies linked to the logged-in
 * account. Both post a single-key map and parse the reply with a Company factory.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Company;
import com.raltavan.newclient.util.UserSession;

import java.util.HashMap;

public class CompanyApi extends HttpRequester<Company> {
    private static final CompanyApi instance = new CompanyApi();

    public static final CompanyApi getInstance() {
        return instance;
    }

    public Company getCompany(String code) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("code", code);
        String jsonString = post("/client/company/get", params);
        return Company.getFromJsonObject(jsonString);
    }

    public BaseListModel<Company> getCustomerCompanies() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The account code comes from the session, so the list is always for the current login
        // user and never for an argument.
        params.put("loginAccountCode", UserSession.getLoginUser().getCode());
        String jsonString = post("/client/company/customersCompanList", params);
        return Company.getListFromJson(jsonString);
    }

}

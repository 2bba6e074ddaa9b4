/*
 * Wraps the two clerk endpoints behind one shared instance: each method builds a parameter map,
 * hands it with a path to the inherited post, and turns the returned JSON string into Beautician
 * models.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Beautician;

import java.util.HashMap;

public class BeauticianApi extends HttpRequester<Beautician> {
    private static BeauticianApi instance = new BeauticianApi();

    /**
     * The private constructor leaves the static instance as the only object callers can reach.
     */
    private BeauticianApi() {
    }

    public static BeauticianApi getInstance() {
        return instance;
    }

    public BaseListModel<Beautician> getBeauticians(String code, String companyCode, String shopCode, String[] status, int page, int pagesize) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("clerkCode", code);
        params.put("companyCode", companyCode);
        params.put("shopCode", shopCode);
        params.put("status", status);
        // isFilter is always sent as 1; callers cannot change it.
        params.put("isFilter", 1);
        params.put("page", page);
        params.put("pageSize", pagesize);
        String json = post("/client/clerk/list", params);
        return Beautician.getListFromJson(json);
    }

    public Beautician getBeautician(String beauticianCode) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("code", beauticianCode);
        String jsonString = post("/client/clerk/get", params);
        return Beautician.getModelFrom(jsonString);
    }
}

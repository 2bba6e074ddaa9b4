/*
 * Reads a customer's paid orders, the bill behind one order, and account balance totals. Each
 * method posts a map to a fixed path and parses the reply with Account, Bill or AccountMoney.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.Account;
import com.raltavan.newclient.model.AccountMoney;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Bill;
import com.raltavan.newclient.util.UserSession;

import java.util.HashMap;

public class CustomerAccountApi extends HttpRequester<Account>{
    private static final CustomerAccountApi instance = new CustomerAccountApi();

    public static final CustomerAccountApi getInstance() { return instance; }

    public BaseListModel<Account> getCustomerOrders(String clientProfileCode,int page,int limit){
        HashMap<String,Object> params = new HashMap<>();
        // The consumer is always a CUSTOMER_PROFILE and payStatus is fixed to PAYED, so only paid
        // orders of that profile are requested; limit goes out as pageSize.
        params.put("consumerPartyType", "CUSTOMER_PROFILE");
        params.put("consumerPartyCode", clientProfileCode);
        params.put("page", page);
        params.put("pageSize", limit);
        params.put("payStatus", "PAYED");
        String result = post("/client/facades/order/list/ofCustomer",params);
        return Account.getListFromJson(result);
    }

    public Bill  getBill(String orderMetaType,String code){
        HashMap<String,Object> params = new HashMap<>();
        params.put("metaType",orderMetaType);
        params.put("orderCode",code);
        String result = post("/client/facades/bill/view", params);
        return Bill.getFromJson(result);
    }

    public BaseListModel<AccountMoney> getAccountMoneyList(String status, String belongToPartyType){
        HashMap<String,Object> params = new HashMap<>();
        params.put("status", status);
        params.put("belongToPartyType", belongToPartyType);
        // The owner code is always the session's default customer profile, while the owner type
        // comes from the caller.
        params.put("belongToPartyCode", UserSession.getLoginUser().getDefaultCustomerProfileCode());
        String json = post("/client/account/listTotal", params);
        return AccountMoney.getListFromJson(json);
    }
}

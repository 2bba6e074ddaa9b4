/*
 * Models an amount held in one account type and currency, and builds a headed list of such entries
 * from a response string in the same way Account does.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;

import java.math.BigDecimal;
import java.util.List;

public class AccountMoney extends BaseModel {
    private String accountType;
    private BigDecimal amount;
    private String currency;

    public static List<AccountMoney> getListFromJSONObject(String str) {
        return JsonUtil.fromJsonList(str, AccountMoney[].class);
    }

    /**
     * Only a null string yields null here, so an empty or whitespace-only string still goes on to
     * getHead and getBody. The list is set before the head, which makes no difference to the
     * result.
     */
    public static BaseListModel<AccountMoney> getListFromJson(String jsonStr) {
        BaseListModel<AccountMoney> data = null;
        if (jsonStr != null) {
            Head head = getHead(jsonStr);
            List<AccountMoney> li = getListFromJSONObject(getBody(jsonStr));
            data = new BaseListModel<>();
            data.setLists(li);
            data.setHead(head);
        }
        return data;
    }

    public String getAccountType() {
        return accountType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}

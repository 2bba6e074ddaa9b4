/*
 * Describes one payment split of a fund order. RechargeApi.createFundOrder sends a list of these
 * under the "accounts" key. Each field is null until its setter runs. amount is a BigDecimal, so
 * values are kept exact rather than rounded.
 */
package com.raltavan.newclient.entity;

import java.math.BigDecimal;

public class AccountsForPay {

    public String getAccountCode() {
        return accountCode;
    }

    private String accountCode;



    public BigDecimal getAmount() {
        return amount;
    }

    private BigDecimal amount;


    public String getPayDealCode() {
        return payDealCode;
    }

    private String payDealCode;


    public String getPayMethod() {
        return payMethod;
    }

    private String payMethod;

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setPayDealCode(String payDealCode) {
        this.payDealCode = payDealCode;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}

/*
 * Carries one fund order read from a server response: its amounts, parties, accounts, status
 * values and timestamps. getObjectFromJson takes the head from the full string and builds the
 * order from the body string through JsonUtil.fromJson. It then stores the head on that order. All
 * dates and statuses stay as the strings the response held, and every accessor reads or writes one
 * field with no checks or conversion.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.DataUtils;

import java.math.BigDecimal;

public class AddFundOrder extends BaseModel {
    /**
     * acceptDate, balancingDate, createdAt, payDate and updatedAt are all plain strings. Unlike
     * Account.getCreatedAt, nothing in this class parses them, so callers compare or format the
     * raw text themselves.
     */
    private String acceptDate;
    /**
     * The five additional fields are opaque strings that the class passes through without reading.
     */
    private String additional1;
    private String additional2;
    private String additional3;
    private String additional4;
    private String additional5;
    /**
     * amount and realAmount use BigDecimal, which keeps decimal digits exact. This class never
     * relates the two values to each other.
     */
    private BigDecimal amount;
    private String appType;
    private String appVersion;
    private String balancingDate;
    private String belongToPartyCode;
    private String belongToPartyType;
    /**
     * An int, so an order never given a meta type reads 0.
     */
    private int billMetaType;
    private String cashierName;
    private String cashierPartyCode;
    private String cashierPartyType;
    private String code;
    private String comments;
    private String createBy;
    private String createPartyType;
    private String createdAt;
    private String currencyCode;
    private String fromSource;
    private String fundOrderType;
    /**
     * False until set, and isHasFR is its getter.
     */
    private boolean hasFR;
    /**
     * Also an int defaulting to 0, which this class cannot tell apart from a real id of 0.
     */
    private int id;
    /**
     * ordersn and code are separate strings, and neither is derived from the other in this class.
     */
    private String ordersn;
    private String payDate;
    private String payMethod;
    /**
     * payStatus and status are separate strings, and this class reads neither and gives their
     * values no meaning.
     */
    private String payStatus;
    /**
     * The payee and payer each have a matching set of account code, account type, party code and
     * party type. belongToParty and cashierParty have code and type pairs of their own. Nothing
     * here checks that a code and its type agree.
     */
    private String payeeAccountCode;
    private String payeeAccountType;
    private String payeePartyCode;
    private String payeePartyType;
    private String payerAccountCode;
    private String payerAccountType;
    private String payerPartyCode;
    private String payerPartyType;
    private BigDecimal realAmount;
    private String receiveAccountCode;
    private String relatedBusinessSubject;
    private String shopCode;
    /**
     * Only stored and returned, because this class neither computes nor checks it.
     */
    private String signature;
    private String status;
    private String subjectType;
    private String updateBy;
    private String updatePartyType;
    private String updatedAt;

    /**
     * Maps a body string straight to an AddFundOrder through JsonUtil.fromJson and sets no head,
     * which getObjectFromJson adds afterwards.
     */
    public static AddFundOrder getObjectFromJSONObject(String jsonStr) {
        return JsonUtil.fromJson(jsonStr, AddFundOrder.class);
    }

    /**
     * Returns null when DataUtils.isBlank rejects the input. Otherwise the head is taken from the
     * full string, not the body, and written onto the mapped order, so the body must map to an
     * object. Setting the head last replaces any head value the body mapping left.
     */
    public static AddFundOrder getObjectFromJson(String jsonStr) {
        AddFundOrder data = null;
        if (!DataUtils.isBlank(jsonStr)) {
            Head head = getHead(jsonStr);
            data = getObjectFromJSONObject(getBody(jsonStr));
            data.head = head;
        }
        return data;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public String getAdditional1() {
        return additional1;
    }

    public String getAdditional2() {
        return additional2;
    }

    public String getAdditional3() {
        return additional3;
    }

    public String getAdditional4() {
        return additional4;
    }

    public String getAdditional5() {
        return additional5;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBalancingDate() {
        return balancingDate;
    }

    public String getBelongToPartyCode() {
        return belongToPartyCode;
    }

    public String getBelongToPartyType() {
        return belongToPartyType;
    }

    public int getBillMetaType() {
        return billMetaType;
    }

    public String getCashierName() {
        return cashierName;
    }

    public String getCashierPartyCode() {
        return cashierPartyCode;
    }

    public String getCashierPartyType() {
        return cashierPartyType;
    }

    public String getCode() {
        return code;
    }

    public String getComments() {
        return comments;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreatePartyType() {
        return createPartyType;
    }

    /**
     * Returns the stored text as it is, with no date parsing.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getFromSource() {
        return fromSource;
    }

    public String getFundOrderType() {
        return fundOrderType;
    }

    public int getId() {
        return id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayeeAccountCode() {
        return payeeAccountCode;
    }

    public String getPayeeAccountType() {
        return payeeAccountType;
    }

    public String getPayeePartyCode() {
        return payeePartyCode;
    }

    public String getPayeePartyType() {
        return payeePartyType;
    }

    public String getPayerAccountCode() {
        return payerAccountCode;
    }

    public String getPayerAccountType() {
        return payerAccountType;
    }

    public String getPayerPartyCode() {
        return payerPartyCode;
    }

    public String getPayerPartyType() {
        return payerPartyType;
    }

    /**
     * Returns the stored BigDecimal, or null when none was set, and the class never derives it
     * from amount.
     */
    public BigDecimal getRealAmount() {
        return realAmount;
    }

    public String getReceiveAccountCode() {
        return receiveAccountCode;
    }

    public String getRelatedBusinessSubject() {
        return relatedBusinessSubject;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdatePartyType() {
        return updatePartyType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isHasFR() {
        return hasFR;
    }

    /**
     * Setters assign without validation, and the String or BigDecimal passed in is the same object
     * its getter later returns.
     */
    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public void setAdditional1(String additional1) {
        this.additional1 = additional1;
    }

    public void setAdditional2(String additional2) {
        this.additional2 = additional2;
    }

    public void setAdditional3(String additional3) {
        this.additional3 = additional3;
    }

    public void setAdditional4(String additional4) {
        this.additional4 = additional4;
    }

    public void setAdditional5(String additional5) {
        this.additional5 = additional5;
    }

    /**
     * Accepts null, which getAmount then returns unchanged.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBalancingDate(String balancingDate) {
        this.balancingDate = balancingDate;
    }

    public void setBelongToPartyCode(String belongToPartyCode) {
        this.belongToPartyCode = belongToPartyCode;
    }

    public void setBelongToPartyType(String belongToPartyType) {
        this.belongToPartyType = belongToPartyType;
    }

    public void setBillMetaType(int billMetaType) {
        this.billMetaType = billMetaType;
    }

    public void setCashierName(String cashierName) {
        this.cashierName = cashierName;
    }

    public void setCashierPartyCode(String cashierPartyCode) {
        this.cashierPartyCode = cashierPartyCode;
    }

    public void setCashierPartyType(String cashierPartyType) {
        this.cashierPartyType = cashierPartyType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreatePartyType(String createPartyType) {
        this.createPartyType = createPartyType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public void setFundOrderType(String fundOrderType) {
        this.fundOrderType = fundOrderType;
    }

    public void setHasFR(boolean hasFR) {
        this.hasFR = hasFR;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayeeAccountCode(String payeeAccountCode) {
        this.payeeAccountCode = payeeAccountCode;
    }

    public void setPayeeAccountType(String payeeAccountType) {
        this.payeeAccountType = payeeAccountType;
    }

    public void setPayeePartyCode(String payeePartyCode) {
        this.payeePartyCode = payeePartyCode;
    }

    public void setPayeePartyType(String payeePartyType) {
        this.payeePartyType = payeePartyType;
    }

    public void setPayerAccountCode(String payerAccountCode) {
        this.payerAccountCode = payerAccountCode;
    }

    public void setPayerAccountType(String payerAccountType) {
        this.payerAccountType = payerAccountType;
    }

    public void setPayerPartyCode(String payerPartyCode) {
        this.payerPartyCode = payerPartyCode;
    }

    public void setPayerPartyType(String payerPartyType) {
        this.payerPartyType = payerPartyType;
    }

    public void setRealAmount(BigDecimal realAmount) {
        this.realAmount = realAmount;
    }

    public void setReceiveAccountCode(String receiveAccountCode) {
        this.receiveAccountCode = receiveAccountCode;
    }

    public void setRelatedBusinessSubject(String relatedBusinessSubject) {
        this.relatedBusinessSubject = relatedBusinessSubject;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdatePartyType(String updatePartyType) {
        this.updatePartyType = updatePartyType;
    }

    /**
     * Takes the update time as text, like createdAt and the other date fields.
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}

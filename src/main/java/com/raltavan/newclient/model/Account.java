/*
 * Describes one account record from a server response and turns a response string into a list of
 * these records along with its head. The static getListFromJson takes the head from the whole
 * string and passes the body part to getListFromJSONObject. It then packs both into a
 * BaseListModel. Fields hold values as they arrive, and only createdAt is converted on read, into
 * a Date.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.DataUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class Account extends BaseModel {
    private BigDecimal amount;
    private String businessSubjectCode;
    private String businessSubjectName;
    private String code;
    /**
     * Kept as the raw text from the response. getCreatedAt turns it into a Date on every call,
     * while setCreatedAt still takes the text.
     */
    private String createdAt;
    private String customerName;
    private boolean hasFR;
    /**
     * An int, so it reads 0 until something sets it.
     */
    private int metaType;
    private String payStatus;
    private String returnInfo;
    private String subjectType;
    private String subjectTypeName;

    /**
     * Maps a JSON array in the body string to Account objects through JsonUtil.fromJsonList.
     */
    public static List<Account> getListFromJSONObject(String str) {
        return JsonUtil.fromJsonList(str, Account[].class);
    }

    /**
     * Returns null when DataUtils.isBlank rejects the string. Otherwise it returns a BaseListModel
     * whose head comes from the whole string and whose list comes only from the body part that
     * getBody extracts.
     */
    public static BaseListModel<Account> getListFromJson(String jsonStr) {
        BaseListModel<Account> data = null;
        if (!DataUtils.isBlank(jsonStr)) {
            Head head = getHead(jsonStr);
            List<Account> li = getListFromJSONObject(getBody(jsonStr));
            data = new BaseListModel<>();
            data.setHead(head);
            data.setLists(li);
        }
        return data;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getBusinessSubjectCode() {
        return businessSubjectCode;
    }

    public String getBusinessSubjectName() {
        return businessSubjectName;
    }

    public String getCode() {
        return code;
    }

    /**
     * Parses the stored text again on each call through DataUtils.parseDateTime, so the result,
     * and what happens on text that can't be parsed, depend on that helper.
     */
    public Date getCreatedAt() {
        return DataUtils.parseDateTime(createdAt);
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getMetaType() {
        return metaType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getSubjectTypeName() {
        return subjectTypeName;
    }

    public boolean isHasFR() {
        return hasFR;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBusinessSubjectCode(String businessSubjectCode) {
        this.businessSubjectCode = businessSubjectCode;
    }

    public void setBusinessSubjectName(String businessSubjectName) {
        this.businessSubjectName = businessSubjectName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setHasFR(boolean hasFR) {
        this.hasFR = hasFR;
    }

    public void setMetaType(int metaType) {
        this.metaType = metaType;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public void setSubjectTypeName(String subjectTypeName) {
        this.subjectTypeName = subjectTypeName;
    }
}

/*
 * Holds the user-centre summary (account, balance, coupon count and current shop and company)
 * parsed from a server response. getBaseModelFromJson reads the head and body from the full text
 * through BaseModel, parses the body with JsonUtil in getUserCenterModelFromJson, and then sets
 * the head. The remaining methods are one-field accessors.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;

public class UserCenterModel extends BaseModel {

    /**
     * The fields are public and also have accessors, so code can read or write them either way.
     */
    public String avatar;
    /**
     * Stored as a double, unlike the BigDecimal amounts used on cards.
     */
    public double balance;
    public String companyCode;
    public String companyName;
    /**
     * An int, so an absent value reads as 0.
     */
    public int coupon;
    public String customerProfileCode;
    public String mobile;
    public String shopCode;
    public String shopCover;
    public String shopName;
    public String userName;

    /**
     * Only null input is screened here; an empty or blank string still goes on to BaseModel. The
     * head is read from the full text before the body is parsed.
     */
    public static UserCenterModel getBaseModelFromJson(String jsonString) {
        UserCenterModel model = null;
        if (jsonString != null) {
            Head head = BaseModel.getHead(jsonString);
            model = getUserCenterModelFromJson(BaseModel.getBody(jsonString));
            model.setHead(head);
        }
        return model;
    }

    /**
     * Parses body text alone, so the returned model carries no head.
     */
    public static UserCenterModel getUserCenterModelFromJson(String jsonString) {
        return JsonUtil.fromJson(jsonString, UserCenterModel.class);
    }

    public String getAvatar() {
        return avatar;
    }

    public double getBalance() {
        return balance;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCoupon() {
        return coupon;
    }

    public String getCustomerProfileCode() {
        return customerProfileCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopCover() {
        return shopCover;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public void setCustomerProfileCode(String customerProfileCode) {
        this.customerProfileCode = customerProfileCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopCover(String shopCover) {
        this.shopCover = shopCover;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

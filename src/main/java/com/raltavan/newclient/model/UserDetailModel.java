/*
 * Holds the logged-in user's profile, parsed from a server response. getFromJson rejects blank
 * input, reads the head and body through BaseModel, parses a non-blank body with JsonUtil through
 * getFromJSONObject, and attaches the head. Birthday is stored as text and converted to a Date
 * only when read. The other members are one-field accessors.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.DataUtils;

import java.util.Date;
import java.util.List;

public class UserDetailModel extends BaseModel {
    private String avatar;
    private String belongToPartyCode;
    private String belongToPartyType;
    /**
     * Kept as the raw string received; getBirthday converts it on each call.
     */
    private String birthday;
    private int birthdayType;
    private String code;
    private String comments;
    private String createAddr;
    private String createBy;
    private String createPartyType;
    private String createdAt;
    private String currentToken;
    private String defaultCompanyCode;
    private String defaultCustomerProfileCode;
    private String defaultShopCode;
    private String expiredDate;
    /**
     * gender, height, isHealthy, age and accountType are primitive ints, so missing values read as
     * 0.
     */
    private int gender;
    private int id;
    private String inviteCode;
    private String mobile;
    private String password;
    private int releaseLevel;
    private String status;
    private String updateBy;
    private String updatePartyType;
    private String updatedAt;
    private String userName;
    private int height;
    private int isHealthy;
    private int age;
    private int accountType;
    /**
     * The list of Company objects parsed with the user; the getter returns this same list object.
     */
    private List<Company> companyList;


    /**
     * Parses body text alone, so no head is set on the result.
     */
    public static UserDetailModel getFromJSONObject(String jsonString) {
        return JsonUtil.fromJson(jsonString, UserDetailModel.class);
    }

    public static UserDetailModel getFromJson(String jsonString) {
        UserDetailModel userDetailModel = null;
        // Blank input returns null before any BaseModel call.
        if (!DataUtils.isBlank(jsonString)) {
            Head head = BaseModel.getHead(jsonString);
            String body = BaseModel.getBody(jsonString);
            // A second blank check on the body itself: a response whose body is empty also returns
            // null, with its head dropped.
            if (!DataUtils.isBlank(body)) {
                userDetailModel = getFromJSONObject(body);
                // The head is written straight into the inherited head field, and only when one
                // was found; otherwise that field stays unset.
                if (head != null) {
                    // The assert is checked only when the JVM runs with assertions enabled (-ea);
                    // otherwise this line has no effect.
                    assert userDetailModel != null;
                    userDetailModel.head = head;
                }
            }
        }
        return userDetailModel;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBelongToPartyCode() {
        return belongToPartyCode;
    }

    public String getBelongToPartyType() {
        return belongToPartyType;
    }

    /**
     * Converts the stored string with DataUtils.parseDateOnly on every call, so the getter returns
     * a Date while setBirthday takes a string.
     */
    public Date getBirthday() {
        return DataUtils.parseDateOnly(birthday);
    }

    public int getBirthdayType() {
        return birthdayType;
    }

    public String getCode() {
        return code;
    }

    public String getComments() {
        return comments;
    }

    public List<Company> getCompanyList() {
        return companyList;
    }

    public String getCreateAddr() {
        return createAddr;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreatePartyType() {
        return createPartyType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrentToken() {
        return currentToken;
    }

    public String getDefaultCompanyCode() {
        return defaultCompanyCode;
    }

    public String getDefaultCustomerProfileCode() {
        return defaultCustomerProfileCode;
    }

    public String getDefaultShopCode() {
        return defaultShopCode;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsHealthy() {
        return isHealthy;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public int getReleaseLevel() {
        return releaseLevel;
    }

    public String getStatus() {
        return status;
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

    public String getUserName() {
        return userName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBelongToPartyCode(String belongToPartyCode) {
        this.belongToPartyCode = belongToPartyCode;
    }

    public void setBelongToPartyType(String belongToPartyType) {
        this.belongToPartyType = belongToPartyType;
    }

    /**
     * Stores the text unparsed; the format is checked only when getBirthday converts it.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthdayType(int birthdayType) {
        this.birthdayType = birthdayType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCompanyList(List<Company> companyList) {
        this.companyList = companyList;
    }

    public void setCreateAddr(String createAddr) {
        this.createAddr = createAddr;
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

    public void setCurrentToken(String currentToken) {
        this.currentToken = currentToken;
    }

    public void setDefaultCompanyCode(String defaultCompanyCode) {
        this.defaultCompanyCode = defaultCompanyCode;
    }

    public void setDefaultCustomerProfileCode(String defaultCustomerProfileCode) {
        this.defaultCustomerProfileCode = defaultCustomerProfileCode;
    }

    public void setDefaultShopCode(String defaultShopCode) {
        this.defaultShopCode = defaultShopCode;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsHealthy(int isHealthy) {
        this.isHealthy = isHealthy;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setReleaseLevel(int releaseLevel) {
        this.releaseLevel = releaseLevel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdatePartyType(String updatePartyType) {
        this.updatePartyType = updatePartyType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Holds one company record, with a nested Address and several audit fields. It offers three
 * parsing routes: getFromJson for a bare object, getFromJsonObject for a head-plus-body response,
 * and getListFromJson for a head-plus-list response. Both response routes read the head with the
 * inherited getHead and parse the result of getBody through JsonUtil. Unlike Card, the dates here
 * are Date fields that are returned as stored.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;

import java.util.Date;
import java.util.List;

public class Company extends BaseModel {
    /**
     * int values for the Integer serviceType field, as named: 1 for in shop, 2 for go home.
     */
    public final static int SERVICE_TYPE_GO_HOME = 2;
    public final static int SERVICE_TYPE_IN_SHOP = 1;

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int id;
    private String code;
    private String objName;
    private String contact;
    private String status;
    private String servicePhone;
    private String description;
    private String address;
    private Date updatedAt;
    private String createBy;
    private String updateBy;
    /**
     * Holds a parsed Address, kept apart from the plain address string.
     */
    private Address addressObj;
    private String cover;
    private String customerProfileCode;
    private String belongToPartyType;
    private String belongToPartyCode;
    private String createPartyType;
    private Date createdAt;
    private String updatePartyType;
    /**
     * Boxed, so getServiceType returns null until a value is set. setServiceType takes only an
     * int, so that setter can never put null back.
     */
    private Integer serviceType;
    private String comments;

    /**
     * Parses a bare company object with no head; getFromJsonObject calls it with the body.
     */
    public static Company getFromJson(String json){
        return JsonUtil.fromJson(json, Company.class);
    }
    /**
     * Null input returns null. An empty string is still passed to getHead and getBody; it, like a
     * missing or null body, parses to a null company, which is returned without the head.
     */
    public static Company getFromJsonObject(String s){
        Company company = null;
        if (s!=null){
            Head head = getHead(s);
            company= getFromJson(getBody(s));
            // This check guards the head assignment, which would throw on a null company.
            if (company != null) {
                company.head = head;
            }
        }
        return company;
    }
    public static List<Company> getListFromJSONObject(String json){
        return JsonUtil.fromJsonList(json, Company[].class);
    }
    /**
     * Unlike Card and CategoryList, which test the input with DataUtils.isBlank, this tests only
     * for null, so an empty string still reaches getHead and getBody. For any non-null input it
     * returns a BaseListModel that holds whatever list the body parsed to.
     */
    public static BaseListModel<Company> getListFromJson(String s){
        BaseListModel<Company> companyBaseListModel = null;
        if (s != null) {
            Head head = getHead(s);
            List<Company> companies = getListFromJSONObject(getBody(s));
            companyBaseListModel = new BaseListModel<>();
            companyBaseListModel.setLists(companies);
            companyBaseListModel.setHead(head);
        }
        return companyBaseListModel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Address getAddressObj() {
        return addressObj;
    }

    public void setAddressObj(Address addressObj) {
        this.addressObj = addressObj;
    }

    public String getBelongToPartyCode() {
        return belongToPartyCode;
    }

    public void setBelongToPartyCode(String belongToPartyCode) {
        this.belongToPartyCode = belongToPartyCode;
    }

    public String getBelongToPartyType() {
        return belongToPartyType;
    }

    public void setBelongToPartyType(String belongToPartyType) {
        this.belongToPartyType = belongToPartyType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreatePartyType() {
        return createPartyType;
    }

    public void setCreatePartyType(String createPartyType) {
        this.createPartyType = createPartyType;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getCustomerProfileCode() {
        return customerProfileCode;
    }

    public void setCustomerProfileCode(String customerProfileCode) {
        this.customerProfileCode = customerProfileCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public void setServiceType(int mServiceType) {
        this.serviceType = mServiceType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdatePartyType() {
        return updatePartyType;
    }

    public void setUpdatePartyType(String updatePartyType) {
        this.updatePartyType = updatePartyType;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}

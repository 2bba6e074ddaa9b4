/*
 * Holds one shop record parsed from a server response, and turns raw response text into a Shop or
 * a list of shops. getFromJson and getListFromJson take the whole response and read its head and
 * body through BaseModel. They pass the body to JsonUtil through getFromJSONObject or
 * getListFromJSONObject, then attach the head to the result. Callers that already hold only the
 * body text can call the JSONObject-named methods directly and get a result with no head. The rest
 * are one-field accessors over the parsed values.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.DataUtils;

import java.util.List;

public class Shop extends BaseModel {
    private String address;
    /**
     * Kept alongside the plain address string; neither is derived from the other here, so each is
     * filled only by parsing or by its own setter.
     */
    private Address addressObj;
    /**
     * A double, unlike the int room and bed counts, so a fractional area such as 85.5 survives
     * parsing.
     */
    private double areaCount;
    private int bedCount;
    private String belongToPartyCode;
    private String belongToPartyType;
    private String code;
    private String comments;
    private String companyCode;
    private String cover;
    private String createBy;
    private String createPartyType;
    private String createdAt;
    private String description;
    /**
     * Opening and closing times stay raw strings; nothing in this class parses or compares them.
     */
    private String endOperatingTime;
    /**
     * Numeric id, separate from the string code; as a primitive it reads 0 when the JSON leaves it
     * out.
     */
    private int id;
    private String objName;
    private String profileCode;
    private int roomCount;
    private String servicePhone;
    /**
     * An int code with no mapping here; it defaults to 0 when absent.
     */
    private int serviceType;
    private String startOperatingTime;
    private String status;
    private String updateBy;
    private String updatePartyType;
    private String updatedAt;

    /**
     * Maps a bare body string straight to a Shop with JsonUtil, with no head handling; the result
     * for malformed or empty text depends on JsonUtil.
     */
    public static Shop getFromJSONObject(String jsonString) {
        return JsonUtil.fromJson(jsonString, Shop.class);
    }

    /**
     * Splits a full response into its head and its body. Blank input returns null without any
     * parsing, and a blank body returns null. The head is read first, then the body, and the head
     * is set on the parsed shop only after parsing.
     */
    public static Shop getFromJson(String jsonString) {
        Shop shop = null;
        // A blank response returns the initial null before BaseModel is touched.
        if (!DataUtils.isBlank(jsonString)) {
            // Both the head and the body are read from the same full response text, not from each
            // other.
            Head head = BaseModel.getHead(jsonString);
            String body = BaseModel.getBody(jsonString);
            shop = getFromJSONObject(body);
            // The head is attached only when parsing produced a shop; otherwise the head is
            // dropped and null is returned.
            if (shop != null) {
                shop.setHead(head);
            }
        }
        return shop;
    }

    /**
     * Passes the array type Shop[].class because a generic List type cannot be given as a class
     * literal; JsonUtil returns the elements as a List.
     */
    public static List<Shop> getListFromJSONObject(String jsonString) {
        return JsonUtil.fromJsonList(jsonString, Shop[].class);
    }

    /**
     * Unlike getFromJson, any non-blank response yields a BaseListModel wrapper even if the list
     * parse returns null, so callers must check both the wrapper and its list.
     */
    public static BaseListModel<Shop> getListFromJson(String jsonString) {
        BaseListModel<Shop> returnObj = null;
        if (!DataUtils.isBlank(jsonString)) {
            Head head = BaseModel.getHead(jsonString);
            String body = BaseModel.getBody(jsonString);
            List<Shop> lists = getListFromJSONObject(body);
            // The wrapper is created only after parsing, and the list is set on it before the
            // head.
            returnObj = new BaseListModel<Shop>();
            returnObj.setLists(lists);
            returnObj.setHead(head);
        }
        return returnObj;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the nested Address object, which is independent of the getAddress string.
     */
    public Address getAddressObj() {
        return addressObj;
    }

    public void setAddressObj(Address addressObj) {
        this.addressObj = addressObj;
    }

    public double getAreaCount() {
        return areaCount;
    }

    public void setAreaCount(double areaCount) {
        this.areaCount = areaCount;
    }

    public int getBedCount() {
        return bedCount;
    }

    public void setBedCount(int bedCount) {
        this.bedCount = bedCount;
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

    public Object getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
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

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndOperatingTime() {
        return endOperatingTime;
    }

    public void setEndOperatingTime(String endOperatingTime) {
        this.endOperatingTime = endOperatingTime;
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

    public String getProfileCode() {
        return profileCode;
    }

    public void setProfileCode(String profileCode) {
        this.profileCode = profileCode;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getStartOperatingTime() {
        return startOperatingTime;
    }

    public void setStartOperatingTime(String startOperatingTime) {
        this.startOperatingTime = startOperatingTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getUpdateBy() {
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Timestamps are stored as the strings received; converting them is left to callers.
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}

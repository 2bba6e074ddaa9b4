/*
 * Models a room record with its code, name, shop, status and timestamps, and builds lists of rooms
 * from response strings. getListFromJson splits the response into head and body through BaseModel
 * and lets getListFromJSONObject parse the body as a Room[] array via JsonUtil; the rest are plain
 * accessors.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;

import java.util.List;

public class Room extends BaseModel {

    /**
     * Several fields are typed Object, so each keeps whatever JSON value arrives, including null,
     * without conversion; callers must check the type before use.
     */
    private Object belongToPartyCode;
    private Object belongToPartyType;
    private String code;
    private Object comments;
    private Object companyCode;
    private Object cover;
    private Object createBy;
    private Object createPartyType;
    private String createdAt;
    /**
     * Primitive, so a room with no id reads as 0.
     */
    private int id;
    private String objName;
    private String shopCode;
    private String status;
    private Object updateBy;
    private Object updatePartyType;
    private String updatedAt;

    /**
     * Parses a headless JSON array of rooms into a list through JsonUtil, with no head handling.
     */
    public static List<Room> getListFromJSONObject(String bodyJson) {
        List<Room> rooms= JsonUtil.fromJsonList(bodyJson,Room[].class);
        return rooms;
    }

    public static BaseListModel<Room> getListFromJson(String json) {
        Head head;
        String body;
        BaseListModel<Room> baseListModel = null;
        // Only null skips parsing here. An empty or blank string, which the other models reject
        // through DataUtils.isBlank, is still passed to getHead and getBody, and the model that
        // results holds whatever they return.
        if (json != null) {
            head = BaseModel.getHead(json);
            body=BaseModel.getBody(json);
            List<Room> lists = getListFromJSONObject(body);
            baseListModel = new BaseListModel<>();
            baseListModel.setHead(head);
            baseListModel.setLists(lists);
        }
        return baseListModel;
    }


    public Object getBelongToPartyCode() {
        return belongToPartyCode;
    }

    public Object getBelongToPartyType() {
        return belongToPartyType;
    }

    public String getCode() {
        return code;
    }

    public Object getComments() {
        return comments;
    }

    public Object getCompanyCode() {
        return companyCode;
    }

    public Object getCover() {
        return cover;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public Object getCreatePartyType() {
        return createPartyType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getObjName() {
        return objName;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getStatus() {
        return status;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public Object getUpdatePartyType() {
        return updatePartyType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setBelongToPartyCode(Object belongToPartyCode) {
        this.belongToPartyCode = belongToPartyCode;
    }

    public void setBelongToPartyType(Object belongToPartyType) {
        this.belongToPartyType = belongToPartyType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    public void setCompanyCode(Object companyCode) {
        this.companyCode = companyCode;
    }

    public void setCover(Object cover) {
        this.cover = cover;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public void setCreatePartyType(Object createPartyType) {
        this.createPartyType = createPartyType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdatePartyType(Object updatePartyType) {
        this.updatePartyType = updatePartyType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}

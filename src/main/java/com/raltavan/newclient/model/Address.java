/*
 * Holds one stored address record with its location names and codes, coordinates, owner, default
 * flags and audit fields. It has no parsing helpers and does not extend BaseModel, so it carries
 * no head and is filled by outside code or a JSON mapper. The only mapping hint in the class is
 * the Gson SerializedName on defaultX.
 */
package com.raltavan.newclient.model;

import com.google.gson.annotations.SerializedName;

public class Address {
    private String address;
    private String addressType;
    /**
     * areaCode, areaName, createBy, createPartyType, geoHashStr, updateBy and updatePartyType are
     * typed Object. They keep whatever value the mapper or caller supplies, so readers must check
     * the runtime type before using one.
     */
    private Object areaCode;
    private Object areaName;
    private String belongToPartyCode;
    private String belongToPartyType;
    private String cityCode;
    private String cityName;
    private String code;
    private String comments;
    private Object createBy;
    private Object createPartyType;
    private String createdAt;
    /**
     * Gson's SerializedName binds the JSON key default to this field, because default is a
     * reserved word in Java and cannot be a field name.
     */
    @SerializedName("default")
    private boolean defaultX;
    private Object geoHashStr;
    /**
     * An int, so an address never given an id reads 0.
     */
    private int id;
    /**
     * A second default flag next to defaultX. The two are set separately, and nothing here keeps
     * them equal.
     */
    private boolean isDefault;
    /**
     * latitude and longitude are kept as strings, so callers must convert them before doing any
     * numeric work.
     */
    private String latitude;
    private String longitude;
    private String provinceCode;
    private String provinceName;
    private String status;
    private Object updateBy;
    private Object updatePartyType;
    private String updatedAt;

    public String getAddress() {
        return address;
    }

    public String getAddressType() {
        return addressType;
    }

    public Object getAreaCode() {
        return areaCode;
    }

    public Object getAreaName() {
        return areaName;
    }

    public String getBelongToPartyCode() {
        return belongToPartyCode;
    }

    public String getBelongToPartyType() {
        return belongToPartyType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCode() {
        return code;
    }

    public String getComments() {
        return comments;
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

    public Object getGeoHashStr() {
        return geoHashStr;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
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

    /**
     * Reads the value bound to the default key.
     */
    public boolean isDefaultX() {
        return defaultX;
    }

    /**
     * The doubled Is follows the field name isDefault, and this method reads that field, not
     * defaultX.
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setAreaCode(Object areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(Object areaName) {
        this.areaName = areaName;
    }

    public void setBelongToPartyCode(String belongToPartyCode) {
        this.belongToPartyCode = belongToPartyCode;
    }

    public void setBelongToPartyType(String belongToPartyType) {
        this.belongToPartyType = belongToPartyType;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComments(String comments) {
        this.comments = comments;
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

    /**
     * Writes the same field that the default key maps to.
     */
    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }

    public void setGeoHashStr(Object geoHashStr) {
        this.geoHashStr = geoHashStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Changes only isDefault, and defaultX keeps its own value.
     */
    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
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

    /**
     * Stores the update time as text, which, like createdAt, this class never parses.
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}

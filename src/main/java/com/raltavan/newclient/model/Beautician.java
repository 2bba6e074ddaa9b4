/*
 * Holds one beautician record parsed from a server response whose head and body are split by the
 * BaseModel helpers getHead and getBody. getModelFrom reads a single record and getListFromJson
 * reads an array into a BaseListModel, and each attaches the same response's head to its result.
 * getFromJson does the body-only mapping that getModelFrom relies on. The remaining members are
 * plain getters and setters over the mapped fields.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;

import java.util.List;

/**
 * 美容师实体类
 *
 */
public class Beautician extends BaseModel {

    private String comments;//美容师评语
    private String qq;// 美容师QQ
    private String weixin;// 美容师微信号
    private String beauticianCode;// 美容师编号
    /**
     * Kept as a String here, but getSecurityCode hands it back typed as Object, so readers must
     * cast it.
     */
    private String securityCode;
    /**
     * A boxed Integer, so unlike the int fields it can be null; getCompleteRange also returns it
     * typed as Object.
     */
    private Integer completeRange;
    private String companyCode;
    private String code;
    private String leaveDate;// 离职时间
    private String createPartyType;
    /**
     * Primitive, so it reads 0 until set, and a zero cannot be told apart from an unset value.
     */
    private int  age;
    private String birthday;// 生日
    private int id;
    private String title;
    private String createdAt;
    private int evaluateTimes;//评论数
    private String shopName;//所属店名
    private String objName;// 姓名
    private String address;//住址
    private String clerkCode;
    private String speciality;// 擅长
    private  int seniority;//工龄
    private String shopCode;
    private String avatar;// 美容师头像
    private String dreams;//  梦想
    private  int gender;
    private String roleNames;
    private String companyName;//公司名称
    private String updatedAt;
    private double averageRank;//综合评分
    private String updateBy;
    private int goodRankRate;//好评率
    private String defaultLoginAccountCode;
    private String mobile;// 手机号
    private String createBy;
    private  int serviceTimes;//服务单次
    private String status;// 状态
    private String updatePartyType;



    /**
     * Maps a body-only JSON string straight onto the fields by name through JsonUtil; it strips no
     * head wrapper itself, which is why getModelFrom passes it getBody(json) rather than the full
     * response.
     */
    public static Beautician getFromJson(String json){
        return JsonUtil.fromJson(json,Beautician.class);
    }

    /**
     * Parses a response whose body is a JSON array of beauticians and returns null for a null
     * string; only the null check guards the input, so an empty string still goes on to getHead
     * and getBody.
     */
    public static BaseListModel<Beautician> getListFromJson(String json){

        BaseListModel<Beautician> baseListModel = null;
        if (json != null){
            Head head = getHead(json);
            // The body is read as Beautician[] and returned by JsonUtil as a List, so the body
            // must hold an array, not a single object.
            List<Beautician> list = JsonUtil.fromJsonList(getBody(json), Beautician[].class);
            // The model is created only inside the null check, so a null json yields null rather
            // than an empty list model.
            baseListModel = new BaseListModel<>();
            baseListModel.setLists(list);
            // Only lists and head are filled; the map inherited from BaseListModel stays unset.
            baseListModel.setHead(head);
        }
        return baseListModel;
    }

    /**
     * Parses a response whose body is one beautician object: the head is taken from the full
     * string, the body is mapped by getFromJson, and the head is then set on the result. A null
     * string returns null.
     */
    public static Beautician getModelFrom(String json) {

        Beautician beautician = null;
        if (json != null){
            Head head = getHead(json);
            // getFromJson is given only the body because it maps its argument onto the fields as
            // it stands.
            beautician = getFromJson(getBody(json));
            beautician.setHead(head);
        }
        return beautician;
    }

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getAverageRank() {
        return averageRank;
    }

    public String getBeauticianCode() {
        return beauticianCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getClerkCode() {
        return clerkCode;
    }

    public String getCode() {
        return code;
    }

    public String getComments() {
        return comments;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns the Integer field widened to Object, so it may be null and needs a cast before
     * numeric use.
     */
    public Object getCompleteRange() {
        return completeRange;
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

    public String getDefaultLoginAccountCode() {
        return defaultLoginAccountCode;
    }

    public String getDreams() {
        return dreams;
    }

    public int getEvaluateTimes() {
        return evaluateTimes;
    }

    public int getGender() {
        return gender;
    }

    public int getGoodRankRate() {
        return goodRankRate;
    }

    public int getId() {
        return id;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getObjName() {
        return objName;
    }

    public String getQq() {
        return qq;
    }

    public String getRoleNames() {
        return roleNames;
    }

    /**
     * Returns the String field typed as Object; callers wanting text must cast it or call
     * toString.
     */
    public Object getSecurityCode() {
        return securityCode;
    }

    public int getSeniority() {
        return seniority;
    }

    public int getServiceTimes() {
        return serviceTimes;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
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

    public String getWeixin() {
        return weixin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAverageRank(double averageRank) {
        this.averageRank = averageRank;
    }

    public void setBeauticianCode(String beauticianCode) {
        this.beauticianCode = beauticianCode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setClerkCode(String clerkCode) {
        this.clerkCode = clerkCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Takes an Integer, so null can be stored; the getter returns it as Object.
     */
    public void setCompleteRange(Integer completeRange) {
        this.completeRange = completeRange;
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

    public void setDefaultLoginAccountCode(String defaultLoginAccountCode) {
        this.defaultLoginAccountCode = defaultLoginAccountCode;
    }

    public void setDreams(String dreams) {
        this.dreams = dreams;
    }

    public void setEvaluateTimes(int evaluateTimes) {
        this.evaluateTimes = evaluateTimes;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGoodRankRate(int goodRankRate) {
        this.goodRankRate = goodRankRate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRoleNames(String roleNames) {
        this.roleNames = roleNames;
    }

    /**
     * Accepts a String, matching the field, though the getter exposes it as Object.
     */
    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setSeniority(int seniority) {
        this.seniority = seniority;
    }

    public void setServiceTimes(int serviceTimes) {
        this.serviceTimes = serviceTimes;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }



}

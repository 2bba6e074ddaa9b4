/*
 * Models one recharge or card offer, with its amounts, gift, counts, dates and flags, and builds
 * it from response strings. getBaseListModel splits a response into head and body through
 * BaseModel, then getListFromJSONObject hands the body to JsonUtil as a Recharge[] array.
 * getRechargeFromJson instead parses its whole argument as one object, with no head split. The
 * remaining methods are field accessors with no checks.
 */
package com.raltavan.newclient.model;

import com.google.gson.annotations.SerializedName;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.JsonUtil;

import java.math.BigDecimal;
import java.util.List;

public class Recharge extends BaseModel {

    /**
     * amount, gift and price use BigDecimal, while availableCounts, quotaPolicy, remainCount,
     * times and totalCount are primitive ints that read as 0 when nothing fills them.
     */
    private BigDecimal amount;
    private int availableCounts;
    private String belongToPartyCode;
    private String belongToPartyType;
    private String code;
    private String comments;
    private String couponType;
    private String courseCardCode;
    private String courseCardName;
    private String cover;
    private String createBy;
    private String createPartyType;
    private String createdAt;
    /**
     * Primitive booleans, so deductAble, discountAble, allShops and publicX read as false when the
     * response gives no value.
     */
    private boolean deductAble;
    private String description;
    private boolean discountAble;
    private boolean allShops;
    private String endDate;
    /**
     * An int here, unlike the Integer gender in ProjectItem, so a missing value cannot be told
     * apart from 0.
     */
    private int gender;
    private BigDecimal gift;
    private String goodsCode;
    private int id;
    private String limitedType;
    private String objAvailableDate;
    /**
     * Typed as Object, so whatever JSON value arrives is kept in the reader's own representation,
     * and callers must test its type before using it.
     */
    private Object objDuration;
    private String objExpiredDate;
    private String objName;
    private int parentType;
    private BigDecimal price;
    private String promotionCode;
    /**
     * public is a Java keyword, so the field is named publicX and this Gson annotation maps the
     * JSON key public onto it; changing the annotation value would stop that key from being read.
     */
    @SerializedName("public")
    private boolean publicX;
    private int quotaPolicy;
    private int remainCount;
    private String startDate;
    private String status;
    private int times;
    private int totalCount;
    private String updateBy;
    private String updatePartyType;
    private String updatedAt;
    private String usageRule;

    /**
     * Null or blank input returns null. Otherwise the head and the list parsed from the body are
     * both stored in a new BaseListModel, as in the other models' list factories.
     */
    public static BaseListModel<Recharge> getBaseListModel(String json) {
        Head head;
        String bodyJson;
        BaseListModel<Recharge> baseListModel = null;
        if (!DataUtils.isBlank(json)) {
            head = BaseModel.getHead(json);
            bodyJson = BaseModel.getBody(json);
            baseListModel = new BaseListModel<>();
            List<Recharge> lists = getListFromJSONObject(bodyJson);
            baseListModel.setHead(head);
            baseListModel.setLists(lists);
        }
        return baseListModel;
    }

    /**
     * Parses a headless JSON array; an input such as [{"id":1},{"id":2}] gives two Recharge
     * objects whose getId values are 1 and 2.
     */
    public static List<Recharge> getListFromJSONObject(String bodyJson) {
        List<Recharge> recharges= JsonUtil.fromJsonList(bodyJson,Recharge[].class);
        return recharges;
    }

    /**
     * Passes the whole string straight to JsonUtil, so it expects a bare object rather than a
     * head-and-body response, and it leaves the inherited head unset.
     */
    public static Recharge getRechargeFromJson(String json) {
        Recharge recharge= JsonUtil.fromJson(json,Recharge.class);
        return recharge;
    }


    public BigDecimal getAmount() {
        return amount;
    }

    public int getAvailableCounts() {
        return availableCounts;
    }

    public String getBelongToPartyCode() {
        return belongToPartyCode;
    }

    public String getBelongToPartyType() {
        return belongToPartyType;
    }

    public String getCode() {
        return code;
    }

    public String getComments() {
        return comments;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCourseCardCode() {
        return courseCardCode;
    }

    public String getCourseCardName() {
        return courseCardName;
    }

    /**
     * Hands back the String field under the wider Object type, so callers must cast it before
     * using any text methods; getPromotionCode does the same.
     */
    public Object getCover() {
        return cover;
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

    public String getDescription() {
        return description;
    }

    /**
     * Returned as raw text; this class does no date parsing for startDate, endDate,
     * objAvailableDate or objExpiredDate.
     */
    public String getEndDate() {
        return endDate;
    }

    public int getGender() {
        return gender;
    }

    public BigDecimal getGift() {
        return gift;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public int getId() {
        return id;
    }

    public String getLimitedType() {
        return limitedType;
    }

    public String getObjAvailableDate() {
        return objAvailableDate;
    }

    public Object getObjDuration() {
        return objDuration;
    }

    public String getObjExpiredDate() {
        return objExpiredDate;
    }

    public String getObjName() {
        return objName;
    }

    public int getParentType() {
        return parentType;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Object getPromotionCode() {
        return promotionCode;
    }

    public int getQuotaPolicy() {
        return quotaPolicy;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public int getTimes() {
        return times;
    }

    public int getTotalCount() {
        return totalCount;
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

    public String getUsageRule() {
        return usageRule;
    }

    public boolean isAllShops() {
        return allShops;
    }

    public boolean isDeductAble() {
        return deductAble;
    }

    public boolean isDiscountAble() {
        return discountAble;
    }

    /**
     * Reads the flag filled from the JSON key public through the annotated field.
     */
    public boolean isPublicX() {
        return publicX;
    }

    public void setAllShops(boolean allShops) {
        this.allShops = allShops;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAvailableCounts(int availableCounts) {
        this.availableCounts = availableCounts;
    }

    public void setBelongToPartyCode(String belongToPartyCode) {
        this.belongToPartyCode = belongToPartyCode;
    }

    public void setBelongToPartyType(String belongToPartyType) {
        this.belongToPartyType = belongToPartyType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCourseCardCode(String courseCardCode) {
        this.courseCardCode = courseCardCode;
    }

    public void setCourseCardName(String courseCardName) {
        this.courseCardName = courseCardName;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public void setDeductAble(boolean deductAble) {
        this.deductAble = deductAble;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAble(boolean discountAble) {
        this.discountAble = discountAble;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGift(BigDecimal gift) {
        this.gift = gift;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimitedType(String limitedType) {
        this.limitedType = limitedType;
    }

    public void setObjAvailableDate(String objAvailableDate) {
        this.objAvailableDate = objAvailableDate;
    }

    public void setObjDuration(Object objDuration) {
        this.objDuration = objDuration;
    }

    public void setObjExpiredDate(String objExpiredDate) {
        this.objExpiredDate = objExpiredDate;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPublicX(boolean publicX) {
        this.publicX = publicX;
    }

    public void setQuotaPolicy(int quotaPolicy) {
        this.quotaPolicy = quotaPolicy;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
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

    public void setUsageRule(String usageRule) {
        this.usageRule = usageRule;
    }
}

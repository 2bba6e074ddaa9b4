/*
 * Carries one card record, with its counts, prices, dates, lock state and status, as parsed from
 * JSON. Only getListFromJSONObject parses: it turns a JSON array string into a list of TaoCard
 * through JsonUtil. The class has no BaseModel parent and no head, so it is filled from body text
 * that has already been split out. Every other member reads or writes a single field, and the two
 * setGift overloads write different fields.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;

import java.math.BigDecimal;
import java.util.List;

public class TaoCard {
    private String taoCardCode;
    private String belongToPartyType;
    private String belongToPartyCode;
    /**
     * BigDecimal keeps the amount exact instead of rounding as a double would; it stays null until
     * parsing or the setter fills it.
     */
    private BigDecimal amount;
    /**
     * Like the other date fields, kept as the raw string; no date parsing happens in this class.
     */
    private String availableDate;
    private String cardBrandCode;
    private String createBy;
    private String createdAt;
    private String cover;
    private String cardDesc;
    private String expiredDate;
    private String goodsCode;
    private String objName;
    /**
     * Held as a string even though price and amount are BigDecimal; no arithmetic is done on it
     * here.
     */
    private String onceCost;
    private BigDecimal price;
    private String status;
    /**
     * A primitive int, so a missing value reads as 0 rather than null; the same holds for
     * remainCount.
     */
    private int totalCount;
    /**
     * A Boolean object, so it has three states: true, false, or null when never set.
     */
    private Boolean unlimited;
    private String updateBy;
    private String updatedAt;
    private String xsyhCode;
    /**
     * An Integer object, so it can be null, unlike the int count fields.
     */
    private Integer monthNum;
    private String statusSort;
    private String relatedOrder;
    private int remainCount;
    /**
     * Written only by setGift(int) and read by getGift; it is separate from isGift.
     */
    private int gift;
    private int cardMetaType;
    private int courseDuration;
    private String courseCardType;
    private String thrLevType;
    private String twoLevType;
    /**
     * Written only by setGift(boolean) and read by isGift(); for example, setGift(1) leaves this
     * false, so the two gift fields can disagree.
     */
    private boolean isGift;
    private int id;
    private String createPartyType;
    private String updatePartyType;
    private String comments;
    private String relatedBill;
    private String relatedBillItem;
    private String forSale;
    private String code;
    private String lockStartDate;
    private String lockEndDate;
    private String validTimeType;
    private String lastUsedDate;
    private String delayToDate;
    /**
     * Stored independently of lockStartDate and lockEndDate; nothing here keeps them consistent.
     */
    private boolean hasLocked;

    /**
     * Expects a JSON array string and passes TaoCard[].class, since a generic List type cannot be
     * given as a class literal.
     */
    public static List<TaoCard> getListFromJSONObject(String jsonString) {
        return JsonUtil.fromJsonList(jsonString, TaoCard[].class);
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAvailableDate() {
        return availableDate;
    }

    public String getBelongToPartyCode() {
        return belongToPartyCode;
    }

    public String getBelongToPartyType() {
        return belongToPartyType;
    }

    public String getCardBrandCode() {
        return cardBrandCode;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public int getCardMetaType() {
        return cardMetaType;
    }

    public String getCode() {
        return code;
    }

    public String getComments() {
        return comments;
    }

    public String getCourseCardType() {
        return courseCardType;
    }

    public int getCourseDuration() {
        return courseDuration;
    }

    public String getCover() {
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

    public String getDelayToDate() {
        return delayToDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getForSale() {
        return forSale;
    }

    /**
     * Returns the int gift field, not the boolean that isGift() reads.
     */
    public int getGift() {
        return gift;
    }

    public String getGoodsCode() {
        return goodsCode;
    }


    public int getId() {
        return id;
    }


    public String getLastUsedDate() {
        return lastUsedDate;
    }

    public String getLockEndDate() {
        return lockEndDate;
    }

    public String getLockStartDate() {
        return lockStartDate;
    }

    /**
     * May return null; unboxing it straight into an int throws NullPointerException.
     */
    public Integer getMonthNum() {
        return monthNum;
    }

    public String getObjName() {
        return objName;
    }

    public String getOnceCost() {
        return onceCost;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getRelatedBill() {
        return relatedBill;
    }

    public String getRelatedBillItem() {
        return relatedBillItem;
    }

    public String getRelatedOrder() {
        return relatedOrder;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusSort() {
        return statusSort;
    }

    public String getTaoCardCode() {
        return taoCardCode;
    }

    public String getThrLevType() {
        return thrLevType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getTwoLevType() {
        return twoLevType;
    }

    /**
     * May return null; using it directly in a boolean condition unboxes it and throws
     * NullPointerException when unset.
     */
    public Boolean getUnlimited() {
        return unlimited;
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

    public String getValidTimeType() {
        return validTimeType;
    }

    public String getXsyhCode() {
        return xsyhCode;
    }

    /**
     * Reads the boolean written by setGift(boolean), not the int behind getGift.
     */
    public boolean isGift() {
        return isGift;
    }

    public boolean isHasLocked() {
        return hasLocked;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAvailableDate(String availableDate) {
        this.availableDate = availableDate;
    }

    public void setBelongToPartyCode(String belongToPartyCode) {
        this.belongToPartyCode = belongToPartyCode;
    }

    public void setBelongToPartyType(String belongToPartyType) {
        this.belongToPartyType = belongToPartyType;
    }

    public void setCardBrandCode(String cardBrandCode) {
        this.cardBrandCode = cardBrandCode;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public void setCardMetaType(int cardMetaType) {
        this.cardMetaType = cardMetaType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCourseCardType(String courseCardType) {
        this.courseCardType = courseCardType;
    }

    public void setCourseDuration(int courseDuration) {
        this.courseDuration = courseDuration;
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

    public void setDelayToDate(String delayToDate) {
        this.delayToDate = delayToDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setForSale(String forSale) {
        this.forSale = forSale;
    }

    /**
     * This overload writes the int gift field.
     */
    public void setGift(int gift) {
        this.gift = gift;
    }

    /**
     * This overload writes the boolean isGift field, leaving the int gift field unchanged.
     */
    public void setGift(boolean gift) {
        isGift = gift;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setHasLocked(boolean hasLocked) {
        this.hasLocked = hasLocked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUsedDate(String lastUsedDate) {
        this.lastUsedDate = lastUsedDate;
    }

    public void setLockEndDate(String lockEndDate) {
        this.lockEndDate = lockEndDate;
    }

    public void setLockStartDate(String lockStartDate) {
        this.lockStartDate = lockStartDate;
    }

    public void setMonthNum(Integer monthNum) {
        this.monthNum = monthNum;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setOnceCost(String onceCost) {
        this.onceCost = onceCost;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setRelatedBill(String relatedBill) {
        this.relatedBill = relatedBill;
    }

    public void setRelatedBillItem(String relatedBillItem) {
        this.relatedBillItem = relatedBillItem;
    }

    public void setRelatedOrder(String relatedOrder) {
        this.relatedOrder = relatedOrder;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusSort(String statusSort) {
        this.statusSort = statusSort;
    }

    public void setTaoCardCode(String taoCardCode) {
        this.taoCardCode = taoCardCode;
    }

    public void setThrLevType(String thrLevType) {
        this.thrLevType = thrLevType;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTwoLevType(String twoLevType) {
        this.twoLevType = twoLevType;
    }

    /**
     * Accepts null, which restores the unset state.
     */
    public void setUnlimited(Boolean unlimited) {
        this.unlimited = unlimited;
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

    public void setValidTimeType(String validTimeType) {
        this.validTimeType = validTimeType;
    }

    public void setXsyhCode(String xsyhCode) {
        this.xsyhCode = xsyhCode;
    }
}

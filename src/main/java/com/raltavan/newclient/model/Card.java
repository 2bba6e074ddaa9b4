/*
 * Holds one card record parsed from JSON text by JsonUtil, with static helpers that turn a single
 * object, a bare array, or a head-plus-body response into Card instances. getListFromJson reads
 * the head through the inherited getHead and parses the list from the result of getBody, then
 * packs both into a BaseListModel. The date fields keep the strings their setters received, and
 * DataUtils.parseDateTime converts them on every getter call. Several fields have paired
 * boolean/Boolean and int/Integer accessors that read or write a single field.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.DataUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class Card extends BaseModel {

    /**
     * These are compile-time String constants, so javac copies their values into the classes that
     * use them; after changing one, recompile every class that uses it.
     */
    public static final String META_TYPE_COUPON_CARD = "COUPON";
    public static final String META_TYPE_PRODUCT = "PRODUCT";
    public static final String META_TYPE_COURSE_CARD = "COURSE";
    public static final String META_TYPE_MEMBER_CARD = "MEMBER";
    public static final String META_TYPE_SERVICE = "SERVICE";

    public static final String BY_CUSTOMER_OF_TAOSUB = "BY_CUSTOMER_OF_TAOSUB";
    public static final String BY_CARDBRAND = "BY_CARDBRAND";
    public static final String BY_CUSTOMER_OF_TAOPARENT = "BY_CUSTOMER_OF_TAOPARENT";


    /**
     * These and the THR_LEV_TYPE and COURSE_CARD_TYPE strings below are not final. An assignment
     * anywhere changes the value that every reader sees, and their values are not copied into
     * callers.
     */
    public static String TWO_LEV_TYPE_TAOPARENT = "TAOPARENT";
    public static String TWO_LEV_TYPE_SHIXIAOKA = "SHIXIAOKA";
    public static String TWO_LEV_TYPE_TAOSUB = "TAOSUB";
    public static String TWO_LEV_TYPE_CIKA = "CIKA";

    public static String THR_LEV_TYPE_HALFYEAR = "HALFYEAR";
    public static String THR_LEV_TYPE_YEAR = "YEAR";
    public static String THR_LEV_TYPE_MONTH = "MONTH";
    public static String THR_LEV_TYPE_QUARTER = "QUARTER";

    public static String COURSE_CARD_TYPE_LIAOCHENGKA = "LIAOCHENGKA";
    public static String COURSE_CARD_TYPE_XIANSHIYOUHUI = "XIANSHIYOUHUI";
    public static String COURSE_CARD_TYPE_TAOKA = "TAOKA";

    /** 名称 */
    private String objName;
    private String code;
    /** 金额 */
    private BigDecimal amount;
    /** 次数 */
    private Integer remainCount;
    /**
     * Stored as Integer but returned as int by getTotalCount; both setTotalCount overloads write
     * to this one field.
     */
    private Integer totalCount;

    /**
     * twoLevType, thrLevType and courseCardType hold plain strings; nothing in this class checks
     * them against the TWO_LEV_TYPE, THR_LEV_TYPE or COURSE_CARD_TYPE values.
     */
    private String twoLevType;
    private String thrLevType;
    private String taoCardCode;
    private String courseCardType;
    /**
     * The lock start and end, delay-to, expired and available dates are stored as the strings they
     * were set with; their setters take String while their getters return Date.
     */
    private String lockStartDate;
    private String lockEndDate;
    private String relatedBill;
    private String relatedBillItem;
    private String relatedOrder;
    private String delayToDate;
    private String status;
    private String updateBy;
    private String cardBrandCode;
    private String expiredDate;
    private String availableDate;
    /**
     * hasLocked and isGift are primitives, so they read false until set, whichever accessor is
     * used.
     */
    private boolean hasLocked;
    private boolean isGift;
    private String belongToPartyCode;
    private String belongToPartyType;
    private BigDecimal price;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int id;
    private boolean unlimited;
    /**
     * The getter returns this same list object, so a caller's changes to it show up in the card.
     */
    private List<TaoCard> taoSubList;

    /**
     * Parses one JSON object straight into a Card with no head, whereas getListFromJson also reads
     * a head.
     */
    public static Card getFromJSONObject(String json){
        return JsonUtil.fromJson(json, Card.class);
    }

    /**
     * Parses a JSON array through Card[].class; getListFromJson passes it the result of getBody.
     */
    public static List<Card> getListFromJSONObject(String body){
        return JsonUtil.fromJsonList(body, Card[].class);
    }

    /**
     * Returns null without parsing when DataUtils.isBlank reports the input blank, so callers must
     * check for null. Otherwise it always builds a BaseListModel, even if the parsed list comes
     * back null, and sets the head before the list.
     */
    public static BaseListModel<Card> getListFromJson(String json){
        BaseListModel<Card> cardBaseListModel = null;
        if (!DataUtils.isBlank(json)) {
            Head head = getHead(json);
            List<Card> cardList = getListFromJSONObject(getBody(json));
            cardBaseListModel = new BaseListModel<Card>();
            cardBaseListModel.setHead(head);
            cardBaseListModel.setLists(cardList);
        }
        return cardBaseListModel;
    }

    // to date
    public Date getExpiredDate() {
        // The stored string is not checked when it is set, only converted here, and it is parsed
        // again on each call.
        return DataUtils.parseDateTime(expiredDate);
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public Date getAvailableDate() {
        return DataUtils.parseDateTime(availableDate);
    }

    public void setAvailableDate(String availableDate) {
        this.availableDate = availableDate;
    }

    public Date getLockStartDate() {
        return DataUtils.parseDateTime(lockStartDate);
    }

    public void setLockStartDate(String lockStartDate) {
        this.lockStartDate = lockStartDate;
    }

    public Date getLockEndDate() {
        return DataUtils.parseDateTime(lockEndDate);
    }

    public void setLockEndDate(String lockEndDate) {
        this.lockEndDate = lockEndDate;
    }

    public Date getDelayToDate() {
        return DataUtils.parseDateTime(delayToDate);
    }

    public void setDelayToDate(String delayToDate) {
        this.delayToDate = delayToDate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * This int overload and the Integer overload below both write the same boxed remainCount
     * field.
     */
    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(Integer remainCount) {
        this.remainCount = remainCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getTwoLevType() {
        return twoLevType;
    }

    public void setTwoLevType(String twoLevType) {
        this.twoLevType = twoLevType;
    }

    public String getThrLevType() {
        return thrLevType;
    }

    public void setThrLevType(String thrLevType) {
        this.thrLevType = thrLevType;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public String getTaoCardCode() {
        return taoCardCode;
    }

    public void setTaoCardCode(String taoCardCode) {
        this.taoCardCode = taoCardCode;
    }

    public String getCourseCardType() {
        return courseCardType;
    }

    public void setCourseCardType(String courseCardType) {
        this.courseCardType = courseCardType;
    }

    /**
     * isGift, isIsGift and getGift all return the one isGift field, and setGift(boolean),
     * setIsGift and setGift(Boolean) all write it, so each accessor sees changes made through the
     * others.
     */
    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public String getRelatedBill() {
        return relatedBill;
    }

    public void setRelatedBill(String relatedBill) {
        this.relatedBill = relatedBill;
    }

    public String getRelatedBillItem() {
        return relatedBillItem;
    }

    public void setRelatedBillItem(String relatedBillItem) {
        this.relatedBillItem = relatedBillItem;
    }

    public String getRelatedOrder() {
        return relatedOrder;
    }

    public void setRelatedOrder(String relatedOrder) {
        this.relatedOrder = relatedOrder;
    }

    /**
     * isHasLocked and getHasLocked read the same field, and the boolean and Boolean setHasLocked
     * overloads both write it.
     */
    public boolean isHasLocked() {
        return hasLocked;
    }

    public void setHasLocked(boolean hasLocked) {
        this.hasLocked = hasLocked;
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

    public boolean isIsGift() {
        return isGift;
    }

    public void setIsGift(boolean isgift) {
        this.isGift = isgift;
    }

    public Boolean getHasLocked() {
        return hasLocked;
    }

    public void setHasLocked(Boolean hasLocked) {
        this.hasLocked = hasLocked;
    }

    public Boolean getGift() {
        return isGift;
    }

    public void setGift(Boolean gift) {
        isGift = gift;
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

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCardBrandCode() {
        return cardBrandCode;
    }

    public void setCardBrandCode(String cardBrandCode) {
        this.cardBrandCode = cardBrandCode;
    }

    public List<TaoCard> getTaoSubList() {
        return taoSubList;
    }

    public void setTaoSubList(List<TaoCard> taoSubList) {
        this.taoSubList = taoSubList;
    }
}

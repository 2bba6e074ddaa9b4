/*
 * Holds one coupon or card record and builds it from response text. getFromJson and
 * getListFromJson split the raw string with BaseModel.getHead and BaseModel.getBody, pass the body
 * to JsonUtil, then attach the head to the single object or to a BaseListModel wrapper. The rest
 * is field storage with accessors, plus constants for status strings and numeric and string type
 * codes. Dates are kept as strings; only getCreatedAt and getExpiredDate turn theirs into Date,
 * parsing again on every call.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.DataUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Extends BaseModel, which supplies the setHead slot and the static getHead/getBody splitters the
 * parsers below depend on.
 */
public class Coupon extends BaseModel{
	/**
	 * Integer codes for used state; the status field holds the STATUS_ strings instead, so these
	 * ints cannot be compared with it directly.
	 */
	public static final int UN_USED = 0;
	public static final int USED = 1;
	
	/**
	 * Values 2 to 4 for couponType; couponType is an Integer, so comparing it with == against
	 * these unboxes it and throws NullPointerException when the field is null.
	 */
	public static final int REDBAG_TYPE = 2;
	public static final int PROJECT_TYPE = 3;
	public static final int INSTEAD_TYPE = 4;
	   
	//Type
	public static final String META_TYPE_PRODUCT = "PRODUCT";
    public static final String META_TYPE_SERVICE = "SERVICE";
    public static final String META_TYPE_MEMBER_CARD = "MEMBER";
    public static final String META_TYPE_COURSE_CARD = "COURSE";
    public static final String META_TYPE_COUPON_CARD = "COUPON";
	/*
	STATUS:
 	 INIT/未激活,NOT_COLLECT/未领用,COLLECTED/已领用,NORMAL/可使用/已激活,USED/已使用,EXPIRED/已过期,REFUND/退款,AUDITED/待审核,DELETED/已删除, LOCKED/锁定 
	  */
    public static String STATUS_INIT = "INIT";
    public static String STATUS_NOT_COLLECT = "NOT_COLLECT";
    public static String STATUS_COLLECTED = "COLLECTED";
    public static String STATUS_NORMAL = "NORMAL";
    public static String STATUS_USED = "USED";
    public static String STATUS_EXPIRED = "EXPIRED";
    public static String STATUS_REFUND = "REFUND";
    public static String STATUS_AUDITED = "AUDITED";
    public static String STATUS_DELETED = "DELETED";
    public static String STATUS_LOCKED = "LOCKED";

	/**
	 * Boxed Short values; compare other Short objects with them using equals, since == on boxed
	 * values compares references.
	 */
	public static Short CARD_TYPE_MEMBER = 1;
	public static Short CARD_TYPE_COURSE = 2;
	public static Short CARD_TYPE_COUPON = 3;
	
	
	/**
	 * Primitive, so it reads 0 when the JSON has no id, which looks the same as a real id of 0.
	 */
	private int id;
	private Integer couponType;// 1.抵用券 2.红包券 3项目券 4冲抵券
 	private Integer parentType;
	/**
	 * Wrapper types such as this one stay null when the value is absent, so check for null before
	 * unboxing.
	 */
	private Integer availableCounts;
	private String availableDate;
	/**
	 * Money fields are BigDecimal; compare them with compareTo, because equals also compares scale
	 * and treats 1.0 and 1.00 as different.
	 */
	private BigDecimal amount;
	private String belongToPartyCode;
	private String belongToPartyType;
	private String cardBrandCode;
	private String code;
	private Integer collectNumber;
	private String comments;
	private String companyCode;
	private String couponName;
	private String createBy;
	private String createByName;
	private String createPartyType;
	/**
	 * Stored as text and parsed only by getCreatedAt, so a malformed value is accepted here and
	 * only shows up when the getter runs.
	 */
	private String createdAt;
	private BigDecimal remainMoney;
	private String customerChannelNameR;
	private String customerMobileR;
	private String customerNameR;
	private String description;
	private String expiredDate;
	private String useCustomizeDiscountRule;
	private String getDate;
	/**
	 * The accessors are named isGift and setGift rather than after the field itself.
	 */
	private boolean isGift;
	private BigDecimal leftMoney;
	private String limitedTypeR;
	private BigDecimal lockedMoney;
	private boolean loseEfficacy;
	/**
	 * Filled from nested JSON into CouponLog objects; it stays null if the body has no such array.
	 */
	private List<CouponLog> objCouponLogList;
	private String objName;
	private boolean outOfDate;
	private String payDateR;
	private String payMethodR;
	private String relatedBillCode;
	private String relatedCustomerStatus;
	private String relatedFundOrderCode;
	private String relatedOrderCode;
	private String shopCode;
	private String status;
	private String type;
	private String updateBy;
	private String updatePartyType;
	private String updatedAt;
	private BigDecimal useMoney;
	private String usedDate;
	/**
	 * A primitive int that defaults to 0, while the META_TYPE_ constants are strings, so the two
	 * are not compared directly.
	 */
	private int cardMetaType; //卡券类型
	
	/**
	 * Expects only the body part of a response, not the full string; the result has no head
	 * attached.
	 */
	public static Coupon getFromJSONObject(String jsonStr){
		return JsonUtil.fromJson(jsonStr, Coupon.class);
	}
	
	/**
	 * Blank or null input, or a blank body, gives null, so callers must check for null before use.
	 */
	public static Coupon getFromJson(String jsonStr){
		// The blank check runs first so getHead and getBody are never handed blank input.
		if(!DataUtils.isBlank(jsonStr)){
			// The head is read from the whole response string, while only the body part goes to
			// the parser on the next line.
			Head head = BaseModel.getHead(jsonStr);
			Coupon obj = getFromJSONObject(BaseModel.getBody(jsonStr));
			// Parsing can yield null, and the guard keeps setHead from being called on it; in that
			// case the head is lost and null is returned.
			if (obj != null) {
				obj.setHead(head);
			}
			return obj;
		}else{
			return null;
		}
	}
	

	
	/**
	 * Deserialises into an array type, which JsonUtil.fromJsonList turns into the returned list.
	 */
	public static List<Coupon> getListFromJSONObject(String jsonStr){
		return JsonUtil.fromJsonList(jsonStr, Coupon[].class);
	}
	/**
	 * Returns null for blank input. Otherwise a wrapper is always built and given the head, even
	 * if the parsed list came back null, so a non-null result does not promise a non-null list.
	 */
	public static BaseListModel<Coupon> getListFromJson(String jsonStr){
		if(!DataUtils.isBlank(jsonStr)){
			Head head = BaseModel.getHead(jsonStr);
			List<Coupon> list =  getListFromJSONObject(BaseModel.getBody(jsonStr));
			BaseListModel<Coupon>  couponList = new BaseListModel<Coupon>();
			couponList.setHead(head);
			couponList.setLists(list);
			return couponList;
		}else{
			return null;
		}
	}
	
	
	public BigDecimal getAmount() {
		return amount;
	}
	public Integer getAvailableCounts() {
		return availableCounts;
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

	public int getCardMetaType() {
		return cardMetaType;
	}

	public String getCode() {
		return code;
	}

	public Integer getCollectNumber() {
		return collectNumber;
	}
	public String getComments() {
		return comments;
	}
	public String getCompanyCode() {
		return companyCode;
	}
	public String getCouponName() {
		return couponName;
	}
	public Integer getCouponType() {
		return couponType;
	}
	public String getCreateBy() {
		return createBy;
	}
	public String getCreateByName() {
		return createByName;
	}
	public String getCreatePartyType() {
		return createPartyType;
	}
	/**
	 * Parses the stored text on each call, so the outcome depends on what DataUtils.parseDateTime
	 * accepts; the setter takes a String, so the two do not share a type.
	 */
	public Date getCreatedAt() {
		return DataUtils.parseDateTime(createdAt);
	}
	public String getCustomerChannelNameR() {
		return customerChannelNameR;
	}
	public String getCustomerMobileR() {
		return customerMobileR;
	}
	public String getCustomerNameR() {
		return customerNameR;
	}
	public String getDescription() {
		return description;
	}
	/**
	 * Same parse-on-read pattern as getCreatedAt, applied to the expiry text.
	 */
	public Date getExpiredDate() {
		return DataUtils.parseDateTime(expiredDate);
	}
	public String getGetDate() {
		return getDate;
	}
	public int getId() {
		return id;
	}
	public BigDecimal getLeftMoney() {
		return leftMoney;
	}
	public String getLimitedTypeR() {
		return limitedTypeR;
	}
	public BigDecimal getLockedMoney() {
		return lockedMoney;
	}
	/**
	 * Returns the stored list itself, so changes made by the caller also change this coupon.
	 */
	public List<CouponLog> getObjCouponLogList() {
		return objCouponLogList;
	}
	public String getObjName() {
		return objName;
	}
	public Integer getParentType() {
		return parentType;
	}
	public String getPayDateR() {
		return payDateR;
	}
	public String getPayMethodR() {
		return payMethodR;
	}
	public String getRelatedBillCode() {
		return relatedBillCode;
	}
	public String getRelatedCustomerStatus() {
		return relatedCustomerStatus;
	}
	public String getRelatedFundOrderCode() {
		return relatedFundOrderCode;
	}
	public String getRelatedOrderCode() {
		return relatedOrderCode;
	}
	public BigDecimal getRemainMoney() {
		return remainMoney;
	}
	public String getShopCode() {
		return shopCode;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public String getUpdateBy() {
		return updateBy;
	}

	public String getUpdatePartyType() {
		return updatePartyType;
	}

	/**
	 * Unlike getCreatedAt, this returns the raw text without parsing it.
	 */
	public String getUpdatedAt() {
		return updatedAt;
	}

	public String getUseCustomizeDiscountRule() {
		return useCustomizeDiscountRule;
	}
	public BigDecimal getUseMoney() {
		return useMoney;
	}

	public String getUsedDate() {
		return usedDate;
	}
	public boolean isGift() {
		return isGift;
	}
	public boolean isLoseEfficacy() {
		return loseEfficacy;
	}

	public boolean isOutOfDate() {
		return outOfDate;
	}
	
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public void setAvailableCounts(Integer availableCounts) {
		this.availableCounts = availableCounts;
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
	public void setCardMetaType(int cardMetaType) {
		this.cardMetaType = cardMetaType;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCollectNumber(Integer collectNumber) {
		this.collectNumber = collectNumber;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public void setCouponType(Integer couponType) {
		this.couponType = couponType;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	public void setCreateByName(String createByName) {
		this.createByName = createByName;
	}
	public void setCreatePartyType(String createPartyType) {
		this.createPartyType = createPartyType;
	}
	/**
	 * Stores the text as given; no format check happens until getCreatedAt parses it.
	 */
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	public void setCustomerChannelNameR(String customerChannelNameR) {
		this.customerChannelNameR = customerChannelNameR;
	}
	public void setCustomerMobileR(String customerMobileR) {
		this.customerMobileR = customerMobileR;
	}
	public void setCustomerNameR(String customerNameR) {
		this.customerNameR = customerNameR;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}
	public void setGetDate(String getDate) {
		this.getDate = getDate;
	}
	public void setGift(boolean isGift) {
		this.isGift = isGift;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLeftMoney(BigDecimal leftMoney) {
		this.leftMoney = leftMoney;
	}
	public void setLimitedTypeR(String limitedTypeR) {
		this.limitedTypeR = limitedTypeR;
	}
	public void setLockedMoney(BigDecimal lockedMoney) {
		this.lockedMoney = lockedMoney;
	}
	public void setLoseEfficacy(boolean loseEfficacy) {
		this.loseEfficacy = loseEfficacy;
	}
	/**
	 * Keeps the caller's list reference rather than a copy of it.
	 */
	public void setObjCouponLogList(List<CouponLog> objCouponLogList) {
		this.objCouponLogList = objCouponLogList;
	}
	public void setObjName(String objName) {
		this.objName = objName;
	}
	public void setOutOfDate(boolean outOfDate) {
		this.outOfDate = outOfDate;
	}
	public void setParentType(Integer parentType) {
		this.parentType = parentType;
	}
	public void setPayDateR(String payDateR) {
		this.payDateR = payDateR;
	}
	public void setPayMethodR(String payMethodR) {
		this.payMethodR = payMethodR;
	}
	public void setRelatedBillCode(String relatedBillCode) {
		this.relatedBillCode = relatedBillCode;
	}
	public void setRelatedCustomerStatus(String relatedCustomerStatus) {
		this.relatedCustomerStatus = relatedCustomerStatus;
	}
	public void setRelatedFundOrderCode(String relatedFundOrderCode) {
		this.relatedFundOrderCode = relatedFundOrderCode;
	}
	public void setRelatedOrderCode(String relatedOrderCode) {
		this.relatedOrderCode = relatedOrderCode;
	}
	public void setRemainMoney(BigDecimal remainMoney) {
		this.remainMoney = remainMoney;
	}
	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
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
	public void setUseCustomizeDiscountRule(String useCustomizeDiscountRule) {
		this.useCustomizeDiscountRule = useCustomizeDiscountRule;
	}
	public void setUseMoney(BigDecimal useMoney) {
		this.useMoney = useMoney;
	}
	public void setUsedDate(String usedDate) {
		this.usedDate = usedDate;
	}
	
	
}

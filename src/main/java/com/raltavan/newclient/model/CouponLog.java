/*
 * Holds one log entry for a coupon as plain fields with accessors; Coupon keeps a list of these in
 * objCouponLogList. No parsing or validation happens here: dates stay as strings and amounts stay
 * as BigDecimal, exactly as they were set.
 */
package com.raltavan.newclient.model;

import java.math.BigDecimal;

/**
 * Unlike Coupon, this class does not extend BaseModel and has no parse helpers, so it is only
 * filled as nested data or through its setters.
 */
public class CouponLog {
	/**
	 * Primitive ints default to 0 when absent. Coupon's collectNumber is an Integer that can be
	 * null, so the same name carries different empty values in the two classes.
	 */
	private int id;
	private String benefitClerks; //受益员工
	private String code;
	private int collectNumber;
	private String comments;
	/**
	 * Every date here is a String with no parsing getter, so callers must parse it themselves.
	 */
	private String createdAt;
	private String customerSignature;
	private String type; //操作类型
	/**
	 * The money fields may be null when absent; compare values with compareTo rather than equals,
	 * since equals also looks at scale.
	 */
	private BigDecimal leftMoney;
	private String objCouponBelongToPartyCode;
	private String objCouponBelongToPartyType;
	private String objCouponCode;//卡券code
	private String status; //状态
 	private String operatorPartyCode;
	private String operatorPartyType;
	private String relatedBillCode;
	private String relatedFundOrderCode; //消费流水号
	private String relatedGoodsNames; //疗程名称
	private String relatedOrderCode;
	private BigDecimal useMoney;
	private String useDate;
	private String updatedAt;
	private String usedShopCode;
	private String usedShopName;
	public String getBenefitClerks() {
		return benefitClerks;
	}
	public String getCode() {
		return code;
	}
	/**
	 * Returns 0 both when the value was 0 and when it was never set.
	 */
	public int getCollectNumber() {
		return collectNumber;
	}
	public String getComments() {
		return comments;
	}
	public String getCreatedAt() {
		return createdAt;
	}
	public String getCustomerSignature() {
		return customerSignature;
	}
	public int getId() {
		return id;
	}
	public BigDecimal getLeftMoney() {
		return leftMoney;
	}
	public String getObjCouponBelongToPartyCode() {
		return objCouponBelongToPartyCode;
	}
	public String getObjCouponBelongToPartyType() {
		return objCouponBelongToPartyType;
	}
	public String getObjCouponCode() {
		return objCouponCode;
	}
	public String getOperatorPartyCode() {
		return operatorPartyCode;
	}
	public String getOperatorPartyType() {
		return operatorPartyType;
	}
	public String getRelatedBillCode() {
		return relatedBillCode;
	}
	public String getRelatedFundOrderCode() {
		return relatedFundOrderCode;
	}
	public String getRelatedGoodsNames() {
		return relatedGoodsNames;
	}
	public String getRelatedOrderCode() {
		return relatedOrderCode;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public String getUpdatedAt() {
		return updatedAt;
	}
	
	public String getUseDate() {
		return useDate;
	}
	public BigDecimal getUseMoney() {
		return useMoney;
	}
	public String getUsedShopCode() {
		return usedShopCode;
	}
	public String getUsedShopName() {
		return usedShopName;
	}
	
	/**
	 * Each setter stores its argument unchanged, without trimming or checking it for null.
	 */
	public void setBenefitClerks(String benefitClerks) {
		this.benefitClerks = benefitClerks;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCollectNumber(int collectNumber) {
		this.collectNumber = collectNumber;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	public void setCustomerSignature(String customerSignature) {
		this.customerSignature = customerSignature;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLeftMoney(BigDecimal leftMoney) {
		this.leftMoney = leftMoney;
	}
	public void setObjCouponBelongToPartyCode(String objCouponBelongToPartyCode) {
		this.objCouponBelongToPartyCode = objCouponBelongToPartyCode;
	}
	public void setObjCouponBelongToPartyType(String objCouponBelongToPartyType) {
		this.objCouponBelongToPartyType = objCouponBelongToPartyType;
	}
	public void setObjCouponCode(String objCouponCode) {
		this.objCouponCode = objCouponCode;
	}
	public void setOperatorPartyCode(String operatorPartyCode) {
		this.operatorPartyCode = operatorPartyCode;
	}
	public void setOperatorPartyType(String operatorPartyType) {
		this.operatorPartyType = operatorPartyType;
	}
	public void setRelatedBillCode(String relatedBillCode) {
		this.relatedBillCode = relatedBillCode;
	}
	public void setRelatedFundOrderCode(String relatedFundOrderCode) {
		this.relatedFundOrderCode = relatedFundOrderCode;
	}
	public void setRelatedGoodsNames(String relatedGoodsNames) {
		this.relatedGoodsNames = relatedGoodsNames;
	}
	public void setRelatedOrderCode(String relatedOrderCode) {
		this.relatedOrderCode = relatedOrderCode;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}
	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}
	public void setUseMoney(BigDecimal useMoney) {
		this.useMoney = useMoney;
	}
	public void setUsedShopCode(String usedShopCode) {
		this.usedShopCode = usedShopCode;
	}
	public void setUsedShopName(String usedShopName) {
		this.usedShopName = usedShopName;
	}
	
}

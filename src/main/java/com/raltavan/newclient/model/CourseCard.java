/*
 * Holds one customer card or package record as the server sends it, and turns a response envelope
 * into a list of such records. getListFromJson splits the raw JSON into a Head and a body through
 * the inherited getHead and getBody. It deserializes the body with JsonUtil and wraps both parts
 * in a BaseListModel. Date-like fields are stored as the raw strings from the JSON and parsed into
 * Date by DataUtils.parseDateTime on each getter call, so their setters take String while their
 * getters return Date. Blank input yields null rather than an empty list.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.JsonUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 给客户充值卡或套餐
 * 
 */
public class CourseCard extends BaseModel {
	/**
	 * Public string tags for callers to pass or compare; being Strings, they should be compared
	 * with equals rather than ==.
	 */
	public static final String API_TYPE_CUSTOM = "BY_CUSTOM";
	public static final String API_TYPE_CARD = "BY_CARD";


	/**
	 * Passing the array class gives JsonUtil the element type at runtime, which a List<CourseCard>
	 * type could not carry because of erasure; getListFromJson calls this with only the body
	 * already cut from the envelope.
	 */
	public static List<CourseCard> getListFromJSONObject(String jsonString) {

		return JsonUtil.fromJsonList(jsonString, CourseCard[].class);

	}

	/**
	 * code(string): 合同编号,
	 * 
	 * objCourseCardCode(string): 卡项编号,
	 * 
	 * cardBrandCode(string): 卡项品牌编号,
	 * 
	 * taoCardCode(string): 套餐编号,
	 * 
	 * taoCard(boolean): 是否套餐卡,
	 * 
	 * belongToPartyCode(string): 所属机构编号,
	 * 
	 * belongToPartyType(string): 所属机构类型,
	 * 
	 * operatorPartyCode(string): 经办销售公司机构编号,
	 * 
	 * operatorPartyType(string): 经办销售机构类型,
	 * 
	 * operatorName(string): 经办销售机构名称,
	 * 
	 * usedCompanyCode(string): 所售机构编号,
	 * 
	 * usedCompanyName(string): 所售机构名称,
	 * 
	 * usedShopCode(string): 使用门店编号,
	 * 
	 * usedShopName(string): 使用门店名称,
	 * 
	 * customerName(string): 客户名称,
	 * 
	 * courseCardName(string): 名称,
	 * 
	 * relatedOrder(string): 关联订单,
	 * 
	 * createdAt(date): 创建时间,
	 * 
	 * price(number): 所售价格,
	 * 
	 * useCount(number): 总次数,
	 * 
	 * remainCount(number): 剩余次数,
	 * 
	 * useDate(string): 总使用天数,
	 * 
	 * lockStartDate(date): 锁定日期开始日期(暂停使用),
	 * 
	 * lockEndDate(date): 锁定截止日期(暂停使用),
	 * 
	 * updatedAt(date): 更新(最近一次使用)时间,
	 * 
	 * status(string): 状态,
	 * 
	 * type(string): 卡项类型,
	 * 
	 * relatedClerkNames(string): 销售人员名称,
	 * 
	 * relatedClerks(string): 销售人员,
	 * 
	 * relatedBill(string): 关联收款单,
	 * 
	 * relatedBillItem(string): 关联收款明细,
	 * 
	 * relatedLog(string): 关联流水,
	 */
	private String belongToPartyCode;
	private String belongToPartyType;
	/**
	 * Like createdAt, lockStartDate, lockEndDate and updatedAt, this is kept as the raw string
	 * from the JSON, and the matching getter parses it on every read.
	 */
	private String cancelDate;
	private String cardBrandCode;
	private String code;
	private Integer collectNumber; // 单次收款合同码
	private String comments;
	private String courseCardName;
	private String createdAt;
	private String customerName;
	private String customerSignature;
	/**
	 * Primitive, so a record whose id was never set reads as 0 and cannot be told apart from a
	 * real id of 0.
	 */
	private int id;
	private String lockEndDate;
	private String lockStartDate;
	private String objCourseCardCode;

	private String operatorName;
	private String operatorPartyCode;
	private String operatorPartyType;
	/**
	 * An int, unlike the BigDecimal prices in Goods; it stays 0 when never set.
	 */
	private int price;
	private String relatedBill;
	private String relatedBillItem;
	private String relatedClerkNames;
	private String relatedClerks;
	private String relatedLog;
	private String relatedOrder;
	/**
	 * Integer rather than int, so it can be null when unset, and getRemainCount passes that null
	 * through.
	 */
	private Integer remainCount;
	private String status;
	/**
	 * Named after the taoCard JSON key but has no getter or setter here; isTaoCard() and
	 * setTaoCard(...) read and write isTaoCard instead, so the two fields can hold different
	 * values.
	 */
	private boolean taoCard;
	private String taoCardCode;
	private String type;
	private String updatedAt;
	private int useCount;
	private String useDate;
	private String usedCompanyCode;
	private String usedCompanyName;
	private String usedShopCode;
	private String usedShopName;
	/**
	 * isComment, isShiXiaoCard, isShow and isTaoCard default to false, and their accessors drop
	 * the is prefix (setComment, isComment), which is the JavaBeans form for boolean properties.
	 */
	private boolean isComment;
	private boolean isTaoCard;
	private boolean isShiXiaoCard;

	private boolean isShow;
	/**
	 * Null until setReturnMoney is called.
	 */
	private BigDecimal returnMoney;


	public String getBelongToPartyCode() {
		return belongToPartyCode;
	}

	public String getBelongToPartyType() {
		return belongToPartyType;
	}

	/**
	 * Returns a Date parsed from the stored string on each call, while setCancelDate takes the
	 * string, so the getter and setter types differ here and for every other date field.
	 */
	public Date getCancelDate() {
		return DataUtils.parseDateTime(cancelDate);
	}

	public String getCardBrandCode() {
		return cardBrandCode;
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

	public String getCourseCardName() {
		return courseCardName;
	}

	public Date getCreatedAt() {
		return DataUtils.parseDateTime(createdAt);
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerSignature() {
		return customerSignature;
	}

	public int getId() {
		return id;
	}

	public Date getLockEndDate() {
		return DataUtils.parseDateTime(lockEndDate);
	}

	public Date getLockStartDate() {
		return DataUtils.parseDateTime(lockStartDate);
	}

	public String getObjCourseCardCode() {
		return objCourseCardCode;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public String getOperatorPartyCode() {
		return operatorPartyCode;
	}

	public String getOperatorPartyType() {
		return operatorPartyType;
	}

	public int getPrice() {
		return price;
	}

	public String getRelatedBill() {
		return relatedBill;
	}

	public String getRelatedBillItem() {
		return relatedBillItem;
	}

	public String getRelatedClerkNames() {
		return relatedClerkNames;
	}

	public String getRelatedClerks() {
		return relatedClerks;
	}

	public String getRelatedLog() {
		return relatedLog;
	}

	public String getRelatedOrder() {
		return relatedOrder;
	}

	/**
	 * May return null; assigning the result straight to an int unboxes it and throws
	 * NullPointerException.
	 */
	public Integer getRemainCount() {
		return remainCount;
	}

	public BigDecimal getReturnMoney() {
		return returnMoney;
	}
	public String getStatus() {
		return status;
	}

	public String getTaoCardCode() {
		return taoCardCode;
	}

	public String getType() {
		return type;
	}

	public Date getUpdatedAt() {
		return DataUtils.parseDateTime(updatedAt);
	}

	/**
	 * Primitive, while remainCount is Integer, so comparing the two needs a null check on
	 * remainCount first.
	 */
	public int getUseCount() {
		return useCount;
	}

	public String getUseDate() {
		return useDate;
	}

	public String getUsedCompanyCode() {
		return usedCompanyCode;
	}

	public String getUsedCompanyName() {
		return usedCompanyName;
	}

	public String getUsedShopCode() {
		return usedShopCode;
	}

	public String getUsedShopName() {
		return usedShopName;
	}


	public String getXsyhCode() {
		return xsyhCode;
	}

	/**
	 * Declared after its getter, which Java allows; it defaults to null like the other String
	 * fields.
	 */
	private String xsyhCode;

	public boolean isComment() {
		return isComment;
	}

	public boolean isShiXiaoCard() {
		return isShiXiaoCard;
	}

	public boolean isShow() {
		return isShow;
	}

	public boolean isTaoCard() {
		return isTaoCard;
	}

	public void setBelongToPartyCode(String belongToPartyCode) {
		this.belongToPartyCode = belongToPartyCode;
	}

	public void setBelongToPartyType(String belongToPartyType) {
		this.belongToPartyType = belongToPartyType;
	}

	public void setCancelDate(String cancelDate) {
		this.cancelDate = cancelDate;
	}

	public void setCardBrandCode(String cardBrandCode) {
		this.cardBrandCode = cardBrandCode;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCollectNumber(Integer collectNumber) {
		this.collectNumber = collectNumber;
	}

	public void setComment(boolean isComment) {
		this.isComment = isComment;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setCourseCardName(String courseCardName) {
		this.courseCardName = courseCardName;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setCustomerSignature(String customerSignature) {
		this.customerSignature = customerSignature;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLockEndDate(String lockEndDate) {
		this.lockEndDate = lockEndDate;
	}

	public void setLockStartDate(String lockStartDate) {
		this.lockStartDate = lockStartDate;
	}

	/**
	 * The parameter name differs from the field, so no this. qualifier is needed to reach
	 * objCourseCardCode.
	 */
	public void setObjCourseCardCode(String courseCardCode) {
		objCourseCardCode = courseCardCode;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setOperatorPartyCode(String operatorPartyCode) {
		this.operatorPartyCode = operatorPartyCode;
	}

	public void setOperatorPartyType(String operatorPartyType) {
		this.operatorPartyType = operatorPartyType;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setRelatedBill(String relatedBill) {
		this.relatedBill = relatedBill;
	}

	public void setRelatedBillItem(String relatedBillItem) {
		this.relatedBillItem = relatedBillItem;
	}

	public void setRelatedClerkNames(String relatedClerkNames) {
		this.relatedClerkNames = relatedClerkNames;
	}

	public void setRelatedClerks(String relatedClerks) {
		this.relatedClerks = relatedClerks;
	}

	public void setRelatedLog(String relatedLog) {
		this.relatedLog = relatedLog;
	}

	public void setRelatedOrder(String relatedOrder) {
		this.relatedOrder = relatedOrder;
	}

	public void setRemainCount(Integer remainCount) {
		this.remainCount = remainCount;
	}

	public void setReturnMoney(BigDecimal returnMoney) {
		this.returnMoney = returnMoney;
	}

	public void setShiXiaoCard(boolean isShiXiaoCard) {
		this.isShiXiaoCard = isShiXiaoCard;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTaoCard(boolean isTaoCard) {
		this.isTaoCard = isTaoCard;
	}

	public void setTaoCardCode(String taoCardCode) {
		this.taoCardCode = taoCardCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}

	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}

	public void setUsedCompanyCode(String usedCompanyCode) {
		this.usedCompanyCode = usedCompanyCode;
	}

	public void setUsedCompanyName(String usedCompanyName) {
		this.usedCompanyName = usedCompanyName;
	}

	public void setUsedShopCode(String usedShopCode) {
		this.usedShopCode = usedShopCode;
	}

	public void setUsedShopName(String usedShopName) {
		this.usedShopName = usedShopName;
	}
	public void setXsyhCode(String xsyhCode) {
		this.xsyhCode = xsyhCode;
	}


	/**
	 * 解析json
	 */
	public static BaseListModel<CourseCard> getListFromJson(String json) {
		// Stays null for blank input, so callers get null rather than an empty BaseListModel and
		// must check before use.
		BaseListModel<CourseCard> baseModel = null;
		if (!DataUtils.isBlank(json)) {

			// getHead and getBody come from BaseModel; only the body is handed to
			// getListFromJSONObject, and the head is attached to the result afterwards.
			Head head = getHead(json);
			String jsonString = getBody(json);

			List<CourseCard> list = getListFromJSONObject(jsonString);
			baseModel = new BaseListModel<CourseCard>();
			// The head is stored whatever the list holds, so callers can still read it when the
			// body carried no records.
			baseModel.setHead(head);
			baseModel.setLists(list);
		}
		return baseModel;
	}

}

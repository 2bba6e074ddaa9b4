/*
 * Holds one sold product line, with prices and amounts as BigDecimal and up to three handling
 * employees with their share ratios. For a package it also holds the contained items as TaoProduct
 * entries. availableDate and expiredDate are stored as raw strings and parsed into Date by
 * DataUtils on each read, so their setters take String while their getters return Date.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 商品
 * 
 */
public class Goods extends BaseModel {

	/**
	 * A non-static inner class, so each TaoProduct holds a reference to an enclosing Goods and can
	 * only be created through one, as goods.new TaoProduct(); times is an int count while
	 * remainTimes is typed Date.
	 */
	public class TaoProduct{
		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getObjName() {
			return objName;
		}

		public void setObjName(String objName) {
			this.objName = objName;
		}

		public Date getRemainTimes() {
			return remainTimes;
		}

		public void setRemainTimes(Date remainTimes) {
			this.remainTimes = remainTimes;
		}

		public int getTimes() {
			return times;
		}

		public void setTimes(int times) {
			this.times = times;
		}

		private String code;
		private String objName;
		private Date remainTimes;
		private int times;

	}

	public String getAccountingSubject() {
		return accountingSubject;
	}

	public String getAccountingSubjectCode() {
		return accountingSubjectCode;
	}

	public String getAddition1() {
		return addition1;
	}

	public String getAddition2() {
		return addition2;
	}

	public String getAddition3() {
		return addition3;
	}

	public String getAddition4() {
		return addition4;
	}

	public String getAddition5() {
		return addition5;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	/**
	 * Parses availableDate on every call and returns a new Date, while setAvailableDate takes the
	 * raw string.
	 */
	public Date getAvailableDate() {
		return DataUtils.parseDateTime(availableDate);
	}

	public String getBillItemCode() {
		return billItemCode;
	}

	public String getCoupons() {
		return coupons;
	}

	public String getCourseCardType() {
		return courseCardType;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public String getEmployee1Name() {
		return employee1Name;
	}

	/**
	 * Ratios are BigDecimal, so summing the three shares needs add rather than +. Comparing them
	 * needs compareTo, because BigDecimal.equals also checks scale, so 0.5 and 0.50 are not equal.
	 */
	public BigDecimal getEmployee1Ratio() {
		return employee1Ratio;
	}

	public String getEmployee2Name() {
		return employee2Name;
	}

	public BigDecimal getEmployee2Ratio() {
		return employee2Ratio;
	}

	public String getEmployee3Name() {
		return employee3Name;
	}

	public BigDecimal getEmployee3Ratio() {
		return employee3Ratio;
	}

	public Date getExpiredDate() {
		return DataUtils.parseDateTime(expiredDate);
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getGoodsMetaType() {
		return goodsMetaType;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public BigDecimal getOriginPrice() {
		return originPrice;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * An int, so it reads as 0 when never set, whereas getTotalCount returns an Integer that may
	 * be null.
	 */
	public int getRemainCount() {
		return remainCount;
	}

	public String getStatus() {
		return status;
	}

	public String getThrLevType() {
		return thrLevType;
	}

	/**
	 * May be null; unboxing the result into an int throws NullPointerException.
	 */
	public Integer getTotalCount() {
		return totalCount;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this Goods; it is
	 * null until set.
	 */
	public List<TaoProduct> getTaoSubList() {
		return taoSubList;
	}

	public String getTwoLevType() {
		return twoLevType;
	}

	public boolean isUnlimit() {
		return unlimit;
	}


	public void setAccountingSubject(String accountingSubject) {
		this.accountingSubject = accountingSubject;
	}

	public void setAccountingSubjectCode(String accountingSubjectCode) {
		this.accountingSubjectCode = accountingSubjectCode;
	}

	public void setAddition1(String addition1) {
		this.addition1 = addition1;
	}

	public void setAddition2(String addition2) {
		this.addition2 = addition2;
	}

	public void setAddition3(String addition3) {
		this.addition3 = addition3;
	}

	public void setAddition4(String addition4) {
		this.addition4 = addition4;
	}

	public void setAddition5(String addition5) {
		this.addition5 = addition5;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setAvailableDate(String availableDate) {
		this.availableDate = availableDate;
	}

	public void setBillItemCode(String billItemCode) {
		this.billItemCode = billItemCode;
	}

	public void setCoupons(String coupons) {
		this.coupons = coupons;
	}

	public void setCourseCardType(String courseCardType) {
		this.courseCardType = courseCardType;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public void setEmployee1Name(String employee1Name) {
		this.employee1Name = employee1Name;
	}

	public void setEmployee1Ratio(BigDecimal employee1Ratio) {
		this.employee1Ratio = employee1Ratio;
	}

	public void setEmployee2Name(String employee2Name) {
		this.employee2Name = employee2Name;
	}

	public void setEmployee2Ratio(BigDecimal employee2Ratio) {
		this.employee2Ratio = employee2Ratio;
	}

	public void setEmployee3Name(String employee3Name) {
		this.employee3Name = employee3Name;
	}

	public void setEmployee3Ratio(BigDecimal employee3Ratio) {
		this.employee3Ratio = employee3Ratio;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public void setGoodsMetaType(String goodsMetaType) {
		this.goodsMetaType = goodsMetaType;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setOriginPrice(BigDecimal originPrice) {
		this.originPrice = originPrice;
	}

	/**
	 * Takes BigDecimal, unlike CourseCard.setPrice, which takes int.
	 */
	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setRemainCount(int remainCount) {
		this.remainCount = remainCount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTaoSubList(List<TaoProduct> taoSubList) {
		this.taoSubList = taoSubList;
	}

	public void setThrLevType(String thrLevType) {
		this.thrLevType = thrLevType;
	}

	/**
	 * One of two overloads: an int argument selects setTotalCount(int) and is boxed on assignment,
	 * while a null or Integer argument selects this one; both write the same field.
	 */
	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setTwoLevType(String twoLevType) {
		this.twoLevType = twoLevType;
	}

	public void setUnlimit(boolean unlimit) {
		this.unlimit = unlimit;
	}

	/**
	 * accountingSubject(string): 会计科目名称,
	 * accountingSubjectCode(string): 会计科目编号,
	 * addition1(string): 备注1 , addition2(string): 备注2 ,
	 * addition3(string): 备注3 , addition4(string): 备注4 ,
	 * addition5(string): 备注5 , amount(decimal): 销售金额,
	 * availableDate(date): 可使用时间, billItemCode(string):
	 * 收款项目编号, coupons(string): 优惠额, courseCardType(string): 卡项类型,
	 * discount(decimal): 折扣, employee1Name(string): 经办人1名称,
	 * employee1Ratio(decimal): 经办人1占比, employee2Name(string): 经办人2名称,
	 * employee2Ratio(decimal): 经办人2占比, employee3Name(string): 经办人3名称,
	 * employee3Ratio(decimal): 经办人3占比, expiredDate(date): 过期时间, goodsCode(string):
	 * 产品编号, goodsMetaType(string): 产品类型, goodsName(string): 产品名称,
	 * originPrice(decimal): 原价, price(decimal): 售价, quantity(int): 销售数量,
	 * remainCount(int):( 套餐时)剩余次数, status(string): 状态,
	 * thrLevType(string): 三级类型,
	 * totalCount (int):( 套餐时)总次数, taoSubList (array): 套餐内容, twoLevType
	 * (string): 二级类型, unlimit (boolean): 是否不限次
	 */

	private BigDecimal amount;
	/**
	 * Money values are BigDecimal to keep decimal places exact; amount, discount, originPrice and
	 * price are stored as given, and nothing here derives one from another.
	 */
	private BigDecimal discount;
	private BigDecimal originPrice;
	private BigDecimal price;
	/**
	 * Integer so it can be null, unlike remainCount, which is an int.
	 */
	private Integer totalCount;
	private List<TaoProduct> taoSubList;
	private String accountingSubject;
	private String accountingSubjectCode;
	private String addition1;
	private String addition2;
	private String addition3;
	private String addition4;
	private String addition5;
	private String availableDate;
	private String billItemCode;
	private String coupons;
	private String courseCardType;
	private String employee1Name;
	private String employee2Name;
	private String employee3Name;
	private String expiredDate;
	private String goodsCode;
	private String goodsMetaType;
	private String goodsName;
	private String status;
	private String thrLevType;
	private String twoLevType;
	private boolean unlimit;

	/**
	 * Both are primitive, so they read as 0 when never set.
	 */
	private int quantity;
	private int remainCount;

	private BigDecimal employee1Ratio;
	private BigDecimal employee2Ratio;
	private BigDecimal employee3Ratio;
}

/*
 * Represents a bill parsed from a server response and derives display totals from its raw lists.
 * getFromJson splits the response into head and body, maps the body onto the fields through
 * JsonUtil, attaches the head, then calls initData. initData fills the employee names and ratios
 * from the addition1 JSON, sums payments into the owe, deposit and charge totals by payment type,
 * totals the coupon amounts, and gives each Goods item its own employee split. Gift and Payment
 * are nested records for the gifts and payments lists.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.DataUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Bill extends BaseModel {

	public static final String CREDIT_CARD = "CREDIT_CARD";


	/**
	 * Payment type codes; initData compares QK_ACCOUNT, DJZ_ACCOUNT, CASH and BANK_CARD against
	 * Payment.paymentType with case-sensitive String.equals.
	 */
	public static final String PAY_TYPE_BANK_CARD = "BANK_CARD";
	public static final String PAY_TYPE_FUND_ACCOUNT = "FUND_ACCOUNT";
	public static final String PAY_TYPE_CASH = "CASH";
	public static final String PAY_TYPE_QK_ACCOUNT = "QK_ACCOUNT";
//	补款账户
	public static final String PAY_TYPE_DJZ_ACCOUNT = "DJZ_ACCOUNT";

	// 账单汇总金额
	private BigDecimal amount;

	// 账单编号
	private String billCode;

	// 账单类型
	private Integer billMetaType;

	// 业务主体名
	private String businessSubjectName;

	// 业务主体编号
	private String businessSubjectCode;

	// 收银员名字
	private String cashierName;

	// 实收金额
	private BigDecimal chargeMoney;

	// 优惠劵抵扣合计
	private BigDecimal couponMoney;

	// 优惠劵列表详细
	private List<Coupon> coupons;

	// 创建时间
	private String createdAt;

	// 币种（'CNY'人民币 'USD'美元 'EUR'欧元 'GBP'英镑）
	private String currencyCode;

	// 客户名
	private String customerName;

	// 店铺补款账户金额
	private BigDecimal depositMoney;

	// 美容师1名字
	private String employee1Name;

	// 美容师1金额占比
	private BigDecimal employee1Ratio;

	// 美容师2名字
	private String employee2Name;

	// 美容师2金额占比
	private BigDecimal employee2Ratio;

	// 美容师3名字
	private String employee3Name;

	// 美容师3金额占比
	private BigDecimal employee3Ratio;

	// 赠品
	private List<Gift> gifts;

	// 账单详情
	private List<Goods> items;

	// 订单编号
	private String orderCode;

	// 店铺欠款账户金额
	private BigDecimal oweMoney;

	// 支付日期
	private String payDate;

	// 支付方式
	private List<Payment> payments;

	// 退款账户
	private String refundAccount;

	// 退款
	private BigDecimal refundValue;

	// 数字签名
	private String signature;

	// 状态 [COMPLETE 全部结清 ; PARTIALL_PAID 部分付款; NOT_PAID 暂未付款;CANCEL取消 ]
	private String status;

	// 账单明细任意扩展字符串
	private String addition1;
	/**
	 * Like addition1 these are free extension strings, but initData reads only addition1, so these
	 * pass through unparsed.
	 */
	private String addition2;
	private String addition3;
	private String addition4;
	private String addition5;

	private String subjectType;

	private String subjectTypeName;
	private String useShopName;

	/**
	 * Despite its name it takes a JSON string, not a JSONObject, and maps it onto the fields by
	 * name through JsonUtil; initData is not run here, so the derived totals and employee fields
	 * stay unset.
	 */
	public static Bill getFromJSONObject(String jsonStr) {
		return JsonUtil.fromJson(jsonStr, Bill.class);
	}

	/**
	 * A blank string or a blank body returns null. The order matters: initData must run after the body is parsed,
	 * because it reads addition1, payments, coupons and items from the parsed object.
	 */
	public static Bill getFromJson(String json) {

		Bill bill = null;
		if (!DataUtils.isBlank(json)) {
			// 1、获取 Head
			Head head = getHead(json);
			// 2、获取 Body
			String body = getBody(json);

			// 3、构造 Bill 对象
			bill = getFromJSONObject(body);

			// The check skips setHead and initData when the parse yields no object, so the method
			// returns null.
			if (bill != null) {
				// 4、将 head 信息放入到 Bill 对象
				bill.setHead(head);
				// 5、初始化数据
				initData(bill);
			}
		}
		return bill;
	}

	/**
	 * 初始化数据
	 */
	private static void initData(Bill bill) {
//		 设置开单员
		if (!DataUtils.isBlank(bill.addition1)) {
			// addition1 holds a JSON array of objects with name and ratio; only entries 0, 1 and 2
			// are copied, into employee1 to employee3, and later entries are ignored. For
			// [{"name":"A","ratio":0.6},{"name":"B","ratio":0.4}] employee1 gets A and 0.6,
			// employee2 gets B and 0.4, and employee3 stays null.
			try {
				JSONArray employees = new JSONArray(bill.addition1);
				// If a JSONException hits partway through the array, employees assigned before it
				// stay set; the error is swallowed and initData moves on to payments.
				for (int i = 0; i < employees.length(); i++) {
					// The index tests pick the target slot; getJSONObject throws JSONException
					// when an entry is not an object, and the catch below absorbs it.
					if (i == 0) {
						bill.employee1Name = DataUtils.getString(employees.getJSONObject(i), "name");
						bill.employee1Ratio = DataUtils.getMoney(employees.getJSONObject(i), "ratio");
					}
					if (i == 1) {
						bill.employee2Name = DataUtils.getString(employees.getJSONObject(i), "name");
						bill.employee2Ratio = DataUtils.getMoney(employees.getJSONObject(i), "ratio");
					}
					if (i == 2) {
						bill.employee3Name = DataUtils.getString(employees.getJSONObject(i), "name");
						bill.employee3Ratio = DataUtils.getMoney(employees.getJSONObject(i), "ratio");
					}
				}
			} catch (JSONException e) {

			}
		}
//		 设置各种支付金额
		if (bill.payments != null) {
			// Payments of a type are summed. CASH and BANK_CARD both add to chargeMoney: cash 50 and
			// a bank card payment of 30 give 80. Entries with a null type are skipped.
			for (int i = 0; i < bill.payments.size(); i++) {
				// Each branch calls equals on the type, hence this guard; FUND_ACCOUNT and any
				// other type match no branch and add to no total.
				if (bill.payments.get(i).getPaymentType() != null) {
					if (bill.payments.get(i).getPaymentType().equals(PAY_TYPE_QK_ACCOUNT)) {
						// Each sum starts from the field's current value, so an oweMoney already
						// present in the body is added to, not replaced, and a null field counts
						// as zero. Two QK_ACCOUNT payments of 20 and 15 on a null field give 35.
						bill.oweMoney = bill.payments.get(i).getAmount().add(bill.oweMoney == null ? new BigDecimal(0) : bill.oweMoney);
					}
					if (bill.payments.get(i).getPaymentType().equals(PAY_TYPE_DJZ_ACCOUNT)) {
						// Same accumulation for the deposit account: DJZ_ACCOUNT payments of 100
						// and 50 give a depositMoney of 150.
						bill.depositMoney = bill.payments.get(i).getAmount().add(bill.depositMoney == null ? new BigDecimal(0) : bill.depositMoney);
					}
					if (bill.payments.get(i).getPaymentType().equals(PAY_TYPE_CASH) || bill.payments.get(i).getPaymentType().equals(PAY_TYPE_BANK_CARD)) {
						// A chargeMoney carried in the body is likewise the starting value of this
						// sum.
						bill.chargeMoney = bill.payments.get(i).getAmount().add(bill.chargeMoney == null ? new BigDecimal(0) : bill.chargeMoney);
					}
				}
			}
		}
//		 设置优惠券金额
		if (bill.coupons != null && bill.couponMoney == null) {
			// After the first coupon is added the field is no longer null, and the ternary then
			// feeds the running sum back in; each coupon's useMoney must be non-null because add
			// is called on it.
			for (int i = 0; i < bill.coupons.size(); i++) {
				// Adds up useMoney over all coupons when the body carries no couponMoney total. For
				// example, coupons of 10.00 and 5.50 give 15.50. An empty or absent list leaves
				// couponMoney unchanged.
				bill.couponMoney = bill.coupons.get(i).getUseMoney().add(bill.couponMoney == null ? new BigDecimal(0) : bill.couponMoney);
			}
		}
//		 设置每条明细的美容师
		if (bill.getItems() != null) {
			// Each Goods item parses its own addition1 with the same name and ratio layout and
			// keeps up to three employees, written through its setters.
			for (int i = 0; i < bill.getItems().size(); i++) {
				Goods goods = bill.getItems().get(i);
				if (!DataUtils.isBlank(goods.getAddition1())) {
					// The try sits inside the per-item loop, so a malformed array aborts only that
					// item, keeping any employees already set on it, and the next item is still
					// processed.
					try {
						JSONArray employees = new JSONArray(goods.getAddition1());
						for (int j = 0; j < employees.length(); j++) {
							if (j == 0) {
								goods.setEmployee1Name(DataUtils.getString(employees.getJSONObject(j), "name"));
								goods.setEmployee1Ratio(DataUtils.getMoney(employees.getJSONObject(j), "ratio"));
							}

							if (j == 1) {
								goods.setEmployee2Name(DataUtils.getString(employees.getJSONObject(j), "name"));
								goods.setEmployee2Ratio(DataUtils.getMoney(employees.getJSONObject(j), "ratio"));
							}

							if (j == 2) {
								goods.setEmployee3Name(DataUtils.getString(employees.getJSONObject(j), "name"));
								goods.setEmployee3Ratio(DataUtils.getMoney(employees.getJSONObject(j), "ratio"));
							}
						}
					} catch (JSONException e) {

					}
				}
			}
		}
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

	public String getBillCode() {
		return billCode;
	}

	/**
	 * Null when the response has no bill type.
	 */
	public Integer getBillMetaType() {
		return billMetaType;
	}

	public String getBusinessSubjectCode() {
		return businessSubjectCode;
	}

	public String getBusinessSubjectName() {
		return businessSubjectName;
	}

	public String getCashierName() {
		return cashierName;
	}

	public BigDecimal getChargeMoney() {
		return chargeMoney;
	}

	public BigDecimal getCouponMoney() {
		return couponMoney;
	}

	public List<Coupon> getCoupons() {
		return coupons;
	}

	/**
	 * Converts the stored createdAt string with DataUtils.parseDateTime on every call, so this
	 * getter returns a Date while setCreatedAt takes the raw String.
	 */
	public Date getCreatedAt() {
		return DataUtils.parseDateTime(this.createdAt);
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public BigDecimal getDepositMoney() {
		return depositMoney;
	}

	public String getEmployee1Name() {
		return employee1Name;
	}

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

	public List<Gift> getGifts() {
		return gifts;
	}

	/**
	 * initData changes the Goods in this list in place, so after getFromJson the items returned
	 * here already carry their employee split.
	 */
	public List<Goods> getItems() {
		return items;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public BigDecimal getOweMoney() {
		return oweMoney;
	}

	public String getPayDate() {
		return payDate;
	}

	public List<Payment> getPayments() {
		return payments;
	}

	public String getRefundAccount() {
		return refundAccount;
	}

	public BigDecimal getRefundValue() {
		return refundValue;
	}

	public String getSignature() {
		return signature;
	}

	public String getStatus() {
		return status;
	}

	public String getSubjectType() {
		return subjectType;
	}

	public String getSubjectTypeName() {
		return subjectTypeName;
	}

	public String getUseShopName() {
		return useShopName;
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

	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}

	/**
	 * Takes a primitive int that is boxed into the Integer field, so this setter cannot clear it
	 * back to null.
	 */
	public void setBillMetaType(int billMetaType) {
		this.billMetaType = billMetaType;
	}

	public void setBusinessSubjectCode(String businessSubjectCode) {
		this.businessSubjectCode = businessSubjectCode;
	}

	public void setBusinessSubjectName(String businessSubjectName) {
		this.businessSubjectName = businessSubjectName;
	}

	public void setCashierName(String cashierName) {
		this.cashierName = cashierName;
	}

	public void setChargeMoney(BigDecimal chargeMoney) {
		this.chargeMoney = chargeMoney;
	}

	public void setCouponMoney(BigDecimal couponMoney) {
		this.couponMoney = couponMoney;
	}

	public void setCoupons(List<Coupon> coupons) {
		this.coupons = coupons;
	}

	/**
	 * Stores the raw string; getCreatedAt parses it, so its format must be one
	 * DataUtils.parseDateTime accepts.
	 */
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setDepositMoney(BigDecimal depositMoney) {
		this.depositMoney = depositMoney;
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

	public void setGifts(List<Gift> gifts) {
		this.gifts = gifts;
	}

	public void setItems(List<Goods> items) {
		this.items = items;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setOweMoney(BigDecimal oweMoney) {
		this.oweMoney = oweMoney;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public void setPayments(List<Payment> payments) {
		this.payments = payments;
	}

	public void setRefundAccount(String refundAccount) {
		this.refundAccount = refundAccount;
	}

	public void setRefundValue(BigDecimal refundValue) {
		this.refundValue = refundValue;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubjectType(String subjectType) {
		this.subjectType = subjectType;
	}

	public void setSubjectTypeName(String subjectTypeName) {
		this.subjectTypeName = subjectTypeName;
	}

	public void setUseShopName(String useShopName) {
		this.useShopName = useShopName;
	}

	/**
	 * 赠品
	 */
	public static class Gift implements Serializable {
		// 单品总金额
		private BigDecimal amount;

		// 赠品类型
		private String metaType;

		// 赠送项目名称
		private String objName;

		// 项目数量
		private Integer quantity;

		/**
		 * Maps the JSON string for one gift through JsonUtil; like the outer method, it takes a
		 * string, not a JSONObject.
		 */
		public static Gift getFromJSONObject(String jsonStr) {
			return JsonUtil.fromJson(jsonStr, Gift.class);
		}

		public BigDecimal getAmount() {
			return amount;
		}

		public String getMetaType() {
			return metaType;
		}

		public String getObjName() {
			return objName;
		}

		public Integer getQuantity() {
			return quantity;
		}

		public void setAmount(BigDecimal amount) {
			this.amount = amount;
		}

		public void setMetaType(String metaType) {
			this.metaType = metaType;
		}

		public void setObjName(String objName) {
			this.objName = objName;
		}

		public void setQuantity(Integer quantity) {
			this.quantity = quantity;
		}

	}

	/**
	 * 付款的详细情况
	 */
	public static class Payment implements Serializable {

		// 支付金额
		private BigDecimal amount;

		// 支付的标志ID
		private String paymentCode;

		// 支付类型（"CASH" 现金支付 "FUND_ACCOUNT" 基金账户支付 "DJZ_ACCOUNT" 店铺补款账户支付
		// "QK_ACCOUNT" 店铺欠款账户支付 "BANK_CARD" 银行卡支付 ）
		private String paymentType;

		// 支付方式名
		private String paymentTypeName;

		/**
		 * Maps one payment from a JSON string through JsonUtil; initData relies on the paymentType
		 * and amount of such objects.
		 */
		public static Payment getFromJSONObject(String jsonStr) {
			return JsonUtil.fromJson(jsonStr, Payment.class);
		}

		/**
		 * Must be non-null for any payment typed QK_ACCOUNT, DJZ_ACCOUNT, CASH or BANK_CARD, since
		 * initData calls add on it.
		 */
		public BigDecimal getAmount() {
			return amount;
		}

		public String getPaymentCode() {
			return paymentCode;
		}

		/**
		 * Compared with the PAY_TYPE_ constants in initData; null leaves the payment out of every
		 * total.
		 */
		public String getPaymentType() {
			return paymentType;
		}

		public String getPaymentTypeName() {
			return paymentTypeName;
		}

		public void setAmount(BigDecimal amount) {
			this.amount = amount;
		}

		public void setPaymentCode(String paymentCode) {
			this.paymentCode = paymentCode;
		}

		public void setPaymentType(String paymentType) {
			this.paymentType = paymentType;
		}

		public void setPaymentTypeName(String paymentTypeName) {
			this.paymentTypeName = paymentTypeName;
		}

	}

}

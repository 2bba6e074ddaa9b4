/*
 * Creates recharge fund orders and lists coupons for a company. Unlike the other request classes
 * here, it is typed as HttpRequester<Recharge> and has a private constructor, so getInstance is
 * the only way to reach it. createFundOrder copies its fifteen arguments one-to-one into a map and
 * parses the reply as AddFundOrder. getCouponList fixes most filters and parses the reply through
 * Recharge.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.entity.AccountsForPay;
import com.raltavan.newclient.model.AddFundOrder;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Recharge;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
  *
  * 充值API
  */

public class RechargeApi extends HttpRequester<Recharge>{

	private static final RechargeApi instance = new RechargeApi();

	private RechargeApi(){}

	public static RechargeApi getInstance() {
        return instance;
    }

	/**
	 * 创建充值订单
	 *
	 * @param additional1
	 *            充值方式
	 * @param additional4
	 *            附加信息
	 * @param payeeAccountCode
	 *            收款人账户编码
	 * @param amount
	 *            金额
	 * @param currencyCode
	 *            币种
	 * @param fundOrderType
	 *            交易类型
	 * @param payMethod
	 *            支付方式
	 * @param payerPartyType
	 *            支付方类型
	 * @param payerPartyCode
	 *            支付方编码
	 * @param payerAccountType
	 *            支付方账户类型
	 * @param receiveAccountCode
	 *            收款方账户编码
	 * @param businessSubject
	 *            业务主体
	 * @param belongToPartyType
	 *            所属方类型
	 * @param belongToPartyCode
	 *            所属方编码
	 * @param accounts
	 *            支付方式列表
	 * @return 承载创建的充值订单
	 */
	public AddFundOrder createFundOrder(String additional1,
										String additional4,
										String payeeAccountCode,
										BigDecimal amount,
										String currencyCode,
										String fundOrderType,
										String payMethod,
										String payerPartyType,
										String payerPartyCode,
										String payerAccountType,
										String receiveAccountCode,
										String businessSubject,
										String belongToPartyType,
										String belongToPartyCode,
										List<AccountsForPay> accounts) {
		// Each argument is stored under a key equal to its own name. A null argument becomes a
		// null map value, which HashMap allows. amount stays a BigDecimal and accounts stays the
		// caller's list of AccountsForPay.
		Map<String, Object> param = new HashMap<>();
		param.put("additional1", additional1);
		param.put("payeeAccountCode", payeeAccountCode);
		param.put("amount", amount);
		param.put("currencyCode", currencyCode);
		param.put("fundOrderType", fundOrderType);
		param.put("payMethod", payMethod);
		param.put("payerPartyType", payerPartyType);
		param.put("payerPartyCode", payerPartyCode);
		param.put("payerAccountType", payerAccountType);
		param.put("receiveAccountCode", receiveAccountCode);
		param.put("businessSubject", businessSubject);
		param.put("belongToPartyType", belongToPartyType);
		param.put("belongToPartyCode", belongToPartyCode);
		param.put("accounts", accounts);
		param.put("additional4", additional4);
		return AddFundOrder.getObjectFromJson(post("/client/fundOrder/add", param));
	}

	/**
	 * 公司发放中的优惠券列表
	 */
	public BaseListModel<Recharge> getCouponList(String companyCode,int page) {
		Map<String, Object> param = new HashMap<>();
		// Only companyCode and page come from the caller. The owner type is fixed to "COMPANY",
		// parentType to 3, and the status filter to a one-element array {"IN_DELIVERING"}.
		param.put("belongToPartyType", "COMPANY");
		param.put("belongToPartyCode", companyCode);
		param.put("parentType", 3);
		param.put("status",new String[]{"IN_DELIVERING"});
		param.put("page", page);
		return Recharge.getBaseListModel(post("/client/card/coupon/list", param));
	}


	
}

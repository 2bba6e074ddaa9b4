package com.raltavan.newclient.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A coupon applied to an order: its code and the amount it takes off.
 */
public class CouponEntity implements Serializable {

	private String code;
	private BigDecimal amount;

	public void setCode(String code) {
		this.code = code;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}

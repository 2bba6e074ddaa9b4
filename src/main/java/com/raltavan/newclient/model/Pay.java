/*
 * Holds only four public string constants for payment type codes, with no state or methods.
 */
package com.raltavan.newclient.model;

public class Pay {

  public static final String TYPE_PAY_BUYPROJECT = "TYPE_PAY_BUYPROJECT";
  public static final String TYPE_PAY_RECHARGE = "TYPE_PAY_RECHARGE";

  public static final String TYPE_YUE_WAP = "DJZ_ACCOUNT";
  public static final String TYPE_WECHAT_APP = "WECHAT_APP";
}

/*
 * Holds shared static codes in two groups: Integer step codes for main steps 1 to 5 with
 * sub-steps, and String status codes whose values match their field suffixes. None of the fields
 * is final, so any code can reassign them.
 */
package com.raltavan.newclient.util.constants;

public class StatusConstants {

	public static Integer STEP_1 = 1;

	public static Integer STEP_2 = 2;

	public static Integer STEP_3 = 3;

	public static Integer STEP_4 = 4;

	/**
	 * Sub-steps are written as two digits, parent step then sub-step, so step 4's sub-steps run 41
	 * to 44 and STEP_4_2 is 42.
	 */
	public static Integer STEP_4_1 = 41;

	public static Integer STEP_4_2 = 42;

	public static Integer STEP_4_3 = 43;

	public static Integer STEP_4_4 = 44;

	public static Integer STEP_5 = 5;

	public static Integer STEP_5_1 = 51;

	public static Integer STEP_5_2 = 52;

	public static Integer STEP_5_3 = 53;

	public static String STATUS_INIT = "INIT"; // 初始状态

	public static String STATUS_WAIT_APPROVE = "WAIT_APPROVE"; // 待审核

	public static String STATUS_APPROVE_FAIL = "APPROVE_FAIL"; // 审核不通过

	public static String STATUS_APPROVE_SUCC = "APPROVE_SUCC"; // 审核通过

	public static String STATUS_WAIT_DELIVER = "WAIT_DELIVER"; // 待发货

	public static String STATUS_IN_DELIVERING = "IN_DELIVERING"; // 发货中

	public static String STATUS_DELIVER_PAUSE = "DELIVER_PAUSE"; // 暂停发货

	public static String STATUS_DELIVER_END = "DELIVER_END"; // 发货结束

	public static String STATUS_AUDITED = "AUDITED"; // 已审核

	public static String STATUS_DELETED = "DELETED"; // 已作废
}

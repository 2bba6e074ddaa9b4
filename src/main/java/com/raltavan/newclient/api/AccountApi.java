/*
 * Wraps the account endpoints for SMS codes, password change and registration behind one shared
 * instance that getInstance returns. Each method builds a fresh parameter map, sends it through
 * the inherited post to a fixed path, and converts the reply into a model. changePassword is the
 * only method that also reads the current login from UserSession.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class AccountApi extends HttpRequester{

	private static final AccountApi instance = new AccountApi();

	public static AccountApi getInstance() {
        return instance;
    }
	
	/**
	 * 发送注册验证码
	 */
	public BaseModel sendRegisterSms(String mobile){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("mobile", mobile);
		// sendRegisterSms is sendSmsCode with operType fixed to "CReg". Both hit the same path and
		// differ only in this field.
		param.put("operType", "CReg");//注册发送验证码CReg
		return BaseModel.getFormBaseModel(post("/client/sms/sendSms", param));
	}

	/**
	 * 发送短信验证码
	 * @param operType 短信业务类型
	 */
	public BaseModel sendSmsCode(String mobile,String operType){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("mobile", mobile);
		param.put("operType", operType);
		return BaseModel.getFormBaseModel(post("/client/sms/sendSms", param));
	}

	/**
	 * 更改密码
	 * @param newpassword 新密码
	 * @param mobile 手机号
	 * @param smsCode 验证码
	 * @param operType 短信业务类型
	 */
	public BaseModel changePassword(String newpassword,String mobile,String smsCode,String operType){
		Map<String, Object> param = new HashMap<String, Object>();
		// The account code is added only when a login user exists and has a non-null code. With no
		// session the request still goes out, carrying only the new password, mobile, SMS code and
		// operType.
		if(UserSession.getLoginUser()!=null&&UserSession.getLoginUser().getCode()!=null){
			param.put("code", UserSession.getLoginUser().getCode());
		}
		param.put("newPassword", newpassword);
		param.put("mobile", mobile);
		param.put("smsCode", smsCode);
		param.put("operType", operType);
		return BaseModel.getFormBaseModel(post("/client/loginAccount/changePassword", param));
	}
	/**
	 * 注册
	 * @param mobile  手机号
	 * @param psw  密码
	 * @param smsCode 验证码
	 */
	public UserDetailModel register(String mobile, String psw, String smsCode){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("mobile", mobile);
		param.put("password", psw);
		param.put("smsCode", smsCode);
		// Registration posts to a different path from the SMS calls and parses the reply with
		// UserDetailModel.getFromJson, not BaseModel, so the caller gets user details back.
		return UserDetailModel.getFromJson(post("/client/loginAccount/regist", param));
	}

}

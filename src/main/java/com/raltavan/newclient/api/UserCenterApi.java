/*
 * Fetches the personal-centre data for one login account by posting its code. The reply is parsed
 * with UserCenterModel.getBaseModelFromJson.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.UserCenterModel;

import java.util.HashMap;
import java.util.Map;

public class UserCenterApi extends HttpRequester{
	private static final UserCenterApi instance = new UserCenterApi();
	
	public static final UserCenterApi getInstance() {
        return instance;
    }
	
	/**
	 * 获取个人中心信息
	 * 
	 */
	public UserCenterModel getUserCenterInfo(String loginAccountCode){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("loginAccountCode", loginAccountCode);
		return UserCenterModel.getBaseModelFromJson(post("/client/customers/info", param));
	}

}

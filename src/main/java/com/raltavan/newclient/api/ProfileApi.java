/*
 * Sends profile edits for one login account. Every method posts to the same
 * "/client/loginAccount/update" path and always includes loginAccountCode, then adds only the keys
 * for the fields it changes. The methods differ only in which keys they put into the map. Int
 * arguments are autoboxed into Integer map values. All calls go through the single static
 * instance.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.BaseModel;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
  * 个人信息维护
  */

public class ProfileApi extends HttpRequester{
	private static final ProfileApi instance = new ProfileApi();
	
	public static ProfileApi getInstance() {
        return instance;
    }

	/**
	 * Sends the gender key on its own. updateBodyInfo sends the same key together with age and
	 * height.
	 */
	public BaseModel updateGender(String loginAccountCode,int gender){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("loginAccountCode", loginAccountCode);
		param.put("gender", gender);
		return BaseModel.getFormBaseModel(post("/client/loginAccount/update", param));
	}

    /**
     * 修改身体信息
     */
    public BaseModel updateBodyInfo(String loginAccountCode       ,int age,
                                    int height,int gender){
        // Sends age, height and gender together in one request. The height key overlaps
        // updateHeight and the gender key overlaps updateGender, so any change to a key name must
        // be made in each method that uses it.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("loginAccountCode", loginAccountCode);
        param.put("age", age);
        param.put("height", height);
        param.put("gender", gender);
        return BaseModel.getFormBaseModel(post("/client/loginAccount/update", param));
    }

    /**
     * 修改生日
     */
    public BaseModel updateBirthday(String loginAccountCode,                                    int dateType, Date newBirthday){
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("loginAccountCode", loginAccountCode);
        // dateType is sent next to newBirthday. The Date object itself goes into the map, so its
        // wire format is decided by post, not here.
        param.put("dateType", dateType);
        param.put("newBirthday", newBirthday);
        return BaseModel.getFormBaseModel(post("/client/loginAccount/update", param));
    }

    /**
     * 更新用户名
     */
    public BaseModel updateUserName(String loginAccountCode, String userName){
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("loginAccountCode", loginAccountCode);
        param.put("userName", userName);
        return BaseModel.getFormBaseModel(post("/client/loginAccount/update", param));
    }

    /**
     * 更新身高
     */
    public BaseModel updateHeight(String loginAccountCode, int height){
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("loginAccountCode", loginAccountCode);
        param.put("height", height);
        return BaseModel.getFormBaseModel(post("/client/loginAccount/update", param));
    }


    /**
     * 更新头像
     */
    public BaseModel updateAvatar(String loginAccountCode,  String avatar) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("loginAccountCode", loginAccountCode);
        param.put("avatar", avatar);
        return BaseModel.getFormBaseModel(post("/client/loginAccount/update", param));
    }


    /**
     * 更新健康
     */
    public BaseModel updateHealthy(String loginAccountCode, int healthy) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("loginAccountCode", loginAccountCode);
        // The key is "isHealthy" while the parameter is named healthy. Renaming the parameter must
        // not change this key.
        param.put("isHealthy", healthy);
        return BaseModel.getFormBaseModel(post("/client/loginAccount/update", param));
    }

}

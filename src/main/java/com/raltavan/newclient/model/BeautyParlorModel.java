/*
 * Builds a beauty-parlor model carrying a name and an error message from a JSON response,
 * attaching the response head that is read before the body is parsed.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美容院实体类
 */
public class BeautyParlorModel extends BaseModel {

	private String objName; // 美容院名称

	public BeautyParlorModel() {

	}

	public BeautyParlorModel(String objName) {
		this.objName = objName;
	}

	/**
	 * 从 JSONObject 构造美容院对象
	 */
	public static BeautyParlorModel getFromJSONObject(JSONObject json) {
		BeautyParlorModel beauty = null;
		// Any exception while reading objName or errMsg is logged and turns the result into null
		// rather than a half-filled model.
		try {
			beauty = new BeautyParlorModel();
			beauty.setObjName(DataUtils.getString(json, "objName"));

			beauty.setErrMsg(DataUtils.getString(json, "errMsg"));
		} catch (Exception e) {
			LogUtils.logErrorWithTag("", e.getMessage());
			beauty = null;
		}
		return beauty;
	}

	/**
	 * 从 Json 字符串构造美容院对象
	 */
	public static BeautyParlorModel getFromJson(String json) {
		BeautyParlorModel model = null;
		// Blank input or a blank body returns null; a malformed body throws JSONException, which
		// is caught and also leaves null.
		if (!DataUtils.isBlank(json)) {
			// 1、获取 Head
			Head head = getHead(json);

			// 2、获取 Body
			String body = getBody(json);
			try {
				if (!DataUtils.isBlank(body)) {
					JSONObject jsonObject = new JSONObject(body);

					// 3、构造美容院对象
					model = getFromJSONObject(jsonObject);

					// 4、将 Head 信息放入到美容院对象
					if (head != null) {
						model.head = head;
					}
				}
			} catch (JSONException e) {
			}
		}

		return model;
	}

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

}

package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Base of the reply models. A reply is {"head": {...}, "body": ...}; the head says whether the
 * request succeeded, and an error's message comes as errMsg.
 */
public class BaseModel implements Serializable {

	protected Head head;
	protected String errMsg;

	public Head getHead() {
		return head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public static Head getHead(String json) {
		try {
			JSONObject head = new JSONObject(json).optJSONObject("head");
			return head == null ? null : JsonUtil.fromJson(head.toString(), Head.class);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The body's JSON text, or the plain string when the body is one; null when it is missing or
	 * null.
	 */
	public static String getBody(String json) {
		try {
			return DataUtils.getString(new JSONObject(json), "body");
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * For replies whose body the caller doesn't read: the head, and the error message of the body
	 * or the head.
	 */
	public static BaseModel getFormBaseModel(String json) {
		if (DataUtils.isBlank(json)) {
			return null;
		}
		BaseModel model = new BaseModel();
		model.setHead(getHead(json));
		try {
			JSONObject reply = new JSONObject(json);
			JSONObject body = reply.optJSONObject("body");
			JSONObject head = reply.optJSONObject("head");
			String message = body == null ? null : DataUtils.getString(body, "errMsg");
			if (message == null && head != null) {
				message = DataUtils.getString(head, "errMsg");
			}
			model.setErrMsg(message);
		} catch (JSONException e) {
			return null;
		}
		return model;
	}
}

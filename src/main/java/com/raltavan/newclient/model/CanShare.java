/*
 * Reads a share-permission flag from a response body and attaches that response's head; blank
 * input yields null.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.DataUtils;

public class CanShare extends BaseModel {
	
	boolean isCanShare;

	//从json获取本对象方法
	public static CanShare getModelFromJson(String json) {
		CanShare model = null;
		if (!DataUtils.isBlank(json)) {
			Head head = getHead(json);
			// JsonUtil maps the body onto the isCanShare field.
			model = JsonUtil.fromJson(getBody(json), CanShare.class);
			model.setHead(head);
		}
		return model;
	}

	public boolean isCanShare() {
		return isCanShare;
	}

	public void setCanShare(boolean isCanShare) {
		this.isCanShare = isCanShare;
	}
	
	

}

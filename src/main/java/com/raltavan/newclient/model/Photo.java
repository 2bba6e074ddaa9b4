package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.JsonUtil;

/**
 * The reply to an upload: where the stored file is served.
 */
public class Photo extends BaseModel {

	private String url;

	public String getUrl() {
		return url;
	}

	public static Photo getFromJson(String jsonString) {
		Photo photo = null;
		if (!DataUtils.isBlank(jsonString)) {
			Head head = BaseModel.getHead(jsonString);
			photo = JsonUtil.fromJson(BaseModel.getBody(jsonString), Photo.class);
			photo.setHead(head);
		}
		return photo;
	}
}

/*
 * Wraps a single URL string taken from a response body, attaching the response head when there is
 * one.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;

public class ShareUrlModel extends BaseModel {

    private String url;

    public ShareUrlModel() {
    }

    public ShareUrlModel(String url) {
        this.url = url;
    }

    /**
     * No JSON parsing happens here: the body text is stored as the url unchanged, so any quoting
     * it carries stays in the value.
     */
    public static ShareUrlModel getFromJSONObject(String bodyJson) {
        ShareUrlModel shareUrlModel=new ShareUrlModel();
        shareUrlModel.setUrl(bodyJson);
        return shareUrlModel;
    }

    public static ShareUrlModel getFromJson(String json) {
        ShareUrlModel shareUrlModel = null;
        // Returns null when either the whole response or its body is blank; a body with a null
        // head still yields a model, just without a head.
        if (!DataUtils.isBlank(json)) {
            Head head = BaseModel.getHead(json);
            String bodyJson = BaseModel.getBody(json);
            if (!DataUtils.isBlank(bodyJson)) {
                shareUrlModel = getFromJSONObject(bodyJson);
                if (head != null) {
                    assert shareUrlModel != null;
                    shareUrlModel.head = head;
                }
            }
        }
        return shareUrlModel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Sends user feedback text to the server, tagged with the app's version code and the session
 * user's mobile as contact, and parses the reply as a BaseModel.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.util.AppUtils;
import com.raltavan.newclient.util.UserSession;

import java.util.HashMap;

public class FeedbackApi extends HttpRequester {
    private static final FeedbackApi instance = new FeedbackApi();

    public static final FeedbackApi getInstance() {
        return instance;
    }

    public BaseModel submitFeedback(String content) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // versionCode is read from AppUtils.getPackageInfo(), so each report carries the installed
        // build number.
        params.put("clientVersionCode", AppUtils.getPackageInfo().versionCode);
        params.put("contact", UserSession.getLoginUser().getMobile());
        params.put("content", content);
        String jsonString = post("/client/feedback/add", params);
        return BaseModel.getFormBaseModel(jsonString);
    }
}

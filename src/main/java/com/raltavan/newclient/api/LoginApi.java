/*
 * Handles login, logout and the update check. login and logout post maps through the inherited
 * post and parse the reply, while checkUpdate issues an asynchronous ajax request on the given
 * AppQuery and delivers the outcome later through UpdateInfoCallback.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.base.ItemCallback;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.util.AppConfig;
import com.raltavan.newclient.util.UserSession;

import java.util.HashMap;

public class LoginApi extends HttpRequester {

    private static final LoginApi instance = new LoginApi();

    public static final LoginApi getInstance() {
        return instance;
    }

    /**
     * isNotAuto is an Integer and is put into the map as given, so a null is passed on unchanged.
     */
    public UserDetailModel login(String account, String password, Integer isNotAuto) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", account);
        params.put("password", password);
        params.put("isNotAuto", isNotAuto);
        String jsonString = post("/client/loginAccount/login", params);

        UserDetailModel model = UserDetailModel.getFromJson(jsonString);
        return model;
    }

    /**
     * Fetches AppConfig.updateUrl as a String. The result goes to callback through
     * UpdateInfoCallback, which tolerates a null callback.
     */
    public void checkUpdate(AppQuery aq, final ItemCallback<Object> callback) {
        aq.getContext();
        String url = AppConfig.updateUrl;
        aq.ajax(url, String.class, new UpdateInfoCallback(this, callback));
    }

    public BaseModel logout() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Both the mobile and the current token come from the session, so this call needs the
        // session user still in place.
        params.put("mobile", UserSession.getLoginUser().getMobile());
        params.put("token", UserSession.getLoginUser().getCurrentToken());
        String jsonString = post("/client/loginAccount/logout", params);
        return BaseModel.getFormBaseModel(jsonString);
    }

}

/*
 * Builds a WeChat PayReq from the server's JSON pay parameters, registers the app id and sends the
 * request to WeChat.
 */
package com.raltavan.newclient.wxapi;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the server's WeChat pay parameters to WeChat.
 */
public class WXPayHelper {

	public static void pay(Activity activity, String payInfo) throws JSONException {
		// Every field is read with getString, so a missing key throws JSONException before the API
		// is created or anything is sent.
		JSONObject json = new JSONObject(payInfo);
		PayReq req = new PayReq();
		req.appId = json.getString("appid");
		req.partnerId = json.getString("partnerid");
		req.prepayId = json.getString("prepayid");
		req.packageValue = json.getString("package");
		req.nonceStr = json.getString("noncestr");
		req.timeStamp = json.getString("timestamp");
		req.sign = json.getString("sign");
		// The appid from the JSON is used both to create the API and to register the app before
		// sendReq.
		IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
		api.registerApp(req.appId);
		api.sendReq(req);
	}
}

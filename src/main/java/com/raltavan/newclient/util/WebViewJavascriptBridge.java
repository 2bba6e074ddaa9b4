/*
 * Exposes callHandler to page JavaScript and turns each call into a Message on the supplied
 * Handler, with a what code chosen by handler name and the result string as obj. The Context
 * argument is not stored.
 */
package com.raltavan.newclient.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

public class WebViewJavascriptBridge {

	public static final int JAVASCRIPT_BRIDGE_HANDLER_SET_TITLE = 100;
	public static final int JAVASCRIPT_BRIDGE_HANDLER_SET_RIGHT_BAR_BUTTON_ITEM = JAVASCRIPT_BRIDGE_HANDLER_SET_TITLE + 1;
	public static final int JAVASCRIPT_BRIDGE_HANDLER_SHARE = JAVASCRIPT_BRIDGE_HANDLER_SET_TITLE + 2;
	
	private Handler handler = null;
	
	public WebViewJavascriptBridge(Context context, Handler handler) {
		this.handler = handler;
	}
	
	@JavascriptInterface
	public void callHandler(String handlerName, String result) {
		Message message = new Message();
		if (handlerName.equals("setTitle")) {
			message.what = JAVASCRIPT_BRIDGE_HANDLER_SET_TITLE;
		} else if (handlerName.equals("setRightBarButtonItem")) {
			message.what = JAVASCRIPT_BRIDGE_HANDLER_SET_RIGHT_BAR_BUTTON_ITEM;
		} else if (handlerName.equals("share")) {
			message.what = JAVASCRIPT_BRIDGE_HANDLER_SHARE;
		}
		
		message.obj = result;
		handler.sendMessage(message);
	}
}

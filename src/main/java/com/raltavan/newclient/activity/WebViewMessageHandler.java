/*
 * Handles the messages that the JavaScript bridge posts on behalf of the page, and copies their
 * values into WebViewActivity. One kind sets the title. One sets up the right bar button and
 * whether it opens the share menu. One stores the share title, content, link and image.
 */
package com.raltavan.newclient.activity;

import android.os.Handler;
import android.os.Message;

import com.raltavan.newclient.util.AppConfig;
import com.raltavan.newclient.util.WebViewJavascriptBridge;

import org.json.JSONObject;

class WebViewMessageHandler extends Handler {
    final WebViewActivity activity;

    WebViewMessageHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        //基本信息
        if (msg.obj != null) {
            // Only messages that carry an obj get here; all others are dropped.
            switch (msg.what) {
                case WebViewJavascriptBridge.JAVASCRIPT_BRIDGE_HANDLER_SET_TITLE: {//title
                    activity.setTitle(msg.obj.toString());
                    break;
                }
                // A type of "share" sets menuState to 1, which enables onRightIconClick. Any other
                // type sets it to 0. The title given here becomes the right button's text.
                case WebViewJavascriptBridge.JAVASCRIPT_BRIDGE_HANDLER_SET_RIGHT_BAR_BUTTON_ITEM:
                    if (msg.obj == null) {
                        activity.menuState = 0;
                        activity.setRightTitle("");
                        break;
                    }
                    // Invalid JSON is swallowed, so the earlier menu state and text stay as they
                    // were.
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String type = json.optString("type");
                        activity.menuState = type.equals("share") ? 1 : 0;
                        activity.pageTitle = json.optString("title");
                        activity.pageUrl = json.optString("url");
                        activity.setRightTitle(activity.pageTitle);
                    } catch (Exception e) {
                        ;
                    }
                    break;
                // A missing content falls back to the title. The url is appended to
                // AppConfig.webBaseUrl, so "/a" becomes webBaseUrl followed by "/a". Missing keys
                // reset the stored value to null.
                case WebViewJavascriptBridge.JAVASCRIPT_BRIDGE_HANDLER_SHARE: {//share
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        if (json.has("title")) {
                            activity.shareTitle = json.getString("title");
                        } else {
                            activity.shareTitle = null;
                        }

                        if (json.has("content")) {
                            activity.shareContent = json.getString("content");
                        } else {
                            activity.shareContent = activity.shareTitle;
                        }

                        if (json.has("url")) {
                            activity.shareLink = AppConfig.webBaseUrl + json.getString("url");
                        } else {
                            activity.shareLink = null;
                        }

                        if (json.has("image_url")) {
                            activity.shareImage = json.getString("image_url");
                        } else {
                            activity.shareImage = null;
                        }
                    } catch (Exception e) {
                        // If parsing fails partway, the fields assigned before the failure keep
                        // their new values.
                        ;
                    }
                    break;
                }
            }
        }
    }

}

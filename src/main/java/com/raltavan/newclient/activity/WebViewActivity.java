/*
 * Opens a web page inside the app and talks to it through a JavaScript bridge. The URL, title,
 * load type, an optional POST body and a QR flag come from the intent. Each screen starts with the
 * session cookies, cache and history cleared. WebViewMessageHandler stores values that the page
 * sends through the bridge: the title, the right-button state and the share data.
 * WebViewPageClient resets the title and announces the bridge after each page load. Back presses
 * first step through the web history.
 */
package com.raltavan.newclient.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.WebViewJavascriptBridge;
import com.raltavan.newclient.view.popup.MenuPopupWindow;

import org.apache.http.util.EncodingUtils;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseAc {

    /**
     * The title from the intent. WebViewPageClient restores it after every page load.
     */
    String title;
    WebView webView;
    private String url;
    private String json;
    private Boolean isQrCode = false;
    private int type;
    private MenuPopupWindow shareMenu;
    String shareTitle;
    String shareContent;
    String shareImage;
    String shareLink;

    String pageTitle;
    String pageUrl;

    /**
     * Set to 1 by the message handler when the page asks for a share button. onRightIconClick acts
     * only at 1.
     */
    int menuState = 0;

    /**
     * Receives the messages that the JavaScript bridge posts, and updates the fields above.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new WebViewMessageHandler(this);

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.n_ac_webview);
        UiUtils.dismissLoading();
        url = getIntent().getStringExtra("url");
        json = getIntent().getStringExtra("json");
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        isQrCode = getIntent().getBooleanExtra("isQrCode", false);
        // A missing title extra shows an empty title instead.
        setTitle((title == null) ? "" : title);

        webView = (WebView) findViewById(R.id.webview);

        /**
         * 清空 cookie
         */
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        // Starts a fresh page session: session cookies, the cache and the history are cleared
        // before anything loads.
        CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance(); // the singleton CookieSyncManager instance
        cookieSyncManager.startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();// 移除
        webView.clearCache(true);
        webView.clearHistory();

        /**
         * 与javascript交互
         */
        webView.addJavascriptInterface(new WebViewJavascriptBridge(this, handler), "WebViewJavascriptBridge");

        WebSettings webSettings = webView.getSettings();
        // 是否支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // With no-cache mode every load goes to the network, in line with the cache cleared above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (webView != null) {
            webView.setWebViewClient(new WebViewPageClient(this));
            /**
             * 进度条
             */
            webView.setWebChromeClient(new WebViewChromeClient(this));
            // Type 101 loads the URL with a GET. Otherwise the JSON extra is sent as a POST body,
            // but only when it is not blank. With neither, nothing loads.
            if (type == 101) {
                loadUrl(url);
            } else if (!DataUtils.isBlank(json)) {
                webView.postUrl(url, EncodingUtils.getBytes(json, "BASE64"));
            }
        }
    }


    private void showQrMenu() {
    }

    private void showShareMenu() {
    }


    /**
     * The loading dialog shown here is dismissed by WebViewPageClient when the page finishes.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            UiUtils.showLoading(this, "");
            webView.reload();
        }
    }

    /**
     * Does nothing unless the page has turned on the share button.
     */
    @Override
    public void onRightIconClick() {
        if (menuState == 1) {
            if (isQrCode) {
                showQrMenu();
                // showQrMenu builds no menu: without one the tap does nothing, as showShareMenu's does.
                if (shareMenu != null) {
                    shareMenu.setAnimationStyle(R.style.menu_anim_style);
                    shareMenu.show(query.id(R.id.rl_right).getView());
                }
            } else {
                showShareMenu();
            }
        }
    }

    /**
     * Steps back through the web history first, and closes the screen only when there is none
     * left.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Catches the back key early so it moves back through the web history while there is any.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Reacts to page loads in WebViewActivity. When a page finishes, it restores the title, clears the
 * right button text, tells the page's scripts the bridge is ready and hides the loading dialog.
 * WeChat pay, tel and mailto links are passed to other apps instead of being loaded in the
 * WebView.
 */
package com.raltavan.newclient.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltavan.newclient.util.UiUtils;

class WebViewPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs after every page. Any title or button the page set through the bridge before this
        // point is overwritten.
        if (activity.title != null) {
            activity.setTitle(activity.title);
            activity.setRightTitle("");
        } else {
            activity.setTitle("");
            activity.setRightTitle("");
        }
        // Page scripts wait for the WebViewJavascriptBridgeReady event before using the bridge. It
        // is fired here, once the document exists.
        activity.webView.loadUrl("javascript:var readyEvent = document.createEvent('Events'); readyEvent.initEvent('WebViewJavascriptBridgeReady'); document.dispatchEvent(readyEvent);");
        // Closes the loading dialog that loadUrl opened.
        UiUtils.dismissLoading();
        super.onPageFinished(view, url);
    }

    /**
     * Returning true keeps the WebView from loading the link. "tel:123" opens the dialer with
     * "tel:123". A bare "tel:" or "mailto:" is consumed and nothing opens. All other links take
     * the default path.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("weixin://wap/pay")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } else if (url.startsWith("tel:")) {
            String phone = url.substring("tel:".length());
            if (!TextUtils.isEmpty(phone)) {
                Uri uri = Uri.parse("tel:" + phone);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                activity.startActivity(intent);
            }
            return true;
        } else if (url.startsWith("mailto:")) {
            String mailto = url.substring("mailto:".length());
            if (!TextUtils.isEmpty(mailto)) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that can send email.
                intent.setType("message/rfc822");
                String[] addressers = {mailto};
                intent.putExtra(Intent.EXTRA_EMAIL, addressers);
                activity.startActivity(Intent.createChooser(intent, "选择发送邮件方式")); //向外发送邮件
            }
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}

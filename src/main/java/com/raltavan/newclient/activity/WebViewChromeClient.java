/*
 * Forwards page load progress to the activity's progress indicator.
 */
package com.raltavan.newclient.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // WebView reports 0 to 100, and Activity.setProgress takes 0 to 10000, so 50 becomes 5000.
        activity.setProgress(newProgress * 100);
    }
}

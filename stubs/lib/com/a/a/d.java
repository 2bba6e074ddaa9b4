package com.a.a;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

/** Stand-in for the obfuscated name of android-query's AjaxCallback: callback() is delivered as a(). */
public class d<T> extends AjaxCallback<T> {

    @Override
    public void callback(String url, T object, AjaxStatus status) {
        a(url, object, status instanceof e ? (e) status : new e(status));
    }

    public void a(String url, T object, e status) {
    }
}

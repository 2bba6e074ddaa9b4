package com.a.a;

import com.androidquery.callback.BitmapAjaxCallback;

/** Stand-in for the obfuscated name of android-query's BitmapAjaxCallback. */
public class f extends BitmapAjaxCallback {

    public static void h() {
        clearCache();
    }

    public f d(boolean rotate) {
        rotate(rotate);
        return this;
    }

    public f e(int fallback) {
        fallback(fallback);
        return this;
    }
}

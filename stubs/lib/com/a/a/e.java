package com.a.a;

import com.androidquery.callback.AjaxStatus;

/** Stand-in for the obfuscated name of android-query's AjaxStatus: g() is getCode(). */
public class e extends AjaxStatus {

    public e() {
    }

    public e(AjaxStatus source) {
        super(source.getCode(), source.getMessage());
    }

    public int g() {
        return getCode();
    }
}

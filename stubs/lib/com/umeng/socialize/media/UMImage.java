package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for Umeng share's image (the vendor SDK can't be had). */
public class UMImage {

    /**
     * Both arguments are ignored.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }
}

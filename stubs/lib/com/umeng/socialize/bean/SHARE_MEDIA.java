package com.umeng.socialize.bean;

/** Stand-in for Umeng share's platforms (the vendor SDK can't be had): the two the app offers. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}

package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's request base (the SDK isn't served here). */
public abstract class BaseReq {
}

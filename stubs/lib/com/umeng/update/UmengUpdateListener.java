package com.umeng.update;

/** Stand-in for Umeng update's listener: status 0 is "update available", 1 "no update". */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

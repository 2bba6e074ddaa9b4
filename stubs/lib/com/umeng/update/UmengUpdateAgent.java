package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update agent (the discontinued vendor service can't be had). Asked for an
 * update, it always answers "no update" (status 1) to the listener the app set.
 */
public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void silentUpdate(Context context) {
        if (listener != null) {
            listener.onUpdateReturned(1, null);
        }
    }

    public static void forceUpdate(Context context) {
        silentUpdate(context);
    }

    /**
     * Shows nothing in this stub; the SDK opens its update dialog.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}

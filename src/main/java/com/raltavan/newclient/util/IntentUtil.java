/*
 * Builds explicit intents for a target activity class, copying an optional Bundle into the extras,
 * and starts them from an Activity, a Context or a support Fragment. Every entry point goes
 * through buildIntent, so a null bundle just means no extras are added. The result variants pass
 * the request code on, so the result returns to the caller that started the activity.
 */
package com.raltavan.newclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class IntentUtil {
    public static void startActivityForResult(Activity activity, Class<?> cls,
                                              Bundle bundle, int requestCode) {
        Intent intent = buildIntent(activity, cls, bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivityWithExtras(context, cls, null);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls,
                                               Bundle bundle) {
        Intent intent = buildIntent(context, cls, bundle);
        context.startActivity(intent);
    }

    /**
     * The fragment's activity serves only as the context for the intent. Starting through the
     * fragment sends the result to the fragment's own onActivityResult, so the fragment should be
     * attached when this is called.
     */
    public static void startFragmentForResult(Fragment fragment,
                                              Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = buildIntent(fragment.getActivity(), cls, bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static Intent buildIntent(Context context, Class<?> cls,
                                      Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}

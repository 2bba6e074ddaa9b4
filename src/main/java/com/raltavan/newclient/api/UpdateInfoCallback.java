/*
 * LoginApi.checkUpdate uses this as the AQuery callback, so it runs once the update request
 * completes.
 */
package com.raltavan.newclient.api;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.base.ItemCallback;
import com.raltavan.newclient.base.ValueWrapper;
import com.raltavan.newclient.model.UpdateInfo;

// Parses the update info response and hands it to the callback
class UpdateInfoCallback extends AjaxCallback<String> {

    final LoginApi api;

    final ItemCallback callback;

    UpdateInfoCallback(LoginApi api, ItemCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void callback(String url, String json,
                                 AjaxStatus ajaxStatus) {
        // A non-null body is parsed into UpdateInfo and wrapped in a ValueWrapper, while a null
        // body, as after a failed request, reaches the callback as a null result. The first
        // argument is null in both cases, and a null callback makes both branches do nothing.
        if (json != null) {
            UpdateInfo model = UpdateInfo.getFromJson(json);
            if (callback != null) {
                ValueWrapper result = new ValueWrapper();
                result.value = model;
                callback.onItemAction(null, result);
            }
        } else {
            if (callback != null) {
                callback.onItemAction(null, null);
            }
        }
    }
}

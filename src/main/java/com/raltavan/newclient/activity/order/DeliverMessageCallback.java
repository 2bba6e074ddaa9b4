/*
 * Fetches the phrase list for DeliverMessageActivity. getResult calls BookingApi.getArticleList,
 * and onResult casts the reply to DeliverMessageModel and hands it to applyMessages.
 */
package com.raltavan.newclient.activity.order;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.BookingApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.DeliverMessageModel;

import java.util.ArrayList;

class DeliverMessageCallback extends ResultCallback {
    final DeliverMessageActivity activity;

    DeliverMessageCallback(DeliverMessageActivity activity) {
        this.activity = activity;
    }

    public DeliverMessageModel loadMessages() {
        return BookingApi.getInstance().getArticleList();
    }

    public void applyMessages(int code, String reason, DeliverMessageModel messageModel, AjaxStatus handler) {
        ArrayList<String> messages = messageModel.getList();
        // Clears and refills the activity's existing list rather than assigning a new one, so the
        // list object given to the adapter at setup is the one holding the data.
        // notifyDataSetChanged then redraws the rows.
        activity.messages.clear();
        activity.messages.addAll(messages);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(int code, String reason, Object result, AjaxStatus handler) {
        applyMessages(code, reason, (DeliverMessageModel) result, handler);
    }

    @Override
    public Object getResult() {
        return loadMessages();
    }
}

/*
 * Lets the user compose a message, helped by ready-made phrases loaded from the server. setupList
 * binds an adapter to the shared messages list and starts DeliverMessageCallback, which fills that
 * list. Tapping a phrase appends it to the edit text. The right-title button returns the text to
 * the caller under "messageContent" with result code 102.
 */
package com.raltavan.newclient.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeliverMessageActivity extends BaseAc implements AdapterView.OnItemClickListener {

    private ListView listView;
    private EditText editText;
    /**
     * Passed to the adapter at setup. DeliverMessageCallback refills this same list object in
     * place rather than replacing it.
     */
    ArrayList<String> messages;
    MessageAdapter adapter;

    private void findViews() {
        listView = query.id(R.id.activity_deliver_message_listView).getListView();
        editText = query.id(R.id.activity_deliver_message_editText).getEditText();
    }

    private void setupList(){
        messages = new ArrayList<String>();
        adapter = new MessageAdapter(this, R.layout.item_deliver_message, messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The request starts only after the adapter and list exist, because the callback clears
        // the list and notifies the adapter.
        query.request(new DeliverMessageCallback(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_deliver_message);
        setTitle("捎话");
        setRightTitle("完成");
        findViews();

        setupList();
    }

    @Override
    public void onRightIconClick() {
        String content = editText.getText().toString();

        Intent intent = new Intent();
        intent.putExtra("messageContent", content);
        // The text is returned even when it is empty.
        setResult(102, intent);

        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String message = messages.get(position);
        String content = editText.getText().toString();
        // Joins with a full-width semicolon. With "A" in the box, tapping "B" gives A；B; with an
        // empty box, the phrase simply replaces it.
        if(!"".equals(content)) {
            content += "；" + message;
        } else {
            content = message;
        }
        editText.setText(content);
    }

    class MessageAdapter extends BaseListAdapter<String, MessageAdapter.ViewHolder> {
        public MessageAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
        }

        @Override
        protected View bindView(int position, ViewHolder holder, String message, View view, ViewGroup parent) {
            holder.messageText.setText(message);
            return view;
        }

        @Override
        protected ViewHolder createViewHolder(View view, ViewHolder holder) {
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.messageText = (TextView)view.findViewById(R.id.item_deliver_message);
            return viewHolder;
        }

        public final class ViewHolder {
            public TextView messageText;
        }
    }
}

/*
 * Lists the logged-in customer's account records in a pull-to-refresh list. initViews creates
 * AccountListAdapter, wraps it in AccountListLoader and triggers the first refresh, which fills
 * the adapter page by page. It then attaches AccountItemClickListener, which opens the detail
 * screen for a tapped record. Each row shows the record's time, amount, subject type name and
 * business subject name.
 */
package com.raltavan.newclient.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.Account;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

/**
 * 账户记录
 */
public class AccountListActivity extends BaseAc {
    /**
     * This holds the AccountListLoader that pages records into adapter.
     */
    private PullListLoader<Account> listView;
    private AccountListActivity.AccountListAdapter adapter;

    private void bindItemClick() {
        query.id(R.id.pullable_list_view).getListView()
            .setOnItemClickListener(new AccountItemClickListener(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.common_xlistview);
        setTitle("账户记录");
        adapter = new AccountListAdapter(this);
        // The loader is given the same adapter, so the pages it loads appear in this list. refresh
        // starts loading right away.
        listView = new AccountListLoader(this, query, adapter);
        listView.refresh();
        // The click listener is attached to the pullable list view from the inflated layout.
        bindItemClick();
    }

    class AccountListAdapter extends
            BaseListAdapter<Account, AccountListActivity.AccountListAdapter.AccountItemViewHolder> {

        public AccountListAdapter(Context context) {
            super(context, R.layout.customer_account_item);
        }

        /**
         * The four holder views are filled from the account. convertView is returned as passed in.
         */
        @Override
        protected View bindView(int position, AccountItemViewHolder holder, Account account, View convertView,
                ViewGroup parent) {

            // 时间
            holder.createdAtView.setText(DataUtils.formatDateMinuteOrEmpty(account.getCreatedAt()));

            // 金额
            holder.amountView.setTextColor(0xffff545b);
            // The amount is formatted by DataUtils.formatMoney and shown with a yuan sign in
            // front.
            holder.amountView.setText("¥" + DataUtils.formatMoney(account.getAmount()));

            // 类型
            holder.subjectTypeView.setText(DataUtils.firstNonEmptyOrEmpty(account.getSubjectTypeName()));

            // 业务名称
            holder.businessSubjectView
                    .setText(DataUtils.firstNonEmptyOrEmpty(account.getBusinessSubjectName()));
            return convertView;
        }

        @Override
        protected AccountItemViewHolder createViewHolder(View itemView, AccountItemViewHolder recycledHolder) {
            // A new holder is built from itemView every time, and recycledHolder is not used.
            AccountItemViewHolder holder = new AccountItemViewHolder();
            holder.createdAtView = (TextView) itemView.findViewById(R.id.item_left_one_text_view);
            holder.subjectTypeView = (TextView) itemView.findViewById(R.id.item_left_two_text_view);
            holder.businessSubjectView = (TextView) itemView.findViewById(R.id.item_right_one_text_view);
            holder.amountView = (TextView) itemView.findViewById(R.id.item_right_two_text_view);
            return holder;
        }

        /** 列表项视图 */
        public final class AccountItemViewHolder {
            public TextView createdAtView;
            public TextView amountView;
            public TextView subjectTypeView;
            public TextView businessSubjectView;
        }
    }
}

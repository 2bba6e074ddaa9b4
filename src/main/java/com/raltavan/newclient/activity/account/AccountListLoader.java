/*
 * Supplies pages of account records to AccountListActivity's pull-to-refresh list. PullListLoader
 * calls loadPage with an offset and a limit, and this class asks CustomerAccountApi for that slice
 * of the logged-in user's default customer profile.
 */
package com.raltavan.newclient.activity.account;

import com.raltavan.newclient.api.CustomerAccountApi;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.Account;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

class AccountListLoader extends PullListLoader<Account> {
    final AccountListActivity activity;

    AccountListLoader(AccountListActivity activity, AppQuery query, BaseListAdapter<Account, ?> adapter) {
        super(query, adapter);
        this.activity = activity;
    }

    @Override
    protected BaseListModel<Account> loadPage(int offset, int limit) {
        // The profile code is read from UserSession on each page load, so every page follows the
        // user who is logged in at that moment.
        return CustomerAccountApi.getInstance().getCustomerOrders(UserSession.getLoginUser().getDefaultCustomerProfileCode(), offset, limit);
    }

}

/*
 * Supplies CardListActivity's list. Each page is requested from CardApi.getCardList for the
 * default customer profile code of the signed-in user, with the page number and size the pull list
 * asks for.
 */
package com.raltavan.newclient.activity.card;

import com.raltavan.newclient.api.CardApi;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Card;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

class CardListLoader extends PullListLoader<Card> {

    final CardListActivity activity;
    CardListLoader(CardListActivity activity, AppQuery aq, BaseListAdapter<Card, ?> adapter) {
        super(aq, adapter);
        this.activity = activity;
    }

    @Override
    protected BaseListModel<Card> loadPage(int page, int pageSize) {
        // UserSession.getLoginUser() is dereferenced on every page fetch, so a user must be signed in
        // while the list loads.
        return CardApi.getInstance().getCardList(UserSession.getLoginUser().getDefaultCustomerProfileCode(), page, pageSize);
    }
}

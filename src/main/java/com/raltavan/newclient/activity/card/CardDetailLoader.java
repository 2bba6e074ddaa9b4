/*
 * Supplies CardDetailActivity's list. Each requested page comes from CardApi.getCourseCardLogs
 * with the activity's current cardCode, mode "BY_CARD" and an empty final argument.
 * CourseCardLoader makes the same call with the card code and profile code swapped and mode
 * "BY_CUSTOM".
 */
package com.raltavan.newclient.activity.card;

import com.raltavan.newclient.api.CardApi;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.CourseCard;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

class CardDetailLoader extends PullListLoader<CourseCard> {

    final CardDetailActivity activity;

    CardDetailLoader(CardDetailActivity activity,AppQuery aq, BaseListAdapter<CourseCard, ?> adapter) {
        super(aq, adapter);
        this.activity = activity;
    }

    @Override
    protected BaseListModel<CourseCard> loadPage(int page, int pageSize) {
        return CardApi.getInstance().getCourseCardLogs(activity.cardCode, page, pageSize, "BY_CARD","");
    }
}

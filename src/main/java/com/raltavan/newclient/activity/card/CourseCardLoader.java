/*
 * Supplies CourseCardActivity's records through the same CardApi.getCourseCardLogs call
 * CardDetailLoader uses. Here it passes an empty card code, mode "BY_CUSTOM" and the signed-in
 * user's default profile code. UserSession must therefore hold a logged-in user whenever a page
 * loads.
 */
package com.raltavan.newclient.activity.card;

import com.raltavan.newclient.api.CardApi;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.CourseCard;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

class CourseCardLoader extends PullListLoader<CourseCard> {

    final CourseCardActivity activity;

    CourseCardLoader(CourseCardActivity activity,AppQuery aq, BaseListAdapter<CourseCard, ?> adapter) {
        super(aq, adapter);
        this.activity = activity;
    }

    @Override
    protected BaseListModel<CourseCard> loadPage(int page, int pageSize) {
        return CardApi.getInstance().getCourseCardLogs("", page, pageSize, "BY_CUSTOM", UserSession.getLoginUser().getDefaultCustomerProfileCode());
    }
}

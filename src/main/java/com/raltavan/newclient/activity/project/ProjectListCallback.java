/*
 * Loads one page of projects for ProjectListActivity and shows it in that activity's list.
 * getResult calls buildProjectQuery, which builds an OrderApi query from the activity's type,
 * category and page. onResult passes the response to handleProjectList, which either appends it
 * (load-more) or replaces the list (refresh). The callback reads and writes the activity's page,
 * loadingMore, adapter, refreshLayout and query fields directly, so the activity must set them up
 * before the request is made.
 */
package com.raltavan.newclient.activity.project;

import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.OrderApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;

import java.util.ArrayList;
import java.util.List;

class ProjectListCallback extends ResultCallback<BaseListModel<ProjectItem>> {

    final ProjectListActivity activity;

    ProjectListCallback(ProjectListActivity activity) {
        this.activity = activity;
    }

    public void handleProjectList(final int status, final String error, BaseListModel<ProjectItem> model, AjaxStatus handler) {
        // Both the refresh and load-more indicators are ended first, whatever the status, so a
        // failed request still stops the spinner; a non-zero status changes nothing else.
        activity.refreshLayout.refreshFinish(0);
        activity.refreshLayout.loadMoreFinish(0);

        if (status == 0) {
            // loadingMore chooses between appending a page and replacing the whole list.
            if (activity.loadingMore) {
                if (model.getLists() == null || model.getLists().isEmpty()) {
                    UiUtils.showToast(activity, "没有更多了");
                    // An empty page turns off pull-up, so no further pages are asked for until a
                    // refresh turns it back on.
                    activity.refreshLayout.setPullUpEnable(false);
                } else {
                    // page only advances when a non-empty page arrives. For example, after a
                    // refresh page is 2, the next load-more requests page 2, and a successful
                    // result sets page to 3.
                    activity.page++;
                    activity.adapter.notifyDataSetChanged();
                    // The new page is added to the adapter's current list and the combined list is
                    // handed back; if the adapter has no list yet, the page becomes the list.
                    List<ProjectItem> items = activity.adapter.getItems();
                    if (items != null) {
                        items.addAll(model.getLists());
                        activity.adapter.replaceItems(items);
                    } else {
                        activity.adapter.replaceItems(model.getLists());
                    }
                }
            } else {
                // A refresh turns pull-up back on in case an empty load-more had turned it off.
                activity.refreshLayout.setPullUpEnable(true);
                // A null model, a null list or an empty list all clear the adapter and show the
                // empty image.
                if (model == null || model.getLists() == null || model.getLists().isEmpty()) {
                    activity.adapter.replaceItems(null);
                    activity.query.id(R.id.list_empty_iv).getView().setVisibility(View.VISIBLE);
                } else {
                    // 下一次加载更多时请求第二页
                    activity.page = 2;
                    activity.adapter.replaceItems(model.getLists());

                    activity.query.id(R.id.list_empty_iv).getView().setVisibility(View.GONE);//隐藏空布局
                }
            }
        }
    }

    @Override
    public void onResult(int status, String error, BaseListModel<ProjectItem> model, AjaxStatus handler) {
        handleProjectList(status, error, model, handler);
    }

    @Override
    public BaseListModel<ProjectItem> getResult() {
        return buildProjectQuery();
    }

    /**
     * Every query sends exactly one status ("IN_DELIVERING") and one prize type ("NORMAL"), along
     * with the activity's current page and the login user's default company code.
     */
    public BaseListModel<ProjectItem> buildProjectQuery() {
        BaseListModel<ProjectItem> projectListModel;
        List<String> statuses = new ArrayList<>();
        statuses.add("IN_DELIVERING");
        List<String> prizeTypes = new ArrayList<>();
        prizeTypes.add("NORMAL");

        // Only type 1 takes the first branch, with an empty category and no types. Every other
        // value, including 0, takes the else branch, which reads activity.category, so category
        // must be set for those types.
        if (activity.type == 1) {
            projectListModel = OrderApi.getInstance().getCourseCardProjects("COURSE_TYPE", "COMPANY", UserSession.getLoginUser().getDefaultCompanyCode(), "", activity.page, statuses, "XIANSHIYOUHUI", null, prizeTypes);
        } else {//疗程卡(课程卡)
            List<String> types = new ArrayList<>();
            types.add("CIKA");
            projectListModel = OrderApi.getInstance().getCourseCardProjects("TWO_LEV", "COMPANY", UserSession.getLoginUser().getDefaultCompanyCode(), activity.category.getCode(), activity.page, statuses, "LIAOCHENGKA", types, prizeTypes);
        }
        return projectListModel;
    }
}

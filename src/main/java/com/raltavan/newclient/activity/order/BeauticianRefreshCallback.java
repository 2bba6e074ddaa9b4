/*
 * Reloads the first page of beauticians on pull-to-refresh. getResult requests page 1 at
 * presenter.pageSize, and onResult casts the answer to a list model. On stateCode 0 with a model,
 * it resets the presenter's page counter and, if the list has rows, puts them in both the activity
 * and the adapter. The refresh layout is told to finish in every case.
 */
package com.raltavan.newclient.activity.order;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Beautician;
import com.raltavan.newclient.view.pulltorefreshlayout.PullToRefreshLayout;

class BeauticianRefreshCallback extends ResultCallback {
    final SelectBeauticianActivity.BeauticianPullListener presenter;
    final PullToRefreshLayout refreshLayout;

    BeauticianRefreshCallback(SelectBeauticianActivity.BeauticianPullListener presenter, PullToRefreshLayout refreshLayout) {
        this.presenter = presenter;
        this.refreshLayout = refreshLayout;
    }

    public void onBeauticiansLoaded(int stateCode, String msg, BaseListModel<Beautician> model, AjaxStatus handler) {
        if (stateCode == 0
                && (model != null)) {
            // The counter is reset before the emptiness check, so even an empty first page puts
            // pageNumber back to 1.
            this.presenter.pageNumber = 1;
            // A null or empty list leaves the rows already shown in place instead of clearing
            // them.
            if (model.getLists() == null || model.getLists().size() == 0) {
            } else {
                // The same list goes to the activity and the adapter, so a tapped position in
                // BeauticianItemClickListener picks the row the user sees.
                presenter.activity.beauticians = model.getLists();
                presenter.adapter.setBeauticians(model.getLists());
                presenter.adapter.notifyDataSetChanged();
            }
        }
        // This runs on failure and on a null model too, so the pull indicator stops whatever the
        // response.
        this.refreshLayout.refreshFinish(0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int stateCode, String msg, Object model, AjaxStatus handler) {
        onBeauticiansLoaded(stateCode, msg, (BaseListModel<Beautician>) model, handler);
    }

    @Override
    public Object getResult() {
        return loadFirstPage();
    }

    @Override
    public int getRequestTag() {
        return -1;
    }

    public BaseListModel<Beautician> loadFirstPage() {
        // Always page 1, whatever pageNumber holds, so a refresh restarts paging from the top.
        return this.presenter.requestPage(1, this.presenter.pageSize);
    }
}

/*
 * Fetches the next page of beauticians for the pull listener. getResult asks the presenter for
 * page pageNumber at pageSize, and onResult casts the result back to a list model. When stateCode
 * is 0 and a model arrived, it hands the model's list to presenter.handleResult. Any other status,
 * or a null model, is dropped without a message.
 */
package com.raltavan.newclient.activity.order;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Beautician;

class BeauticianLoadMoreCallback extends ResultCallback {
    final SelectBeauticianActivity.BeauticianPullListener presenter;

    BeauticianLoadMoreCallback(SelectBeauticianActivity.BeauticianPullListener presenter) {
        this.presenter = presenter;
    }

    /**
     * A stateCode of 0 is the success case, as in the refresh callback; the list passed on may
     * itself be null or empty.
     */
    public void onMoreLoaded(int stateCode, String msg, BaseListModel<Beautician> model, AjaxStatus handler) {
        if (stateCode == 0
                && (model != null))
            this.presenter.handleResult(model.getLists());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int stateCode, String msg, Object model, AjaxStatus handler) {
        // The unchecked cast holds because getResult returns the BaseListModel<Beautician> from
        // loadNextPage.
        onMoreLoaded(stateCode, msg, (BaseListModel<Beautician>) model, handler);
    }

    @Override
    public Object getResult() {
        return loadNextPage();
    }

    @Override
    public int getRequestTag() {
        return -1;
    }

    public BaseListModel<Beautician> loadNextPage() {
        // pageNumber is read as it stands when the request runs; this callback never changes it.
        return this.presenter.requestPage(this.presenter.pageNumber, this.presenter.pageSize);
    }
}

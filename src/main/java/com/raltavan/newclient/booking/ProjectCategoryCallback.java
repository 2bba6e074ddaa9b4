/*
 * Fetches the project categories for a company. On status 0 it finishes the pull-to-refresh as
 * succeeded and has the fragment lay the categories out in pages; otherwise the refresh finishes
 * as failed.
 */
package com.raltavan.newclient.booking;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.OrderApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.CategoryList;
import com.raltavan.newclient.view.pulltorefreshlayout.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

class ProjectCategoryCallback extends ResultCallback<BaseListModel<CategoryList>> {
    final ProjectFragment fragment;

    final String companyCode;

    ProjectCategoryCallback(ProjectFragment fragment, String companyCode) {
        this.fragment = fragment;
        this.companyCode = companyCode;
    }

    public void onResult(int status, String errMsg, BaseListModel<CategoryList> result, AjaxStatus handler) {
        if (status == 0) {
            List<CategoryList> categories = result.getLists();
            // eight categories per page
            int categoryPageSize = categories.isEmpty() ? 0 : (categories.size() - 1) / 8 + 1;
            fragment.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            fragment.renderCategories(categoryPageSize, categories);
        } else {
            fragment.refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }

    @Override
    public BaseListModel<CategoryList> getResult() {
        return fetchCategories();
    }

    public BaseListModel<CategoryList> fetchCategories() {
        List<String> itemCodes = new ArrayList<>();
        // The CUSTOMER_PROFILE type and these three item codes are sent as given, together with
        // the company code from the constructor.
        itemCodes.add("NORMAL");
        itemCodes.add("COLLECTED");
        itemCodes.add("USED");
        return OrderApi.getInstance().getCategories("CUSTOMER_PROFILE", companyCode, itemCodes);
    }
}

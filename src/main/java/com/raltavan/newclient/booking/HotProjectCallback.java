/*
 * Fetches a company's course-card projects through OrderApi and shows them in the owning
 * ProjectFragment's grid, or an empty-state label and image when none come back. getResult
 * delegates to fetchHotProjects, and onResult casts its result to BaseListModel and passes it to
 * bindProjects. bindProjects writes straight into the fragment's views and gridView, and registers
 * the fragment itself as the click listener for the look-more link.
 */
package com.raltavan.newclient.booking;

import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.adapter.ProjectGridAdapter;
import com.raltavan.newclient.api.OrderApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.ProjectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the company's limited-time projects and binds them into ProjectFragment's grid.
 * companyCode is fixed at construction, so a new company needs a new callback.
 */
class HotProjectCallback extends ResultCallback {
    /**
     * Owner whose views, gridView and activity bindProjects uses. It also receives look-more
     * clicks.
     */
    final ProjectFragment fragment;
    final String companyCode;

    HotProjectCallback(ProjectFragment projectFragment, String companyCode) {
        super();
        fragment = projectFragment;
        this.companyCode = companyCode;
    }

    /**
     * Status 0 is success. Any other status takes the same empty-state path as a null or empty
     * list, and errMsg and handler are not used.
     */
    public void bindProjects(int status, String errMsg, BaseListModel<ProjectItem> result, AjaxStatus handler) {
        if (status == 0) {
            fragment.views.id(R.id.type_text).getTextView().setText("\u9650\u65F6\u4F18\u60E0");
            // The empty image is hidden first and shown again below only if the list turns out
            // empty.
            fragment.views.id(R.id.empty_image).getView().setVisibility(View.GONE);
            List list = result.getLists();
            // The adapter is replaced on every success before the list is checked, so an empty
            // result still replaces the previous grid content.
            fragment.gridView.setAdapter(new ProjectGridAdapter(fragment.getActivity(), R.layout.project_item, list, 1));
            if (list != null && !list.isEmpty()) {
                fragment.views.id(R.id.hot_project_rel).getView().setVisibility(View.VISIBLE);
                // Only more than three items reveal the look-more link: 4 items show it, 3 hide
                // it.
                if (list.size() > 3) {
                    fragment.views.id(R.id.look_more_text).getView().setVisibility(View.VISIBLE);
                    fragment.views.id(R.id.look_more_text).getView().setOnClickListener(fragment);
                } else {
                    // Hidden explicitly because an earlier load with more items may have made it
                    // visible.
                    fragment.views.id(R.id.look_more_text).getView().setVisibility(View.GONE);
                }
            } else {
                // hot_project_rel keeps whatever visibility it had before. Only the label and the
                // empty image change.
                fragment.views.id(R.id.type_text).getTextView().setText("\u6682\u65E0\u4F18\u60E0\u4FE1\u606F");
                fragment.views.id(R.id.empty_image).getView().setVisibility(View.VISIBLE);
            }
        } else {
            fragment.views.id(R.id.type_text).getTextView().setText("\u6682\u65E0\u4F18\u60E0\u4FE1\u606F");
            fragment.views.id(R.id.empty_image).getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(int status, String errMsg, Object result, AjaxStatus handler) {
        // Unchecked cast: whatever reaches onResult must be a BaseListModel or null.
        bindProjects(status, errMsg, (BaseListModel) result, handler);
    }

    @Override
    public Object getResult() {
        return fetchHotProjects();
    }

    /**
     * Only companyCode varies. The two one-element lists and the other arguments are fixed.
     */
    public BaseListModel<ProjectItem> fetchHotProjects() {
        ArrayList statuses = new ArrayList();
        statuses.add("IN_DELIVERING");
        ArrayList categoryStatuses = new ArrayList();
        categoryStatuses.add("NORMAL");
        // The empty string, the 1 and the null are passed as they are.
        return OrderApi.getInstance().getCourseCardProjects("COURSE_TYPE", "COMPANY", companyCode, "", 1, statuses, "XIANSHIYOUHUI", null, categoryStatuses);
    }

}

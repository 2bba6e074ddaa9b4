/*
 * Loads the course cards for ProjectSelectFragment. getResult calls fetchProjects, and onResult
 * casts the object and passes it to bindProjects.
 */
package com.raltavan.newclient.project.select;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.OrderApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.ProjectItem;

class ProjectSelectCallback extends ResultCallback {
    final ProjectSelectFragment owner;

    ProjectSelectCallback(ProjectSelectFragment owner) {
        this.owner = owner;
    }

    /**
     * On status 0, the owner's project list is replaced by the result's list, and a fresh adapter
     * over it is set on the owner's list view; any other status leaves the screen as it was.
     */
    public void bindProjects(int status, String msg, BaseListModel<ProjectItem> result, AjaxStatus handler) {
        if (status == 0) {
            owner.projects = result.getLists();
            // ProjectListAdapter is an inner class, so it is created through owner, which lets its
            // rows read the owner's selection.
            owner.adapter = owner.new ProjectListAdapter(owner.getActivity(), R.layout.item_select_project, owner.projects);
            owner.listView.setAdapter(owner.adapter);
            owner.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(int status, String msg, Object result, AjaxStatus handler) {
        // The result is expected to be the model returned by getResult.
        bindProjects(status, msg, (BaseListModel<ProjectItem>) result, handler);
    }

    @Override
    public Object getResult() {
        return fetchProjects();
    }

    public BaseListModel<ProjectItem> fetchProjects() {
        return OrderApi.getInstance().getCourseCards();
    }
}

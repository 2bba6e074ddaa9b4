/*
 * Loads two-level course cards for CompanyProjectFragment and shows them. getResult calls
 * fetchProjects, and onResult casts what it receives and passes it to bindProjects. bindProjects
 * writes the grouped map, a new ProjectAdapter and the list binding straight into the owner's
 * fields.
 */
package com.raltavan.newclient.project.select;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.adapter.ProjectAdapter;
import com.raltavan.newclient.api.OrderApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.ProjectItem;

import java.util.ArrayList;
import java.util.List;

class CompanyProjectCallback extends ResultCallback {
    final CompanyProjectFragment owner;

    CompanyProjectCallback(CompanyProjectFragment owner) {
        this.owner = owner;
    }

    /**
     * Acts only when status is 0 and a model came back; otherwise the owner keeps its previous map
     * and adapter.
     */
    public void bindProjects(int status, String msg, BaseListModel<ProjectItem> result, AjaxStatus handler) {
        if (status == 0 && result != null) {
            owner.projectMap = result.getMap();

            owner.adapter = new ProjectAdapter(owner.getActivity(), owner.projectMap);
            // The adapter is given the owner's current selection before it is attached, so it
            // holds that selection before the list first draws from it.
            owner.adapter.setSelectedItems(owner.selectedProjects);
            owner.adapter.setListener(owner);
            owner.views.id(R.id.group_list).adapter(owner.adapter);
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
        List<String> productTypes = new ArrayList<String>();
        productTypes.add("CIKA");
        return OrderApi.getInstance().getBookingCourseCards(productTypes, "TWO_LEV");
    }

}

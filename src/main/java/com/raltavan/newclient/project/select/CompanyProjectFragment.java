/*
 * Lets the user pick up to three company projects from a grouped list and broadcasts the picks.
 * The prior selection arrives in the arguments, and CompanyProjectCallback fills projectMap and
 * the adapter. Each tap from the adapter lands in onSelect, which edits selectedProjects, posts it
 * on the default EventBus and redraws the list.
 */
package com.raltavan.newclient.project.select;

import android.os.Bundle;
import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.adapter.ProjectAdapter;
import com.raltavan.newclient.base.BaseFragment;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.ArgsPack;
import com.raltavan.newclient.view.popup.PromptDialog;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CompanyProjectFragment extends BaseFragment implements ProjectAdapter.ProjectSelectListener {
    ProjectAdapter adapter;
    /**
     * 选中的项目或卡
     */
    List<ProjectItem> selectedProjects = new ArrayList<ProjectItem>();

    Map<String, List<ProjectItem>> projectMap;

    private void initData() {
        // Starts as an empty map so the field is set before the request's callback replaces it.
        projectMap = new HashMap<String, List<ProjectItem>>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedProjects = (List<ProjectItem>) bundle.getSerializable("selectedProject");
        }
    }

    private void loadProjects() {
        views.request(new CompanyProjectCallback(this));
    }

    @Override
    protected View createContentView(View parentView, Bundle savedInstanceState) {
        initData();
        loadProjects();
        return parentView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.company_project_fragment;
    }

    @Override
    public void onSelect(ProjectItem projectItem) {
        // Marks the item as type 2 before any add, so stored entries carry that type.
        projectItem.setType(2);
        if (projectItem.isSelected()) {
            for (Iterator<ProjectItem> it = selectedProjects.iterator(); it.hasNext(); ) {
                ProjectItem item = it.next();
                // Removes every entry that shares the item's code, duplicates included.
                if (item.getCode().equals(projectItem.getCode())) it.remove();
            }
        } else if (selectedProjects.size() == 3) {
            new PromptDialog(getActivity()).setDismissListener(new CompanyProjectClickListener(this)).show();
        } else {
            selectedProjects.add(projectItem);
        }

        EventBus.getDefault().post(new ArgsPack(0, selectedProjects));

        adapter.setSelectedItems(selectedProjects);
        adapter.notifyDataSetChanged();
    }
}

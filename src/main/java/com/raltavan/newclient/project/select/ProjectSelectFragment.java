/*
 * Lets the user pick up to three course cards from a single list and broadcasts the picks.
 * createContentView first finds the list view. bindData then sets the item listener, loads the
 * prior selection from the arguments and starts ProjectSelectCallback, which sets projects and the
 * adapter. Each tap goes to onItemClick, which edits selectedProjects, posts it on the default
 * EventBus and asks the adapter to redraw. bindView then recomputes every row's checked state from
 * that same list.
 */
package com.raltavan.newclient.project.select;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseFragment;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.ArgsPack;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.view.popup.PromptDialog;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjectSelectFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    ListView listView;
    ProjectListAdapter adapter;

    /**
     * Replaced by the callback with the fetched list; the adapter is built over that list.
     */
    List<ProjectItem> projects = new ArrayList<ProjectItem>();
    /* 选中的项目或卡 */
    private List<ProjectItem> selectedProjects = new ArrayList<ProjectItem>();

    private void initViews() {
        listView = views.id(R.id.activity_choose_project_listView).getListView();
    }

    private void bindData() {
        listView.setOnItemClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedProjects = (List<ProjectItem>) bundle.getSerializable("selectedProject");
        }
        views.request(new ProjectSelectCallback(this));
    }

    @Override
    protected View createContentView(View parentView, Bundle savedInstanceState) {
        // initViews must run first: bindData sets the item listener on listView, and the callback
        // later sets the adapter on it.
        initViews();
        bindData();
        return parentView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_card_project;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProjectItem projectItem = (ProjectItem) parent.getItemAtPosition(position);
        // Type 1 is set before any add, so the stored entry is one that isPreselected will match.
        projectItem.setType(1);
        // isSelected reflects the flag that bindView last wrote for this row.
        if (projectItem.isSelected()) {
            for (Iterator<ProjectItem> it = selectedProjects.iterator(); it.hasNext(); ) {
                ProjectItem item = it.next();
                // Removal matches on code only, so entries with the same code are dropped whatever
                // their type.
                if (item.getCode().equals(projectItem.getCode())) it.remove();
            }
        } else if (selectedProjects.size() == 3) {
            new PromptDialog(getActivity()).setDismissListener(new ProjectSelectClickListener(this)).show();
        } else {
            selectedProjects.add(projectItem);
        }
        EventBus.getDefault().post(new ArgsPack(0, selectedProjects));

        // No selection is passed to the adapter; rows read selectedProjects through isPreselected
        // when they redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * True when some non-null entry of selectedProjects has this item's code and type 1; an entry
     * of type 2 with the same code leaves the row unchecked.
     */
    private boolean isPreselected(ProjectItem projectItem) {
        boolean preselected = false;
        for (int j = 0; j < selectedProjects.size(); j++) {
            if (selectedProjects.get(j) != null) {
                if (projectItem.getCode().equals(selectedProjects.get(j).getCode())) {
                    if (selectedProjects.get(j).getType() != null && selectedProjects.get(j).getType() == 1) {
                        preselected = true;
                        break;
                    }
                }
            }
        }
        return preselected;
    }

    class ProjectListAdapter extends BaseListAdapter<ProjectItem, ProjectListAdapter.ProjectViewHolder> {

        public ProjectListAdapter(Context context, int layout, List<ProjectItem> items) {
            super(context, layout, items);
        }

        @Override
        protected ProjectViewHolder createViewHolder(View view, ProjectViewHolder viewHolder) {
            ProjectViewHolder holder = new ProjectViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.item_project_name_text_view);
            holder.durationText = (TextView) view.findViewById(R.id.item_duration_text_view);
            holder.selectIcon = (ImageView) view.findViewById(R.id.item_select_image_view);
            return holder;
        }

        @Override
        protected View bindView(int position, ProjectViewHolder viewHolder, ProjectItem data, View view,
                ViewGroup parent) {
            // The check also writes the flag back onto the item, which onItemClick reads on the
            // next tap.
            if (isPreselected(data)) {
                viewHolder.nameText.setTextColor(Color.parseColor("#b39851"));
                viewHolder.durationText.setTextColor(Color.parseColor("#b39851"));
                viewHolder.selectIcon.setBackgroundResource(R.mipmap.icon_checked);
                data.setSelected(true);
            } else {
                viewHolder.nameText.setTextColor(Color.parseColor("#222222"));
                viewHolder.durationText.setTextColor(Color.parseColor("#222222"));
                viewHolder.selectIcon.setBackgroundResource(R.mipmap.icon_uncheck);
                data.setSelected(false);
            }

            viewHolder.nameText.setText(DataUtils.firstNonEmptyOrEmpty(data.getObjName()));
            // For example, a course duration of 45 gives 45分钟.
            viewHolder.durationText.setText(DataUtils.firstNonEmptyOrEmpty(data.getCourseDuration()) + "分钟");
            return view;
        }

        public final class ProjectViewHolder {
            public TextView nameText;
            public TextView durationText;
            public ImageView selectIcon;
        }
    }
}

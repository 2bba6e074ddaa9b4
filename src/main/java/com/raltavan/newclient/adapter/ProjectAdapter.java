/*
 * Shows ProjectItems in an expandable list, one group per map key, with the map's values as child
 * rows. Every method that needs a group rebuilds the key list and indexes it by groupPosition.
 * Group order is therefore the map's iteration order, which must not change between calls. Rows
 * are drawn as selected by matching codes against selectedItems, and row clicks go through
 * ProjectClickListener to the listener. setSelectedItems must run before any row is drawn, because
 * isSelected reads the list without a null check.
 */
package com.raltavan.newclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.SingleTypeExpandableAdapter;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.DataUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProjectAdapter extends SingleTypeExpandableAdapter<String> {

    private Map<String, List<ProjectItem>> groups;

    /**
     * Package-private so that ProjectClickListener can read it when a click happens.
     */
    ProjectSelectListener listener;

    /**
     * Supplies the codes that count as selected, but only entries whose type is 2.
     */
    private List<ProjectItem> selectedItems;

    public interface ProjectSelectListener {
        void onSelect(ProjectItem project);
    }

    public ProjectAdapter(Context context, Map<String, List<ProjectItem>> groups) {
        super(context);
        this.groups = groups;
    }

    /**
     * Scans for a non-null entry with the same code and type 2. For example, with entries (A, type
     * 1) and (A, type 2), an item with code A skips the first entry and matches the second, giving
     * true. getCode() on the row item must be non-null.
     */
    private boolean isSelected(ProjectItem projectItem) {
        boolean isSelected = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i) != null) {
                if (projectItem.getCode().equals(selectedItems.get(i).getCode())) {
                    if (selectedItems.get(i).getType() != null && selectedItems.get(i).getType() == 2) {
                        isSelected = true;
                        break;
                    }
                }
            }
        }
        return isSelected;
    }

    @Override
    protected View decorateGroupView(int groupPosition, boolean isExpanded, View coverView, ViewGroup parent) {
        // Copies the keys into a list so that groupPosition can pick a key by index.
        Set<String> keySet = groups.keySet();
        if (keySet != null) {
            Iterator<String> it = keySet.iterator();
            List<String> dataList = new ArrayList<String>();
            while (it.hasNext()) {
                dataList.add(it.next());
            }
            setHeaderTitle(dataList.get(groupPosition));
            // Each group header shows only its key as the title, without the right button.
            hideRightButton();
        }
        return coverView;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Set<String> keySet = groups.keySet();
        int count = 0;
        if (keySet != null) {
            Iterator<String> it = keySet.iterator();
            List<String> dataList = new ArrayList<String>();
            while (it.hasNext()) {
                dataList.add(it.next());
            }
            // Throws if groupPosition is not below the number of keys. The count is the size of
            // that key's list.
            count = groups.get(dataList.get(groupPosition)).size();
        }
        return count;
    }

    public void setListener(ProjectSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedItems(List<ProjectItem> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // Unlike BillDetailAdapter, convertView is passed on, so a recycled row may come back and
        // is fully restyled below.
        convertView = getHolder(R.layout.item_select_project, convertView);
        Set<String> keySet = groups.keySet();
        List<String> dataList = new ArrayList<String>();
        if (keySet != null) {
            Iterator<String> it = keySet.iterator();
            while (it.hasNext()) {
                dataList.add(it.next());
            }
        }
        final ProjectItem projectItem = groups.get(dataList.get(groupPosition)).get(childPosition);
        viewFinder.id(R.id.item_project_name_text_view).text(DataUtils.firstNonEmptyOrEmpty(projectItem.getObjName()));
        // The duration, or an empty text, followed by the minutes unit.
        viewFinder.id(R.id.item_duration_text_view).text(DataUtils.firstNonEmptyOrEmpty(projectItem.getCourseDuration()) + "分钟");

        // Both branches set the colours and the icon, so a recycled row keeps none of its earlier
        // look. The branch result is also written onto the item with setSelected.
        if (isSelected(projectItem)) {
            viewFinder.id(R.id.item_project_name_text_view).getTextView().setTextColor(Color.parseColor("#b39851"));
            viewFinder.id(R.id.item_duration_text_view).getTextView().setTextColor(Color.parseColor("#b39851"));
            viewFinder.id(R.id.item_select_image_view).getImageView().setImageResource(R.mipmap.icon_checked);
            projectItem.setSelected(true);
        } else {
            viewFinder.id(R.id.item_project_name_text_view).getTextView().setTextColor(Color.parseColor("#222222"));
            viewFinder.id(R.id.item_duration_text_view).getTextView().setTextColor(Color.parseColor("#222222"));
            viewFinder.id(R.id.item_select_image_view).getImageView().setImageResource(R.mipmap.icon_uncheck);
            projectItem.setSelected(false);
        }

        // A new listener is created on every bind, so a click reports the item from this row's
        // latest bind.
        viewFinder.id(R.id.item_select_project).clicked(new ProjectClickListener(this, projectItem));

        return convertView;
    }

}

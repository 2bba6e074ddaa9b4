package com.raltavan.newclient.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltavan.newclient.activity.project.ProjectListActivity;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Opens ProjectListActivity for the tapped grid item, passed as the "data" extra.
 */
class ProjectItemClickListener implements AdapterView.OnItemClickListener
{

    final List items;
    final ProjectFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Bundle bundle = new Bundle();
        // The position indexes the list given at construction, so it must match the adapter's order.
        // Each item must be Serializable or the cast throws.
        bundle.putSerializable("data", (Serializable)items.get(position));
        IntentUtil.startActivityWithExtras(fragment.getActivity(), ProjectListActivity.class, bundle);
        UiUtils.slideInFromRight(fragment.getActivity());
    }

    ProjectItemClickListener(ProjectFragment projectFragment, List list)
    {
        fragment = projectFragment;
        items = list;
    }
}

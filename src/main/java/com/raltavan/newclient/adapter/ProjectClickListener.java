/*
 * Forwards a click on a project row to the owning adapter's listener, read when the click happens.
 * A listener set after binding still gets the click, and with none set the click is ignored.
 */
package com.raltavan.newclient.adapter;

import android.view.View;

import com.raltavan.newclient.model.ProjectItem;

class ProjectClickListener implements View.OnClickListener {

    final ProjectAdapter owner;

    final ProjectItem item;

    ProjectClickListener(ProjectAdapter adapter, ProjectItem item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSelect(item);
        }
    }
}

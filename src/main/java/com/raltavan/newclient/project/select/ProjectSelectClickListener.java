/*
 * Click listener whose every click opens a fresh PromptDialog on the owning fragment's activity;
 * ProjectSelectFragment passes it as the dismiss listener of its limit prompt.
 */
package com.raltavan.newclient.project.select;

import android.view.View;

import com.raltavan.newclient.view.popup.PromptDialog;

class ProjectSelectClickListener implements View.OnClickListener {
    final ProjectSelectFragment owner;

    ProjectSelectClickListener(ProjectSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new PromptDialog(owner.getActivity()).show();
    }
}

/*
 * Loads the detail of the project whose code the activity holds and binds it to the screen on
 * success.
 */
package com.raltavan.newclient.activity.project;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.OrderApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.ProjectItem;

 class ProjectDetailCallback extends ResultCallback<ProjectItem> {
	final ProjectDetailActivity activity;

	ProjectDetailCallback(ProjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public ProjectItem getResult() {
		return OrderApi.getInstance().getCardBrand(2, activity.code);
	}

	@Override
	public void onResult(int status, String msg, ProjectItem result, AjaxStatus handler) {
		// A non-zero status or a null result leaves the screen unbound, so the buy button stays
		// inert.
		if (status == 0 && result != null) {
			activity.bindProject(result);
		}
	}

}

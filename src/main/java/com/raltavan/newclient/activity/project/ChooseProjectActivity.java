/*
 * Lets the user pick projects under one of two tabs and returns the picked list to the caller. The
 * starting selection comes from the intent and is handed to each fragment as it is shown. An
 * ArgsPack event with code 0 replaces the selection and refreshes the count text. The right title
 * button returns the list with result code 101, or shows a toast if the list is empty.
 */
package com.raltavan.newclient.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.BaseFragment;
import com.raltavan.newclient.project.select.CompanyProjectFragment;
import com.raltavan.newclient.project.select.ProjectSelectFragment;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.ArgsPack;
import com.raltavan.newclient.util.UiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseProjectActivity extends BaseAc {
	private RadioGroup projectRadios;

	private FragmentManager fragmentManager;

	/**
	 * Starts empty so the done button and fragment arguments still work when the caller passes no
	 * extras.
	 */
	private List<ProjectItem> selectedProjects = new ArrayList<ProjectItem>();

	int projectType;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_choose_project);
		setTitle("选择项目");
		setRightTitle("完成");
		// Must run before showFragment, which needs the fragmentManager assigned here.
		initViews();
		initListeners();

		showFragment(101);// 默认选择项目

	}

	@SuppressWarnings("unchecked")
	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			// The caller's selection replaces the empty default, and the count text shows its
			// size; three items give 已选3项.
			selectedProjects = (List<ProjectItem>) bundle
					.getSerializable("selectedProject");
			query.id(R.id.select_project_count_text_view).text(
					"已选" + selectedProjects.size() + "项");
		}

		fragmentManager = getSupportFragmentManager();

		projectRadios = (RadioGroup) findViewById(R.id.project_list_radios);

	}

	private void initListeners() {
		projectRadios
				.setOnCheckedChangeListener(new ProjectTypeListener(this));

	}

	// 101: card projects, 102: shop projects
	public static Fragment createFragment(int category) {
		// A new fragment is created on every call, so switching tabs never reuses an earlier
		// instance.
		BaseFragment fragment = null;
		switch (category) {
		case 101:
			fragment = new ProjectSelectFragment();
			break;
		case 102:
			fragment = new CompanyProjectFragment();
			break;

		default:
			break;
		}
		return fragment;
	}

	void showFragment(int category) {

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		Fragment fragment = createFragment(category);

		Bundle bundle = new Bundle();
		// Each fragment shown receives the current selection, including picks reported by events
		// since the last switch.
		bundle.putSerializable("selectedProject",
				(Serializable) selectedProjects);
		fragment.setArguments(bundle);

		// replace removes whichever fragment was in the frame before.
		transaction.replace(R.id.customer_select_project_frame_layout, fragment);
		transaction.commit();
	}

	@Override
	public void onRightIconClick() {
		if (selectedProjects.size() == 0) {
			UiUtils.showToast(this, "还没有选择项目");
		} else {
			Intent data = new Intent();
			data.putExtra("selectedProject",
					(Serializable) selectedProjects);
			// The caller reads the list under the same "selectedProject" key used for the incoming
			// extras.
			setResult(101, data);
			finish();

		}
	}

	@SuppressWarnings({ "unchecked", "unused" })
	@Override
	public void onEventMainThread(ArgsPack event) {
		// Code 0 events carry the updated list as their first argument; events with other codes
		// are ignored.
		if (0 == event.getCode()) {
			selectedProjects = (List<ProjectItem>) event.getArgs()[0];
			query.id(R.id.select_project_count_text_view).text(
					"已选" + selectedProjects.size() + "项");
		}
	}
}

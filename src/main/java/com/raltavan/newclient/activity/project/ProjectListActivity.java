/*
 * Shows a pull-to-refresh grid of projects and opens ProjectDetailActivity with the tapped
 * project's code. The grid lists the category passed in the intent or, when "type" is 1, the
 * limited-time list. Loading goes through ProjectListCallback. A refresh resets page to 1 and
 * clears loadingMore, while load-more sets loadingMore and leaves page as it is.
 */
package com.raltavan.newclient.activity.project;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.adapter.ProjectGridAdapter;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.entity.EventBusEntity;
import com.raltavan.newclient.model.CategoryList;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.view.pulltorefreshlayout.PullToRefreshLayout;
import com.raltavan.newclient.view.pulltorefreshlayout.PullableGridView;

public class ProjectListActivity extends BaseAc implements AdapterView.OnItemClickListener,PullToRefreshLayout.OnPullListener {
	/**
	 * Pages start at 1, the value a refresh restores.
	 */
	int page = 1;
	ProjectGridAdapter adapter;
	private PullableGridView gridView;
	CategoryList category;
	PullToRefreshLayout refreshLayout;
	boolean loadingMore;
	/**
	 * 1 marks the limited-time list; any other value uses the intent's category.
	 */
	int type = 0;


	private void loadProjects() {
		query.request(new ProjectListCallback(this));
	}
	
	private void initViews() {
		refreshLayout = (PullToRefreshLayout) query.id(R.id.refresh_view).getView();
		gridView = (PullableGridView) query.id(R.id.project_list_grid_view).getView();
		refreshLayout.setOnPullListener(this);
		// The last adapter argument is 3 for the limited-time list and 2 otherwise.
		if(type == 1){
			adapter = new ProjectGridAdapter(this,R.layout.project_item,
					null,3);
		}else{
			adapter = new ProjectGridAdapter(this,R.layout.project_item,
					null,2);

		}

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_project_list);
		category = (CategoryList) getIntent().getSerializableExtra("data");
		// Must be read before initViews() below, which picks the adapter from it.
		type = getIntent().getIntExtra("type", 0);
		if(type == 1){
			setTitle("限时优惠");
		}else{
			// Only non-limited lists use the category, so the "data" extra is needed whenever type
			// is not 1.
			setTitle(category.getCategoryName());
		}
		initViews();
		loadProjects();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(EventBusEntity eventBusEntity) {
		if ("PAYSUCCESS".equals(eventBusEntity.getStatus())) {
			finish();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The position indexes the adapter's items directly, so the grid must show them in list
		// order.
		bundle.putString("code", adapter.getItems().get(position).getCode());
		IntentUtil.startActivityWithExtras(this, ProjectDetailActivity.class, bundle);
		UiUtils.slideInFromRight(this);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		page = 1;
		loadingMore = false;
		loadProjects();
	}


	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		loadingMore = true;
		loadProjects();
	}
}

/*
 * Shows the project home page: a banner image, a paged grid of project categories with indicator
 * dots, a project grid and, on load, a notice for a pending order. Creating the view wires the
 * views, then requests categories and projects for the user's default company, along with the
 * reminder orders. Pull-to-refresh repeats the category and project requests, and a Shop event
 * repeats them for that shop's company. Callback classes in this package receive the results and
 * work through the package-visible fields and renderCategories.
 */
package com.raltavan.newclient.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.activity.personal.HealthDetailActivity;
import com.raltavan.newclient.activity.project.ProjectDetailActivity;
import com.raltavan.newclient.activity.project.ProjectListActivity;
import com.raltavan.newclient.adapter.CategoryAdapter;
import com.raltavan.newclient.adapter.ProjectGridAdapter;
import com.raltavan.newclient.adapter.ViewPagerAdapter;
import com.raltavan.newclient.base.BaseFragment;
import com.raltavan.newclient.model.CategoryList;
import com.raltavan.newclient.model.Order;
import com.raltavan.newclient.model.Shop;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.TonchEventViewPager;
import com.raltavan.newclient.view.pulltorefreshlayout.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目分类Fragment
 */

public class ProjectFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshLayout.OnPullListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_main;
    }

    @Override
    protected View createContentView(View view, Bundle savedInstanceState) {
        // initViews must run first, because the request callbacks use refreshLayout,
        // categoryRadioGroup and bannerPager, which it assigns.
        initViews();
        loadCategories(UserSession.getLoginUser().getDefaultCompanyCode());
        loadRemindOrders();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_more_text:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                IntentUtil.startActivityWithExtras(getActivity(), ProjectListActivity.class, bundle);
                UiUtils.slideInFromRight(getActivity());
                break;
            case R.id.project_main_image:
                IntentUtil.startActivity(getActivity(), HealthDetailActivity.class);
                UiUtils.slideInFromRight(getActivity());
                break;

            default:
                break;
        }
    }

    /**
     * 订单通知
     */
    private void loadRemindOrders() {
        views.request(new ProjectRemindCallback(this));
    }

    /**
     * Package-visible so that the callbacks and listeners in this package can reach these views.
     */
    TonchEventViewPager bannerPager;

    RadioGroup categoryRadioGroup;

    PullToRefreshLayout refreshLayout;

    private List<View> categoryViews;

    GridView gridView;

    /**
     * Order states whose bookings are fetched as reminders.
     */
    String[] orderStatuses = new String[]{Order.BOOKING_TYPE_INIT, Order.BOOKING_TYPE_CONFIRMED, Order.BOOKING_TYPE_WAIT_SERVICE};

    private int currentIndex = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Only items with a code open the detail screen; taps on items without one are ignored.
        if (((ProjectGridAdapter) gridView.getAdapter()).getItems().get(position).getCode() != null) {
            bundle.putString("code", ((ProjectGridAdapter) gridView.getAdapter()).getItems().get(position).getCode());
            IntentUtil.startActivityWithExtras(getActivity(), ProjectDetailActivity.class, bundle);
            UiUtils.slideInFromRight(getActivity());
        }
    }

    private void initViews() {

        gridView = views.id(R.id.project_item_grid).getGridView();
        gridView.setOnItemClickListener(this);
        bannerPager = (TonchEventViewPager) views.id(R.id.project_classify_banner).getView();
        categoryRadioGroup = (RadioGroup) views.id(R.id.group_view).getView();
        categoryRadioGroup.setOnCheckedChangeListener(new ProjectCheckedListener(this));
        views.id(R.id.project_main_image).getView().setOnClickListener(this);
        views.id(R.id.project_main_image).getView().setFocusable(true);
        views.id(R.id.project_main_image).getView().setFocusableInTouchMode(true);
        views.id(R.id.project_main_image).getView().requestFocus();

        // The banner height is the screen width divided by 2.294; for example, 1080 px wide gives
        // 470 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((getActivity().getWindowManager().getDefaultDisplay().getWidth()) / 2.294));
        views.id(R.id.project_main_image).getImageView().setLayoutParams(layoutParams);
        refreshLayout = (PullToRefreshLayout) views.id(R.id.refresh_view).getView();
        refreshLayout.setOnPullListener(this);
    }

    /**
     * Splits the list, in order, into consecutive pages of eight, with the remainder on the last
     * page. For example, 19 items give pages of 8, 8 and 3, and an empty list gives no pages.
     */
    private List<List<CategoryList>> paginateCategories(List<CategoryList> list) {
        List<List<CategoryList>> pages = new ArrayList<>();
        List<CategoryList> page = new ArrayList<>();
        for (CategoryList cat : list) {
            page.add(cat);
            if (page.size() == 8) {
                pages.add(page);
                page = new ArrayList<>();
            }
        }
        if (page.size() != 0) {
            pages.add(page);
        }
        return pages;
    }

    /**
     * 每页一个分类网格，并添加对应的指示按钮
     */
    void renderCategories(int categoryPageSize, List<CategoryList> categories) {
        // Each call rebuilds the page views and the indicator buttons from scratch, so a refresh
        // replaces them rather than appending.
        categoryViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        categoryRadioGroup.removeAllViews();
        for (int i = 0; i < categoryPageSize; i++) {
            View view = inflater.inflate(R.layout.project_class_item, null);
            GridView gridView = (GridView) view.findViewById(R.id.grid_view);
            // categoryPageSize must not exceed the number of pages paginateCategories produces for
            // the same list, or get(i) fails; the callback's ceiling division gives the same
            // count.
            final List<CategoryList> subList = paginateCategories(categories).get(i);
            gridView.setAdapter(new CategoryAdapter(getActivity(), R.layout.item_project_class, subList));
            //设置分类的点击事件
            gridView.setOnItemClickListener(new ProjectItemClickListener(this, subList));
            categoryViews.add(view);
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setButtonDrawable(R.drawable.selector_circle_point);
            radioButton.setPadding(10, 0, 0, 0);
            // The tag holds the page index that ProjectCheckedListener reads to move the pager.
            radioButton.setTag(i);
            categoryRadioGroup.addView(radioButton);
        }
        // Checking the first dot notifies ProjectCheckedListener, which sets the pager to page 0.
        if (categoryRadioGroup.getChildCount() > 0) {
            ((RadioButton) categoryRadioGroup.getChildAt(0)).setChecked(true);
        }
        bannerPager.setAdapter(new ViewPagerAdapter(categoryViews));
        bannerPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Categories and the project grid are fetched by two separate requests with the same company
     * code.
     */
    private void loadCategories(String companyCode) {
        views.request(new ProjectCategoryCallback(this, companyCode));
        views.request(new HotProjectCallback(this, companyCode));
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadCategories(UserSession.getLoginUser().getDefaultCompanyCode());
    }

    /**
     * EventBus delivers posted Shop objects here on the main thread, because BaseFragment
     * registers every instance; the categories then reload for that shop's company.
     */
    public void onEventMainThread(Shop event) {
        if (event instanceof Shop) {
            loadCategories(event.getCompanyCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Lets the user pick a beautician from a paged grid of the default shop's staff in "NORMAL"
 * status. initViews shows the beautician passed as "Selected" in a header and wires grid taps,
 * avatar taps and a swipe listener on the header, then starts BeauticianPullListener. That
 * listener binds its own adapter to the refresh layout's grid, asks BeauticianApi for pages, and
 * appends each non-empty page. Refresh and load-more replies come back through
 * BeauticianRefreshCallback and BeauticianLoadMoreCallback.
 */
package com.raltavan.newclient.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RatingBar;

import com.raltavan.newclient.R;
import com.raltavan.newclient.api.BeauticianApi;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Beautician;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.BeauticianItemView;
import com.raltavan.newclient.view.pulltorefreshlayout.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectBeauticianActivity extends BaseAc{
    private GridView gridView;
    private BeauticianAdapter adapter;
    /**
     * Beautician passed in as "Selected". When it is null, the header keeps its layout defaults.
     */
    Beautician selectedBeautician;
    List<Beautician> beauticians;

    int touchDownY = 0;
    int touchUpY = 0;

    private void loadBeauticians() {
        // The listener gets a new adapter and binds it to the grid itself.
        new BeauticianPullListener(query, new BeauticianAdapter(this)).loadFirstPage();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_beautician);

        Bundle extras = this.getIntent().getExtras();

        if(extras != null) {
            selectedBeautician = (Beautician) extras.getSerializable("Selected");
            if(selectedBeautician != null) {
                // The avatar is requested at the ImageView's current width, with the default head
                // icon as fallback.
                query.id(R.id.selected_beautician_avatar).image(selectedBeautician.getAvatar(), true, false, query.id(R.id.selected_beautician_avatar).getImageView().getWidth(), R.mipmap.personal_my_head_default_icon);
                query.id(R.id.selected_beautician_name).text(selectedBeautician.getObjName());
                ((RatingBar)query.id(R.id.rating_bar).getView()).setRating((float) selectedBeautician.getAverageRank());
            }

        }

        gridView = (GridView) query.id(R.id.beautician_grid_view).getView();
        gridView.setOnItemClickListener(new BeauticianItemClickListener(this));
        query.id(R.id.selected_beautician_avatar).clicked(new BeauticianDetailClickListener(this));
        adapter = new BeauticianAdapter(this);

        query.id(R.id.selected_container).getView().setOnTouchListener(new SwipeDismissTouchListener(this));
        loadBeauticians();
    }

    public class BeauticianAdapter extends BaseAdapter {
        /**
         * Starts empty. setBeauticians replaces the list object, and addBeautician appends to
         * whichever list is current.
         */
        private List<Beautician> items = new ArrayList<>();
        public BeauticianAdapter(Activity activity) {
        }

        public Beautician getBeautician(int position) {
            return items.get(position);
        }

        public void addBeautician(Beautician beautician) {
            items.add(beautician);
        }

        public void setBeauticians(List<Beautician> beauticians) {
            items = beauticians;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getBeautician(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            BeauticianItemView itemView;
            // A recycled view is cast and reused, so every item view in this grid must be a
            // BeauticianItemView.
            if(view == null) {
                itemView = new BeauticianItemView(SelectBeauticianActivity.this);
            } else {
                itemView = (BeauticianItemView) view;
            }

            itemView.setText(getBeautician(position).getObjName());
            itemView.setAvatar(getBeautician(position).getAvatar());

            return itemView;
        }

    }

    public class BeauticianPullListener implements PullToRefreshLayout.OnPullListener {

        final SelectBeauticianActivity activity = SelectBeauticianActivity.this;
        final SelectBeauticianActivity.BeauticianAdapter adapter;
        private final PullToRefreshLayout refreshLayout;
        private final GridView gridView;
        private final AppQuery query;
        /**
         * Next page to request; 1 means no page has added rows yet.
         */
        int pageNumber = 1;
        /**
         * Page size of 16 rows.
         */
        int pageSize = 0x10;

        public BeauticianPullListener(AppQuery query, BeauticianAdapter adapter) {
            this.query = query;
            this.adapter = adapter;
            this.refreshLayout = (PullToRefreshLayout)query.id(R.id.refresh_view_layout).getView();

            // The grid is the layout's pullable view. If there is none, no adapter is attached,
            // but the pull listener is still registered.
            this.gridView = (GridView) refreshLayout.getPullableView();
            if(gridView != null) {
                gridView.setAdapter(adapter);
            }

            refreshLayout.setOnPullListener(this);
        }

        protected BaseListModel<Beautician> requestPage(final int pageNumber, final int pageSize) {
            return BeauticianApi.getInstance().getBeauticians("", "", UserSession.getLoginUser().getDefaultShopCode(), new String[] {"NORMAL"}, pageNumber, pageSize);
        }

        public void loadFirstPage() {
            this.onRefresh(refreshLayout);
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Each refresh goes through a BeauticianRefreshCallback that carries the layout which
            // triggered it.
            query.request(new BeauticianRefreshCallback(this, pullToRefreshLayout));
        }

        /**
         * Suppose the first load returns 16 items: pageNumber goes from 1 to 2, all 16 are
         * appended, and loadMoreFinish(0) is called. A later empty page keeps pageNumber, calls
         * loadMoreFinish(0) and shows a toast. An empty page while pageNumber is still 1 does
         * nothing at all.
         */
        protected void handleResult(List<Beautician> items) {
            if (items.size()>0) {
                pageNumber++;
                for(Beautician b : items){
                    adapter.addBeautician(b);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.loadMoreFinish(0);

            } else if(pageNumber != 1) {
                refreshLayout.loadMoreFinish(0);
                UiUtils.showToast(query.getContext(), "没有更多了！");
            }
        };

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Moves pageNumber from 1 to 2 before requesting more; once any page has added rows,
            // it is already past 1.
            if(pageNumber == 1) {
                pageNumber = 2;
            }
            query.request(new BeauticianLoadMoreCallback(this));

        }
    }
}

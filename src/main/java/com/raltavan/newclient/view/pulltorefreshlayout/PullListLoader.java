/*
 * The constructor binds the adapter and registers as the pull listener. refresh and the pull-down
 * gesture go through requestFirstPage, which resets page to 1 and replaces the items. The pull-up
 * gesture requests page + 1 and appends. Both requests finish the pull layout whatever the
 * outcome, so the content is never left shifted. Subclasses supply only loadPage; it is called
 * inside each request's getResult with the page number and pageSize.
 */
package com.raltavan.newclient.view.pulltorefreshlayout;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list into an adapter: binds the adapter to R.id.pullable_list_view, listens to
 * R.id.refresh_view, loads page 1 on refresh (replacing the items) and the next page on load-more
 * (appending them). Pages count from 1.
 */
public abstract class PullListLoader<T> implements PullToRefreshLayout.OnPullListener {

    protected final AppQuery query;
    protected final BaseListAdapter<T, ?> adapter;
    protected final PullToRefreshLayout refreshLayout;
    /** Last page loaded. */
    protected int page = 1;
    /** Rows per page; the server's default when a request sends none. */
    protected int pageSize = 10;

    public PullListLoader(AppQuery query, BaseListAdapter<T, ?> adapter) {
        this.query = query;
        this.adapter = adapter;
        query.id(R.id.pullable_list_view).adapter(adapter);
        // The result is null when the page has no refresh_view. Both requests then skip finishing,
        // and only the explicit refresh methods can load.
        refreshLayout = (PullToRefreshLayout) query.id(R.id.refresh_view).getView();
        if (refreshLayout != null) {
            refreshLayout.setOnPullListener(this);
        }
    }

    protected abstract BaseListModel<T> loadPage(int page, int pageSize);

    public void refresh() {
        // Uses tag 0, unlike the -1 sent by the pull gesture.
        requestFirstPage(refreshLayout, 0);
    }

    public void refresh(PullToRefreshLayout layout) {
        requestFirstPage(layout, 0);
    }

    /**
     * Same as refresh().
     */
    public void load() {
        refresh();
    }

    public void loadFirstPage() {
        refresh();
    }

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        requestFirstPage(layout, -1);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout layout) {
        // The next page number is fixed before the request is sent. page moves forward only when
        // that page brings rows: from page 3, a page with 10 rows sets page to 4, while an empty
        // page leaves it at 3 and shows "没有更多了".
        final int next = page + 1;
        query.request(new ResultCallback<BaseListModel<T>>() {
            @Override
            public BaseListModel<T> getResult() {
                return loadPage(next, pageSize);
            }

            @Override
            public void onResult(int status, String error, BaseListModel<T> model, AjaxStatus ajaxStatus) {
                if (status == 0 && model != null) {
                    if (model.getLists() != null && !model.getLists().isEmpty()) {
                        page = next;
                        // A new list is built from the current items plus the new page and then
                        // handed to replaceItems.
                        List<T> items = new ArrayList<T>();
                        if (adapter.getItems() != null) {
                            items.addAll(adapter.getItems());
                        }
                        items.addAll(model.getLists());
                        adapter.replaceItems(items);
                    } else {
                        UiUtils.showToast(query.getContext(), "没有更多了");
                    }
                }
                if (layout != null) {
                    // A non-zero status leaves the items and page unchanged and reports FAIL.
                    layout.loadMoreFinish(status == 0 ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
                }
            }

            @Override
            public int getRequestTag() {
                // Runs without the loading dialog, because the pull-up shows its own state.
                return -1;
            }
        });
    }

    /**
     * Loads page 1 and replaces the items with it; an empty page empties the list. tag -1 runs
     * without the loading dialog (the pull gesture shows its own state).
     */
    private void requestFirstPage(final PullToRefreshLayout layout, final int tag) {
        query.request(new ResultCallback<BaseListModel<T>>() {
            @Override
            public BaseListModel<T> getResult() {
                return loadPage(1, pageSize);
            }

            @Override
            public void onResult(int status, String error, BaseListModel<T> model, AjaxStatus ajaxStatus) {
                if (status == 0 && model != null) {
                    // Resets page so the next load-more asks for page 2.
                    page = 1;
                    // A null list from the server clears the adapter instead of keeping the old
                    // items.
                    adapter.replaceItems(model.getLists() != null ? model.getLists() : new ArrayList<T>());
                }
                if (layout != null) {
                    layout.refreshFinish(status == 0 ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
                }
            }

            @Override
            public int getRequestTag() {
                return tag;
            }
        });
    }
}

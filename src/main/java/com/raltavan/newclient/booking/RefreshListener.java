/*
 * Handles pulls on PersonalPageFragment's refresh_view. A pull-down reloads user info and a
 * pull-up loads nothing, and each reports success to the layout.
 */
package com.raltavan.newclient.booking;

import com.raltavan.newclient.R;
import com.raltavan.newclient.view.pulltorefreshlayout.PullToRefreshLayout;

class RefreshListener
    implements PullToRefreshLayout.OnPullListener
{

	final PersonalPageFragment fragment;

    @Override
    public void onLoadMore(PullToRefreshLayout pulltorefreshlayout)
    {
        ((PullToRefreshLayout)fragment.views.id(R.id.refresh_view).getView()).loadMoreFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pulltorefreshlayout)
    {
    	// refreshFinish is called here rather than from UserInfoCallback, so SUCCEED is reported
    	// whatever status the request ends with.
    	fragment.loadUserInfo();
        ((PullToRefreshLayout)fragment.views.id(R.id.refresh_view).getView()).refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    RefreshListener(PersonalPageFragment personalPageFragment)
    {
        fragment = personalPageFragment;
    }
}

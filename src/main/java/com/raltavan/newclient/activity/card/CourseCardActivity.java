/*
 * Shows the signed-in user's card usage records as a pull-to-refresh list with 10 dp gaps in the
 * background colour between rows. Taps go to CourseCardItemClickListener, which may open an
 * evaluation screen.
 */
package com.raltavan.newclient.activity.card;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.entity.EventBusEntity;
import com.raltavan.newclient.model.CourseCard;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

public class CourseCardActivity extends BaseAc {



    private PullListLoader<CourseCard> loader;
    /**
     * Package-private so CourseCardItemClickListener can read the loaded items by position.
     */
    CourseCardAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.common_xlistview);
        setTitle("划卡记录");
        adapter = new CourseCardAdapter(this);
        loader = new CourseCardLoader(this, query, adapter);
        loader.refresh();
        query.id(R.id.pullable_list_view).getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.bgColor)));
        query.id(R.id.pullable_list_view).getListView().setDividerHeight(UiUtils.dpToPx(this, 10.0F));
        query.id(R.id.pullable_list_view).getListView().setOnItemClickListener(new CourseCardItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Runs on the main thread for each event object. Only the "COMMENTSUCCESS" status refreshes
     * the list, which reloads each row's evaluation state. Calling equals on the constant also
     * handles a null status.
     */
    public void onEventMainThread(EventBusEntity event) {
        if ("COMMENTSUCCESS".equals(event.getStatus())) {
            loader.refresh();
        }
    }



}

/*
 * When a row of the beautician list is tapped, copies that beautician's avatar, name and average
 * rank into the header views of SelectBeauticianActivity. It then records the beautician as the
 * activity's selection, which the detail button and the swipe-to-close gesture both read.
 */
package com.raltavan.newclient.activity.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RatingBar;

import com.raltavan.newclient.R;

class BeauticianItemClickListener implements AdapterView.OnItemClickListener {
    final SelectBeauticianActivity activity;

    BeauticianItemClickListener(SelectBeauticianActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // The row position indexes activity.beauticians directly, so that list must hold the same
        // rows as the adapter; the refresh callback replaces both together. The avatar loads at
        // the view's current width, with the default head icon as fallback.
        activity.query.id(R.id.selected_beautician_avatar).image(activity.beauticians.get(position).getAvatar(), true, false,activity.query.id(R.id.selected_beautician_avatar).getImageView().getWidth(), R.mipmap.personal_my_head_default_icon);
        activity.query.id(R.id.selected_beautician_name).text(activity.beauticians.get(position).getObjName());
        ((RatingBar) activity.query.id(R.id.rating_bar).getView()).setRating((float) activity.beauticians.get(position).getAverageRank());
        // The selection is stored last, after the header views show the same beautician.
        activity.selectedBeautician = activity.beauticians.get(position);
    }
}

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

    /**
     * Shows the tapped beautician in the header and stores it as the selection, which both the
     * detail button and the swipe-up result read.
     */
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        activity.query.a(R.id.selected_beautician_avatar).a(activity.beauticians.get(position).getAvatar(), true, false,activity.query.a(R.id.selected_beautician_avatar).e().getWidth(), R.mipmap.personal_my_head_default_icon);
        activity.query.a(R.id.selected_beautician_name).a((CharSequence) activity.beauticians.get(position).getObjName());
        ((RatingBar) activity.query.a(R.id.rating_bar).a()).setRating((float) activity.beauticians.get(position).getAverageRank());
        activity.selectedBeautician = activity.beauticians.get(position);
    }
}

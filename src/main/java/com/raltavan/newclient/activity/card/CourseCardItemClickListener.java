/*
 * Opens EvaluationActivity for a tapped usage record only when the record has both isShow and
 * isComment set, the same pair that makes CourseCardAdapter show "去评价". The record's code and
 * course card name go in as the "code" and "name" extras. Any other tap does nothing.
 */
package com.raltavan.newclient.activity.card;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltavan.newclient.activity.personal.EvaluationActivity;
import com.raltavan.newclient.util.IntentUtil;

class CourseCardItemClickListener implements AdapterView.OnItemClickListener {

    final CourseCardActivity activity;

    CourseCardItemClickListener(CourseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ( activity.adapter.getItems().get(position).isShow() && activity.adapter.getItems().get(position).isComment() ){
            Bundle bundles = new Bundle();
            bundles.putString("code", activity.adapter.getItems().get(position).getCode());
            bundles.putString("name", activity.adapter.getItems().get(position).getCourseCardName());
            IntentUtil.startActivityWithExtras(activity, EvaluationActivity.class, bundles);
        }
    }
}

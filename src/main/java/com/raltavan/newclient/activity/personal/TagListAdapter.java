/*
 * Builds one TextView per comment tag for the tag flow layout. Each view is inflated from
 * R.layout.tv against activity.tagLayout without being attached. A selected tag gets the main
 * color and the button background; an unselected tag gets grey text and the tag background.
 */
package com.raltavan.newclient.activity.personal;

import android.view.View;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.model.CommentsParamsMoudle;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.view.flowlayout.FlowLayout;
import com.raltavan.newclient.view.flowlayout.TagAdapter;

import java.util.List;

class TagListAdapter extends TagAdapter<CommentsParamsMoudle.TagOneBean> {
    final EvaluationActivity activity;

    /**
     * The raw List goes straight to the superclass, so its items must be TagOneBean objects or
     * getView fails when it is handed one.
     */
    TagListAdapter(EvaluationActivity activity, List contents) {
        super(contents);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, CommentsParamsMoudle.TagOneBean contentBean) {
        // Passing false keeps the view detached so the flow layout can add it itself, while
        // tagLayout still supplies the layout parameters.
        TextView tv = (TextView) activity.inflater.inflate(R.layout.tv, activity.tagLayout, false);
        tv.setText(DataUtils.firstNonEmptyOrEmpty(contentBean.getContent(), new Object[0]));
        if (contentBean.isSelected()) {
            tv.setTextColor(activity.getResources().getColor(R.color.main_color));
            tv.setBackgroundResource(R.drawable.textview_button_style_normal);
        } else {
            tv.setTextColor(activity.getResources().getColor(R.color.grey_text_color));
            tv.setBackgroundResource(R.drawable.evaluate_tag_style_normal);
        }
        return tv;
    }
}

/*
 * Reacts to star rating changes on the evaluation screen. For each whole rating from 1 to 5 it
 * clears the selected tags, rebuilds the tag flow from that rating's tag list in params, and sets
 * a matching label.
 */
package com.raltavan.newclient.activity.personal;

import android.widget.RatingBar;

import com.raltavan.newclient.R;
import com.raltavan.newclient.model.CommentsParamsMoudle;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final EvaluationActivity activity;
    final CommentsParamsMoudle params;

    RatingChangeListener(EvaluationActivity activity, CommentsParamsMoudle params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so 2.5 maps to case 2, and a rating of 0 leaves tags and label
        // unchanged. fromUser is not checked, so changes made in code also rebuild the tags.
        switch ((int) rating) {
            case 1:
                // Clearing first stops tags picked under the previous rating from being submitted
                // with the new one.
                activity.selectedTags.clear();
                activity.setupTagFlow(params.getTagOne());
                activity.query.id(R.id.rating_content_tv).getTextView().setText("不满意");
                break;
            case 2:
                activity.selectedTags.clear();
                activity.setupTagFlow(params.getTagTwo());
                activity.query.id(R.id.rating_content_tv).getTextView().setText("不太满意");
                break;
            case 3:
                activity.selectedTags.clear();
                activity.setupTagFlow(params.getTagThr());
                activity.query.id(R.id.rating_content_tv).getTextView().setText("一般般");
                break;
            case 4:
                activity.selectedTags.clear();
                activity.setupTagFlow(params.getTagFou());
                activity.query.id(R.id.rating_content_tv).getTextView().setText("非常满意");
                break;
            case 5:
                activity.selectedTags.clear();
                activity.setupTagFlow(params.getTagFiv());
                activity.query.id(R.id.rating_content_tv).getTextView().setText("超出预期");
                break;
        }
    }
}

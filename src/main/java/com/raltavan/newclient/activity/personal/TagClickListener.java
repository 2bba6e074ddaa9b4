/*
 * Toggles a comment tag when it is tapped in EvaluationActivity's TagFlowLayout. The tag bean's
 * selected flag drives its look, and its code is added to or removed from activity.selectedTags in
 * the same step, so the flag and the list stay in step. A sixth selection is refused with a toast.
 */
package com.raltavan.newclient.activity.personal;

import android.view.View;

import com.raltavan.newclient.model.CommentsParamsMoudle;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.view.flowlayout.FlowLayout;
import com.raltavan.newclient.view.flowlayout.TagFlowLayout;

class TagClickListener implements TagFlowLayout.OnTagClickListener {
    final EvaluationActivity activity;

    TagClickListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position,
                              FlowLayout parent) {
        // The adapter is a TagListAdapter built from TagOneBean items, which is what makes this
        // cast hold.
        CommentsParamsMoudle.TagOneBean tag = (CommentsParamsMoudle.TagOneBean) activity.tagLayout.getAdapter().getItem(position);
        if (tag.isSelected()) {
            tag.setSelected(false);
            activity.tagLayout.getAdapter().notifyDataChanged();
            // remove(Object) drops the first entry equal to this code.
            activity.selectedTags.remove(tag.getCode());
        } else {
            // At most five tags may be selected
            if (activity.selectedTags.size() < 5) {
                tag.setSelected(true);
                activity.tagLayout.getAdapter().notifyDataChanged();
                activity.selectedTags.add(tag.getCode());
            } else {
                UiUtils.showToast(activity, "最多选择5个标签");
            }
        }
        // Returning true reports the tap as handled.
        return true;
    }
}

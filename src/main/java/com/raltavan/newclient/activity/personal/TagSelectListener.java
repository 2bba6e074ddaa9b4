/*
 * Receives the positions of the selected tags from the tag flow layout; onTagsChanged leaves the
 * activity's state untouched.
 */
package com.raltavan.newclient.activity.personal;

import com.raltavan.newclient.view.flowlayout.TagFlowLayout;

import java.util.Set;

class TagSelectListener implements TagFlowLayout.OnTagSelectedListener {
    final EvaluationActivity activity;

    TagSelectListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagsChanged(Set<Integer> selectPosSet) {
    }
}

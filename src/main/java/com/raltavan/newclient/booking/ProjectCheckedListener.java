/*
 * Moves the category pager to the page index stored in the checked radio button's tag, which keeps
 * the indicator dots and the pager in step.
 */
package com.raltavan.newclient.booking;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class ProjectCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ProjectFragment fragment;

    ProjectCheckedListener(ProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        // The tag is the page index set in ProjectFragment.renderCategories.
        int id = (Integer) rb.getTag();
        fragment.bannerPager.setCurrentItem(id);
    }
}

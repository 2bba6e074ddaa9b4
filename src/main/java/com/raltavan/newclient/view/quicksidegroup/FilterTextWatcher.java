/*
 * Passes every edit of the filter box's text to SideGroupListView.filterByKeyword, so the list
 * refilters on each keystroke. The before and after callbacks do nothing.
 */
package com.raltavan.newclient.view.quicksidegroup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refilters the list as the filter box's text changes.
 */
class FilterTextWatcher implements TextWatcher {
    final SideGroupListView view;

    FilterTextWatcher(SideGroupListView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.filterByKeyword(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Scrolls the owning view's list to the first row of the side bar letter being touched, reading
 * its adapter and list fields directly.
 */
package com.raltavan.newclient.view.quicksidegroup;

class SideGroupTouchListener implements SideBar.OnTouchingLetterChangedListener {

    final SideGroupListView view;

    SideGroupTouchListener(SideGroupListView v) {
        view = v;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // 该字母首次出现的位置
        int position = view.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            view.listView.setSelection(position);
        }
    }
}

/*
 * setAdapter registers the layout as the adapter's change listener, clears the selection and
 * builds the views. onChanged rebuilds every tag view from scratch and gives each one a click
 * listener that holds its index. A tap goes through onTagTapped, which updates selectedPositions
 * and then notifies the listeners.
 */
package com.raltavan.newclient.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout whose children are the views of a TagAdapter. Tapping a tag toggles its position in
 * the selected set (and the view's selected state), reports the set to the select listener and
 * then the tap to the click listener. The adapter's views draw the items' own selection; the
 * selected set starts empty with each adapter.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;
    private final Set<Integer> selectedPositions = new HashSet<Integer>();
    private OnTagClickListener onTagClickListener;
    private OnTagSelectedListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // Registering first means any later notifyDataChanged on this adapter rebuilds this
        // layout.
        tagAdapter.setOnDataChangedListener(this);
        selectedPositions.clear();
        onChanged();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnTagSelectedListener listener) {
        onSelectListener = listener;
    }

    /**
     * Rebuilds the tag views from the adapter.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        // Reads tagAdapter without a null check, so this must run only after setAdapter. A rebuild
        // does not clear selectedPositions.
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            // The index is captured now, so after a rebuild the positions follow the adapter's new
            // order.
            tagView.setOnClickListener(new TagViewClickListener(i));
            addView(tagView);
        }
    }

    void onTagTapped(View view, int position) {
        // remove returns false when the position is absent, so one call toggles it. Example: with
        // {2}, tapping 2 leaves {} and the view unselected; tapping 5 then gives {5}.
        if (!selectedPositions.remove(position)) {
            selectedPositions.add(position);
        }
        view.setSelected(selectedPositions.contains(position));
        if (onSelectListener != null) {
            // The listener receives a copy, so changing it leaves the layout's own set untouched.
            onSelectListener.onTagsChanged(new HashSet<Integer>(selectedPositions));
        }
        if (onTagClickListener != null) {
            // The boolean returned by onTagClick is not used here.
            onTagClickListener.onTagClick(view, position, this);
        }
    }

    private class TagViewClickListener implements OnClickListener {
        private final int position;

        TagViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onTagTapped(v, position);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagSelectedListener {
        void onTagsChanged(Set<Integer> selectPosSet);
    }
}

/*
 * An ExpandableListView that keeps every group open. On each layout request, any group reported by
 * the adapter that is still collapsed is expanded before the normal layout pass.
 */
package com.raltavan.newclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class GroupListView extends ExpandableListView {

	public GroupListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GroupListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor, the one used for XML inflation, removes the group indicator.
		setGroupIndicator(null);
	}

	public GroupListView(Context context) {
		super(context);
	}

	public void requestLayout() {
		ExpandableListAdapter adapter = getExpandableListAdapter();
		if (adapter != null) {
			int count = adapter.getGroupCount();
			for (int i = 0; i < count; i++) {
				// Groups already open are skipped, so once all are expanded the loop changes
				// nothing.
				if (!isGroupExpanded(i))
					expandGroup(i);
			}
		}
		super.requestLayout();
	}
}

/*
 * A LinearLayout that fills itself with the project_item layout in both XML constructors, giving a
 * reusable project row.
 */
package com.raltavan.newclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.raltavan.newclient.R;

public class ProjectItemView extends LinearLayout {

	private Context context;

	public ProjectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		inflateItemLayout();
	}

	public ProjectItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		inflateItemLayout();
	}

	private void inflateItemLayout() {
		LayoutInflater inflater = LayoutInflater.from(context);

		// Inflating with this as parent but without attaching applies the layout's own params.
		// addView then attaches it as the only child.
		addView(inflater.inflate(R.layout.project_item, this, false));
	}
}

/*
 * A selectable list item that inflates a layout with an avatar image and a radio button. It
 * implements Checkable by forwarding isChecked, setChecked and toggle to that radio button, so the
 * button alone holds the check state. setAvatar loads an image URL into the avatar through
 * AppQuery, with a default head icon as fallback.
 */
package com.raltavan.newclient.view;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.AppQuery;

public class BeauticianItemView extends FrameLayout implements Checkable {

	private RadioButton nameButton;

	private final ImageView avatar;

	private final Context context;

	public BeauticianItemView(Context context) {
		super(context);
		this.context = context;

		inflate(context, R.layout.item_beautician_select, this);

		avatar = (ImageView) findViewById(R.id.beautician_avatar);
		nameButton = (RadioButton) findViewById(R.id.beautician_name);
	}

	public boolean isChecked() {
		return nameButton.isChecked();
	}

	public void setAvatar(String imageUrl) {
        // avatar.getWidth() is 0 until the view has been laid out, so the width handed to the
        // loader depends on when this is called.
        new AppQuery(context).id(avatar).image(imageUrl, true, false, avatar.getWidth(),
                R.mipmap.personal_my_head_default_icon);
	}

	public void setChecked(boolean checked) {
		nameButton.setChecked(checked);
	}

	/**
	 * 设置美容师名字
	 */
	public void setText(String text) {
		nameButton.setText(text);
	}

	public void toggle() {
		nameButton.toggle();
	}
}

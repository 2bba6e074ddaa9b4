/*
 * The base for full-screen popups over a translucent scrim. The constructor inflates the layout,
 * fills the screen, makes the popup focusable, and can register a click on the content that closes
 * the popup. show hides the keyboard and shows the popup at the bottom of the remembered anchor's
 * window. It first checks skipNextShow, which lets a subclass swallow one show request.
 */
package com.raltavan.newclient.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.util.UiUtils;

public class BasePopupWindow extends PopupWindow {
    protected Context context;
	protected AppQuery holder;
	/**
	 * When true, the next show call clears the flag and returns without showing anything.
	 */
	protected boolean skipNextShow;
	protected LayoutInflater inflater;
	protected View contentView;
	/**
	 * Only the first parent passed to show is kept; later calls reuse it whatever view they pass.
	 */
	private View anchorView;

	protected BasePopupWindow(Context context, int layoutId) {
		this(context, layoutId, true);
	}

	protected BasePopupWindow(Context context, int layoutId, boolean setDismissOnClickOutside) {
		super(context);

		this.context = context;
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(layoutId, null);

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);

		// A half-transparent black background that dims the screen behind the popup.
		ColorDrawable dw = new ColorDrawable(0x55000000);
		setBackgroundDrawable(dw);

		setFocusable(true);
		// Touches outside the popup close it unless setDismissOnClickOutside is false.
		setOutsideTouchable(setDismissOnClickOutside);
		setContentView(contentView);

		holder = new AppQuery(contentView);
		// This is skipped when setDismissOnClickOutside is false, so only the popup's own controls
		// can close it.
		if (setDismissOnClickOutside) holder.clicked(new BasePopupDismissListener(this));
	}

	public void show(View parent) {
		// The anchor is stored before the skip check, so even a skipped call fixes the anchor.
		if (anchorView == null) anchorView = parent;
		if (skipNextShow) {
			skipNextShow = false;
			return;
		}
		UiUtils.hideKeyboard(anchorView);
		showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		update();
	}

}

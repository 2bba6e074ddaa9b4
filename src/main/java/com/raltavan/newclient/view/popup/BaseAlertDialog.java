/*
 * The base for dialogs that show an inflated layout inside an AlertDialog. The constructor
 * inflates the layout once and wires btn_cancel through AppQuery. The AlertDialog is built lazily
 * on the first showDialog, and later calls just show it again. Subclasses can call setSize to size
 * the window from the screen's width and height, or call showBottom to dock it at full width.
 * dismiss relies on show having run first, because the dialog field is null until then.
 */
package com.raltavan.newclient.view.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.util.UserSession;

public abstract class BaseAlertDialog {
    protected Context context;
	protected AppQuery holder;
	protected AlertDialog dialog;
	protected LayoutInflater inflater;
	protected View contentView;

	/**
	 * A width ratio of 0 means showDialog leaves the window size alone; any positive value turns
	 * on applyLayout.
	 */
	protected float widthRatio = 0.0f;
	protected float heightRatio = 0.0f;
	/**
	 * This is read only when the AlertDialog is first created, so a value set after the first show
	 * has no effect.
	 */
	protected DialogInterface.OnDismissListener dismissListener;

	protected BaseAlertDialog(Context context, int layoutId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The layout is inflated with no parent. The same view instance is reused each time the
		// dialog is shown again.
		contentView = inflater.inflate(layoutId, null);
        holder = new AppQuery(contentView);
        holder.id(R.id.btn_cancel).clicked(new CancelListener(this));
	}

	public void show() {
		showDialog();
	}

	protected void setSize(float widthRatio, float heightRatio) {
		this.widthRatio = widthRatio;
		this.heightRatio = heightRatio;
	}

	private void applyLayout() {
		Window window = dialog.getWindow();
		int width = UserSession.getScreenWidth();
		int height = UserSession.getScreenHeight();
		// The height is used only when heightRatio is positive; for example, 1920 × 0.5 gives 960
		// pixels. Otherwise the height wraps the content.
		height = heightRatio > 0 ? (int) (height * heightRatio) : WindowManager.LayoutParams.WRAP_CONTENT;
		// For example, a 1080-pixel screen with a ratio of 0.7 gives 756 pixels.
		width = (int) (width * widthRatio);
		window.setLayout(width, height);
		// Clearing this flag lets the soft keyboard appear for text fields inside the dialog.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	protected void showDialog() {
		if (dialog == null) {
			// The content view and dismiss listener are installed only here, after the first show,
			// so the AlertDialog is created and configured only once.
			dialog = new AlertDialog.Builder(context).create();
			dialog.show();
			dialog.setContentView(contentView);
			dialog.setOnDismissListener(dismissListener);
		} else {
			dialog.show();
		}
		if (widthRatio > 0) {
			applyLayout();
		}
	}

	protected void showBottom() {
		// Zeroing the ratio makes showDialog skip applyLayout, so the bottom layout below is not
		// overwritten. The ratio stays zero afterwards.
		widthRatio = 0;
		showDialog();
		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setGravity(Gravity.BOTTOM);
	}

	public void dismiss() {
		dialog.dismiss();
	}

}

/*
 * Shared UI helpers kept in static state: one reused toast, one loading dialog with its view, the
 * cached screen size and the last debug message. showLoading builds the loading dialog with
 * MessageDialog.Builder around a custom view, and dismissLoading tears it down. The slide helpers
 * set activity transition animations and record a transition code on the app object, and
 * showDebugMessage posts a ToastRunnable to BackgroundExecutor.
 */
package com.raltavan.newclient.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.async.background.BackgroundExecutor;
import com.raltavan.newclient.R;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.BaseApp;
import com.raltavan.newclient.base.MyApplication;
import com.raltavan.newclient.view.hint.HintDialog;

public class UiUtils {

	private static Toast toast = null;

	private static MessageDialog loadingDialog = null;

	private static View loadingView = null;

	private static int screenWidth = 0;
	private static int screenHeight = 0;
	
	public static int dpToPx(Context context, float dp) {
		// Truncates toward zero, so 10dp at density 1.5 gives 15 and 1dp at density 0.75 gives 0.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * 获取window width
	 */
	public static int getWindowWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}
	
	public static int getCachedScreenWidth(Context context) {
		// Returns -1 for a null context; otherwise it measures once and keeps the width, which
		// requires the context to be an Activity for the cast in cacheScreenMetrics.
		if (context == null)
			return -1;
		if (screenWidth == 0)
			cacheScreenMetrics(context);
		return screenWidth;
	}

	/**
	 * 得到屏幕的宽和高
	 */
	private static void cacheScreenMetrics(Context context) {
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(localDisplayMetrics);
		screenWidth = localDisplayMetrics.widthPixels;
		screenHeight = localDisplayMetrics.heightPixels;
	}

	/**
	 * 显示加载进度条
	 */
	public static final void showLoading(Context context,
			CharSequence labelText) {
		try {
			// dismissLoading also sets loadingDialog to null, so the branch below runs on every
			// call and each call inflates a new view and dialog.
			dismissLoading();
			if (loadingDialog == null) {
				MessageDialog.Builder builder = new MessageDialog.Builder(
						context);
				loadingView = View.inflate(context, R.layout.loading_layout,
						null);
				// No message is set on the Builder, so create puts this view into the dialog body.
				builder.setCustomView(loadingView);
				ProgressBar bar = (ProgressBar) loadingView
						.findViewById(R.id.loading_progress_bar);
				bar.setIndeterminate(true);
				loadingDialog = builder.create();
				// The loading dialog cannot be closed with back; only dismissLoading removes it.
				loadingDialog.setCancelable(false);
			}
			TextView textView = (TextView) loadingView
					.findViewById(R.id.loading_msg);
			textView.setText(labelText);
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 关闭加载进度条
	 */
	public final static void dismissLoading() {
		try {
			// Clears the reference even when the dialog was not showing; if dismiss throws, the
			// exception is dropped and the reference is left as it is.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		} catch (Exception e) {
		}
	}

	public static void slideInFromLeft(Activity activity) {
			activity.overridePendingTransition(R.anim.anim_push_left_in,
					R.anim.anim_push_right_out);
			// Each slide helper stores its own code with the app object right after overriding the
			// pending transition.
			BaseApp.getApp(activity).setTransitionType(2);
	}

	public static void slideInFromRight(Activity activity) {
			activity.overridePendingTransition(R.anim.anim_push_right_in,
					R.anim.anim_push_left_out);
			BaseApp.getApp(activity).setTransitionType(0);
	}

	public static void slideInFromTop(Activity activity) {
			activity.overridePendingTransition(R.anim.anim_push_top_in,
					R.anim.fade_out);
			BaseApp.getApp(activity).setTransitionType(3);
	}

	public static void slideInFromBottom(Activity activity) {
			activity.overridePendingTransition(R.anim.anim_push_bottom_in,
					R.anim.fade_out);
			BaseApp.getApp(activity).setTransitionType(1);
	}

	public static void fadeInSlideOutBottom(Activity activity) {
		activity.overridePendingTransition(R.anim.fade_in,
			R.anim.anim_push_bottom_out);
	}

	/**
	 * 显示Toast提示
	 */
	public static void showToast(Context context, String msg) {
		// One toast is kept and reused, with its text replaced on later calls; it is always built
		// from the application context.
		if (toast == null) {
			toast = Toast.makeText(MyApplication.instance, msg,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	/**
	 * 隐藏软件盘
	 */
	public static void hideKeyboard(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) MyApplication.instance
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void setDrawableTop(Context c,TextView tv, int resid) {
		Drawable dra = c.getResources().getDrawable(resid);
		dra.setBounds(0, 0, dra.getMinimumWidth(),dra.getMinimumHeight());
		tv.setCompoundDrawables(null, dra, null,null);
	}
	
	private static String lastLogMessage;

	public static void showDebugMessage(String message) {
		if (AppConfig.debug) {
			// Only a message that differs from the previous one is shown, so a repeated
			// consecutive message shows once; null is ignored.
			if (message != null && !message.equals(lastLogMessage)) {
				lastLogMessage = message;
				BackgroundExecutor.execute(new ToastRunnable(message));
			}
		}
	}
	
	public static void showLogoutDialog(Activity activity) {
		HintDialog dialog = new HintDialog(activity, R.style.MyDialog, "确定退出登录吗？", "确定", "取消");
		dialog.show();
		// The listener is attached after show, and LogoutDialogListener receives the activity.
		dialog.setListener(new LogoutDialogListener(activity));
	}
}

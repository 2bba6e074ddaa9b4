package com.raltavan.newclient.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.raltavan.newclient.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities and fragments, so that logging out can close every screen.
 */
public class BaseApp extends Application {

	private final List<Activity> activities = new ArrayList<Activity>();
	private final List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private int transitionType;

	public static BaseApp getApp(Context context) {
		return (BaseApp) context.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		UserSession.init(this);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void addFragment(BaseFragment fragment) {
		fragments.add(fragment);
	}

	public void removeFragment(BaseFragment fragment) {
		fragments.remove(fragment);
	}

	public void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	/**
	 * 0 from the right, 1 from the bottom, 2 from the left, 3 from the top.
	 */
	public void setTransitionType(int transitionType) {
		this.transitionType = transitionType;
	}
}

package com.raltavan.newclient.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.util.ArgsPack;
import com.umeng.analytics.MobclickAgent;
import de.greenrobot.event.EventBus;

/**
 * Base of the screens: builds the view in initViews, runs the top bar (back on the left, a text or
 * icon action on the right, the title between) and subscribes the screen to the event bus.
 */
public abstract class BaseAc extends FragmentActivity {

	public AppQuery query;

	protected abstract void initViews(Bundle savedInstanceState);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		query = new AppQuery(this);
		BaseApp.getApp(this).addActivity(this);
		initViews(savedInstanceState);
		query.id(R.id.iv_lefticon).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		query.id(R.id.rl_right).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRightIconClick();
			}
		});
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		if (query != null) {
			query.id(R.id.title).text(title);
		}
	}

	public void setRightTitle(String text) {
		query.id(R.id.tv_righticon).text(text);
	}

	public void onRightIconClick() {
	}

	/**
	 * The default subscription, so every screen can register with the event bus.
	 */
	public void onEventMainThread(ArgsPack event) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		BaseApp.getApp(this).removeActivity(this);
		super.onDestroy();
	}
}

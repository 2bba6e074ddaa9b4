package com.raltavan.newclient.base;

/**
 * The application object; instance serves as the app's Context where no screen is at hand.
 */
public class MyApplication extends BaseApp {

	public static MyApplication instance;

	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
	}
}

/*
 * Static holder for app-wide session data, filled by init from the application: the SDK level,
 * screen size and density, and the login fields read from the loginData preferences. Other methods
 * read and write named SharedPreferences files on demand. loginData holds the user JSON, body info
 * keyed by the user's mobile number, and boolean flags, while payConfig and shopDate hold plain
 * strings. init must run before any other call, because every preference method goes through
 * appContext.
 */
package com.raltavan.newclient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.raltavan.newclient.base.BaseApp;
import com.raltavan.newclient.model.UserDetailModel;

import java.util.HashMap;

/**
 * User session helper
 * 
 */
public class UserSession {

	private static Context appContext;
	public static int sdkVersion;
	private static int screenWidth;
	private static int screenHeight;
	private static float density;
	
	
	private static int changeRole;

    private static String uid;
    private static String token;

	public static String getDownloadDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/com.salonclient";
	}

	public static void init(BaseApp baseApp) {
        sdkVersion = Build.VERSION.SDK_INT;
        appContext = baseApp;
        initScreenMetrics();
		loadLoginData();
	}

	/**
	 * Rounds to the nearest pixel: at density 2.0, 10.3 dp gives (int)(20.6 + 0.5) = 21. Until
	 * init has run, density is 0 and every result is 0.
	 */
	public static int dpToPx(float dpValue) {
		return (int) (dpValue * density + 0.5f);
	}

	private static void initScreenMetrics() {
		DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
	}

	/**
	 * If uid was stored as another type, getString throws ClassCastException and all of loginData
	 * is cleared. The token and role reads still follow and get their defaults from the emptied
	 * file.
	 */
	private static void loadLoginData() {
		SharedPreferences prefs = getLoginPrefs();
        try {
            uid = prefs.getString("uid", "");
        } catch(ClassCastException e) {
            clearLoginData();
        }
		token = prefs.getString("token", "");
		changeRole = prefs.getInt("change_role", 0);
	}
	
	private static SharedPreferences getLoginPrefs() {
		return appContext.getSharedPreferences("loginData",
                Context.MODE_PRIVATE);
	}

    /**
     * Resets the cached fields and erases every key in loginData, including the saved user, the
     * body info and the flags.
     */
    public static void clearLoginData() {
        uid = "";
        token = "";
		changeRole = 0;
        getLoginPrefs().edit().clear().commit();
    }

	
	/**
	 * 获取当前登录用户
	 * 
	 * @return 用户基本信息
	 */
	public static UserDetailModel getLoginUser() {
		// An empty string is passed when no user has been saved.
		return UserDetailModel.getFromJSONObject(getLoginPrefs().getString("login_user", ""));
	}

    /**
     * Overwrites the stored user JSON; passing null stores Gson's output for null.
     */
    public static void saveLoginUser(UserDetailModel user) {
		String userString = JsonUtil.toJson(user);
		getLoginPrefs().edit().putString("login_user", userString).commit();
	}
	/**
	 * Saves age, gender and height as a JSON object under the current user's mobile number, so
	 * each user keeps separate values. A login user must already be saved.
	 */
	public static void saveBodyInfo(int age,int gender,int height) {
		HashMap<String,Integer> map = new HashMap<String, Integer>();
		map.put("age",age);
		map.put("gender",gender);
		map.put("height",height);
		String info = new Gson().toJson(map);
		getLoginPrefs().edit().putString(getLoginUser().getMobile(),info).commit();
	}
	
	public static void setLoginFlag(String key, boolean value){
		// Stored under key, which getBooleanFlag reads; callers pass the login user's code.
		getLoginPrefs().edit().putBoolean(key,value).commit();
	}
	/**
	 * Returns false for a key that was never set.
	 */
	public static boolean getBooleanFlag(String key){
		if (getLoginPrefs() != null) {
			return getLoginPrefs().getBoolean(key, false);
		}
		return false;
	}
	/**
	 * Reads the JSON written by saveBodyInfo for the current user. When nothing was saved, the
	 * empty default is parsed and Gson returns null.
	 */
	public static HashMap<String,Integer> getBodyInfo(){
		String info =  getLoginPrefs().getString(getLoginUser().getMobile(), "");
		Gson gson = new Gson();
		HashMap<String,Integer> hashMap = gson.fromJson(info, new HashMapTypeToken().getType());
		return hashMap;
	}
	
	/**
	 * Stored in a separate payConfig file, so clearLoginData leaves these values untouched.
	 */
	public static void setPayConfig(String key,String value){
       appContext.getSharedPreferences("payConfig", Context.MODE_PRIVATE) .edit()  
                    .putString(key, value).commit();
	}
	
	public static String getPayConfig(String key,String defValue){
	   return appContext.getSharedPreferences("payConfig", Context.MODE_PRIVATE).getString(key, defValue);
	}
	
	/**
	 * 设置营业时间/时间开关
	 */
	public static void setShopDate(String key,String value){
		
		// Kept in its own shopDate file, which clearLoginData does not clear.
		appContext.getSharedPreferences("shopDate",Context.MODE_PRIVATE).edit().putString(key, value).commit();
		
	}
	
	/**
	 * 获取营业时间/时间开关
	 * 
	 * @return 用户营业时间设置
	 */
	public static String getShopDate(String key,String defValue){
		
		return appContext.getSharedPreferences("shopDate",Context.MODE_PRIVATE).getString(key, defValue);
		
	}
	
	

	/**
	 * Width and height are written only by initScreenMetrics during init, so they keep the values
	 * read at startup.
	 */
	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}
}

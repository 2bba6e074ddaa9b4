/*
 * Performs the login API call for LoginActivity and routes the user according to the returned
 * profile. getResult runs LoginApi.login with the activity's current mobile and password plus the
 * login type. onResult casts its result to UserDetailModel, the type getResult returns, and hands
 * it to onLoginResult. On success the user is saved to the session before any branch reads it back
 * through UserSession.getLoginUser.
 */
package com.raltavan.newclient.activity.login;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.activity.company.ChooseCompanyActivity;
import com.raltavan.newclient.api.LoginApi;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;

class LoginCallback extends ResultCallback {

    final LoginActivity activity;
    final Integer       type;

    LoginCallback(LoginActivity activity, Integer type) {
        this.activity = activity;
        this.type = type;
    }

    public UserDetailModel loginRequest() {
        return LoginApi.getInstance().login(activity.mobile, activity.password, type);
    }

    public void onLoginResult(int code, String msg, UserDetailModel userDetailModel, AjaxStatus responseHandler) {
        if (code == 0) {
            UserSession.saveLoginUser(userDetailModel);
            // Missing default company or customer profile with at least one company sets the login
            // flag false and opens ChooseCompanyActivity. Missing defaults with no companies (null
            // or empty list) open MainActivity with the flag false. Both defaults present open
            // MainActivity with the flag true.
            if ((userDetailModel.getDefaultCompanyCode() == null || userDetailModel.getDefaultCustomerProfileCode() == null) && userDetailModel.getCompanyList() != null && userDetailModel.getCompanyList().size() != 0) {
                UserSession.setLoginFlag(UserSession.getLoginUser().getCode(), false);
                IntentUtil.startActivity(activity, ChooseCompanyActivity.class);
            } else if ((userDetailModel.getDefaultCompanyCode() == null || userDetailModel.getDefaultCustomerProfileCode() == null) && (userDetailModel.getCompanyList() == null || userDetailModel.getCompanyList().size() == 0)) {
                UserSession.setLoginFlag(UserSession.getLoginUser().getCode(), false);
                IntentUtil.startActivity(activity, MainActivity.class);
            } else if (userDetailModel.getDefaultCompanyCode() != null && userDetailModel.getDefaultCustomerProfileCode() != null) {
                UserSession.setLoginFlag(UserSession.getLoginUser().getCode(), true);
                IntentUtil.startActivity(activity, MainActivity.class);
            }
            // The three branches cover every combination, so a successful login always navigates
            // before the login screen closes.
            activity.finish();
        } else {
            UiUtils.showToast(activity, userDetailModel.getErrMsg());
        }
    }

    @Override
    public void onResult(int code, String msg, Object result, AjaxStatus responseHandler) {
        onLoginResult(code, msg, (UserDetailModel) result, responseHandler);
    }

    @Override
    public Object getResult() {
        return loginRequest();
    }
}

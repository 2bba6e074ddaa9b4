/*
 * Hosts one screen with switchable login and register panels. Listeners in this package call back
 * into attemptLogin, attemptRegister and sendRegisterSms. These copy the input fields into the
 * package-visible mobile and password, which LoginCallback and RegisterCallback read when their
 * requests run. A saved session user triggers an automatic login at startup, and the 60-second SMS
 * countdown timer lives until onDestroy cancels it.
 */
package com.raltavan.newclient.activity.login;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.util.VerifyCodeTimer;

public class LoginActivity extends BaseAc {

    private ImageView titleImage;

    /**
     * 登录的手机号码
     */
    String mobile;
    /**
     * 登录的密码
     */
    String password;

    //手机验证码发送倒计时
    VerifyCodeTimer smsTimer;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_login);

        initViews();
        resizeTitleImage();
    }

    /**
     * LoginCallback reads mobile and password from this activity, so both must be set before
     * calling. type is 0 for the automatic login from a saved session and 1 for a manual login or
     * the login that follows registration.
     */
    void login(Integer type) {
        query.request(new LoginCallback(this, type));
    }

    /**
     * 设置图片的大小
     */
    private void resizeTitleImage() {
        titleImage = query.id(R.id.login_image_title).getImageView();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) titleImage.getLayoutParams();
        linearParams.width = UiUtils.getCachedScreenWidth(this);
        // Keeps a 75:53 width-to-height ratio; on a 1080-pixel screen the height is 1080 * 53 / 75
        // = 763 after integer division.
        linearParams.height = linearParams.width * 53 / 75;
        titleImage.setLayoutParams(linearParams);
    }

    private void initViews() {
        query.id(R.id.login_agreement_linear_layout).clicked(new AgreementClickListener(this));
        query.id(R.id.forget_password).clicked(new ForgetPasswordClickListener(this));
        // Prefills the fields from the saved user and reads them back trimmed, so login(0) sends
        // exactly those values without the checks in attemptLogin.
        if (UserSession.getLoginUser() != null) {
            query.id(R.id.login_et_mobile).text(UserSession.getLoginUser().getMobile());
            query.id(R.id.login_et_password).text(UserSession.getLoginUser().getPassword());
            mobile = query.id(R.id.login_et_mobile).getText().toString().trim();
            password = query.id(R.id.login_et_password).getText().toString().trim();
            login(0);
        }
        ((RadioGroup) query.id(R.id.login_switch).getView()).setOnCheckedChangeListener(new RegisterSwitchListener(this));
        TextView sendSmsTextView = query.id(R.id.get_sms_tv).getTextView();
        // A 60000 ms countdown ticking every 1000 ms, bound to the send-code label.
        smsTimer = new VerifyCodeTimer(60000, 1000);
        smsTimer.bind(sendSmsTextView, this);
        query.id(R.id.get_sms_tv).clicked(new SendSmsClickListener(this));
        query.id(R.id.register_tv).clicked(new RegisterClickListener(this));
        query.id(R.id.login_tv).text("登录").clicked(new LoginClickListener(this));
    }

    @Override
    protected void onDestroy() {
        smsTimer.cancel();
        super.onDestroy();
    }


    /**
     * Toasts the first failing check, in the order blank phone, phone format, blank password; only
     * when all pass does it call login(1). The trimmed values are stored even when a check fails.
     */
    final void attemptLogin() {
        mobile = query.id(R.id.login_et_mobile).getText().toString().trim();
        password = query.id(R.id.login_et_password).getText().toString().trim();

        if (DataUtils.isBlank(mobile)) {
            UiUtils.showToast(LoginActivity.this, "请输入手机号");
        } else if (!DataUtils.isValidPhone(mobile.trim())) {
            UiUtils.showToast(LoginActivity.this, "请输入正确的手机号");
        } else if (DataUtils.isBlank(password)) {
            UiUtils.showToast(LoginActivity.this, "请输入您的密码");
        } else {
            login(1);
        }
    }

    final void sendRegisterSms() {
        final String mobile = query.id(R.id.register_et_mobile).getText().toString();
        if (!DataUtils.isBlank(mobile)) {
            query.request(new SendSmsCallback(this, mobile));
        }
    }

    /**
     * mobile and password are stored before validation because RegisterCallback reads them from
     * this activity; only the SMS code is passed to it. These values are not trimmed.
     */
    final void attemptRegister() {
        mobile = query.id(R.id.register_et_mobile).getText().toString();
        final String code = query.id(R.id.register_et_sms).getText().toString();
        password = query.id(R.id.register_et_password).getText().toString();
        if (DataUtils.isBlank(mobile)) {
            UiUtils.showToast(this, "请输入手机号");
        } else {
            if (DataUtils.isBlank(code)) {
                UiUtils.showToast(this, "请输入您所受到的验证码");
            } else {
                if (DataUtils.isBlank(password)) {
                    UiUtils.showToast(this, "请输入密码");
                } else {
                    query.request(new RegisterCallback(this, code));
                }
            }
        }

    }
}

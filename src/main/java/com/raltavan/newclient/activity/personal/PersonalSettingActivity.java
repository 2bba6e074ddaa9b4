package com.raltavan.newclient.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.activity.WebViewActivity;
import com.raltavan.newclient.activity.personal.setting.AdviceActivity;
import com.raltavan.newclient.activity.personal.setting.ResetGenderActivity;
import com.raltavan.newclient.activity.personal.setting.ResetMyNameActivity;
import com.raltavan.newclient.activity.personal.setting.ResetPasswordActivity;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.util.AppConfig;
import com.raltavan.newclient.util.AppUtils;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.HeightSelectPopup;
import com.raltavan.newclient.view.popup.ButtonDialog;
import com.raltavan.newclient.view.popup.WheelDatePicker;
import com.raltavan.newclient.view.imagepick.CameraFiles;

import java.io.File;
import java.util.Date;

/**
 * Settings page for the logged-in user. It shows the avatar, name, mobile, birthday, height,
 * gender and health toggle read from UserSession, and onClick routes each row to a child page,
 * picker, popup or request. In onActivityResult, request 22 (a picked image path) and request 11
 * (the camera photo in photoFile) both start a crop that returns as request 33. Request 33 shows
 * the cropped bitmap and uploads it through AvatarUploadCallback. Child pages opened with request
 * 100 report back through result codes, and 101 and 103 update the name and gender labels. The
 * health toggle flips healthStatus locally and then sends HealthStatusCallback.
 */
public class PersonalSettingActivity extends BaseAc implements View.OnClickListener {
    /**
     * Replaced in initViews by the app's image directory.
     */
    String avatarPath = "";
    protected CameraFiles imagePicker;
    /**
     * The image to crop for request 11, replaced by the crop result's "file" extra before the
     * avatar upload.
     */
    File photoFile;
    /**
     * The stored user that the settings callbacks change and save; each reads it afresh first, since
     * the child pages store their own changes.
     */
    UserDetailModel userDetail = UserSession.getLoginUser();
    /**
     * A value of 1 shows the male label and 2 the female label; any other value leaves the label
     * as the layout set it.
     */
    private Integer gender;
    /**
     * 1 means the toggle is on. The click handler flips 0 to 1 and any other value to 0.
     */
    int healthStatus;
    int height;
    int birthdayType;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_setting);
        this.imagePicker = new CameraFiles(this);
        avatarPath = AppUtils.getImageDirectory();
        showUserInfo();
    }


    /**
     * Each field is read from UserSession.getLoginUser() directly rather than from the userDetail
     * field.
     */
    private void showUserInfo() {
        setTitle("个人中心");
        query.id(R.id.avatar).image(UserSession.getLoginUser().getAvatar(), false, true, query.id(R.id.avatar).getImageView().getWidth(), R.mipmap.personal_my_head_default_icon);

        query.id(R.id.activity_person_setting_userName_ll).clicked(this);
        query.id(R.id.activity_person_setting_sex_ll).clicked(this);
        query.id(R.id.activity_person_setting_birthday_ll).clicked(this);
        query.id(R.id.activity_person_setting_height_ll).clicked(this);
        query.id(R.id.activity_person_health_toggle_ll).clicked(this);
        query.id(R.id.activity_person_setting_resetPassword_ll).clicked(this);
        query.id(R.id.activity_person_setting_aboutUs_ll).clicked(this);
        query.id(R.id.activity_person_setting_feedback_ll).clicked(this);
        query.id(R.id.avatar_container).clicked(this);
        query.id(R.id.login_out).clicked(this);

        query.id(R.id.activity_person_setting_userName_tv).text(UserSession.getLoginUser().getUserName());
        query.id(R.id.activity_person_setting_mobile_tv).text(UserSession.getLoginUser().getMobile());
        query.id(R.id.birthday).text(DataUtils.formatDateOrEmpty(UserSession.getLoginUser().getBirthday()));
        // The stored height is shown with a "cm" suffix, with no unit conversion.
        query.id(R.id.height_text_view_person).text(UserSession.getLoginUser().getHeight() + "cm");
        gender = UserSession.getLoginUser().getGender();

        if (gender == 1) {
            query.id(R.id.activity_person_setting_gender_tv).text("男");
        } else if (gender == 2) {
            query.id(R.id.activity_person_setting_gender_tv).text("女");
        }
        healthStatus = UserSession.getLoginUser().getIsHealthy();
        if (healthStatus == 1) query.id(R.id.toggle_image_view).getImageView().setBackgroundResource(R.mipmap.toggle_on);
        else query.id(R.id.toggle_image_view).getImageView().setBackgroundResource(R.mipmap.toggle_off);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Extras are read only when data is non-null; only case 33 uses this bundle.
            Bundle bundle = data != null ? data.getExtras() : null;
            switch (requestCode) {
                case 22:
                    String path = data.getStringExtra("path");
                    // When the picker returned no path, no crop starts.
                    if (path != null) {
                        File file = new File(path);
                        // The crop's result comes back through this method as request 33.
                        AppUtils.clipImage(file, this.query, 33, 0);
                    }
                    break;
                // The cropped bitmap is decoded from CameraFiles.cropFile for display. photoFile
                // is then replaced by the "file" extra before the upload request is built.
                case 33:
                    if (data != null) {
                        this.query.id(R.id.avatar).getImageView().setImageBitmap(
                                BitmapFactory.decodeFile(CameraFiles.cropFile
                                        .getAbsolutePath()));
                        this.photoFile = (File) bundle.getSerializable("file");
                        query.request(new AvatarUploadCallback());
                    }
                    break;
                case 11:
                    // Crops photoFile, which must already point at the camera's output when this
                    // result arrives.
                    AppUtils.clipImage(this.photoFile, this.query,
                            33, 0);
                    break;
            }
        }
        // These checks run whatever the outcome of the RESULT_OK block. The name and gender pages
        // both use request 100, so the result code is what tells their replies apart.
        if (requestCode == 100 && resultCode == 101) {
            String newName = data.getStringExtra("newName");
            if (newName != null)
                query.id(R.id.activity_person_setting_userName_tv).text(newName);
        }
        if (requestCode == 100 && resultCode == 102) {
            data.getStringExtra("newPhone");
        }
        if (requestCode == 100 && resultCode == 103) {
            // If the extra is missing, the default of 2 shows the female label.
            gender = data.getIntExtra("gender", 2);
            if (gender == 1) {
                query.id(R.id.activity_person_setting_gender_tv).text("男");
            } else if (gender == 2) {
                query.id(R.id.activity_person_setting_gender_tv).text("女");
            }
        }
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        Intent it = null;
        switch (v.getId()) {
            case R.id.avatar_container:
                new ButtonDialog(this, "拍照", "从相册选择").setClickListener(new AvatarSourceClickListener(this)).show();
                break;
            case R.id.activity_person_setting_userName_ll:
                it = new Intent(this, ResetMyNameActivity.class);
                it.putExtra("flag", 0);
                startActivityForResult(it, 100);
                break;
            case R.id.activity_person_setting_sex_ll:
                bundle = new Bundle();
                bundle.putInt("gender", gender);
                IntentUtil.startActivityForResult(this, ResetGenderActivity.class, bundle, 100);
                UiUtils.slideInFromRight(this);
                break;
            case R.id.activity_person_setting_birthday_ll:
                int selectIndex = 3;
                // A user with no stored birthday starts the wheel at 1970-01-01.
                Date datePre = UserSession.getLoginUser()
                        .getBirthday() == null ? DataUtils.parseDateOnly("1970-01-01") : UserSession
                        .getLoginUser().getBirthday();
                // Only birthdayType 2 selects lunar mode. 0, 1 and any other value give false; for
                // example, 2 gives true and 1 gives false.
                boolean isLunar = UserSession.getLoginUser().getBirthdayType() != 0 ? UserSession.getLoginUser()
                        .getBirthdayType() == 2 ? true : false : false;
                final WheelDatePicker datePicker = new WheelDatePicker(this, datePre, selectIndex, isLunar);
                datePicker.setOnSelectListener(new BirthdayPickListener(this, datePicker)).show(v);
                break;
            case R.id.activity_person_setting_height_ll:
                final HeightSelectPopup heightPopup = new HeightSelectPopup(this);
                heightPopup.setConfirmListener(new HeightDialogListener(this, heightPopup));
                heightPopup.showAtBottom(v);
                break;
            case R.id.activity_person_health_toggle_ll:
                // The icon flips before the request is sent, so the new state shows at once, and
                // the request is built after healthStatus has already changed.
                if (this.healthStatus == 0) {
                    healthStatus = 1;
                    query.id(R.id.toggle_image_view).getImageView().setBackgroundResource(R.mipmap.toggle_on);
                } else {
                    healthStatus = 0;
                    query.id(R.id.toggle_image_view).getImageView().setBackgroundResource(R.mipmap.toggle_off);
                }
                query.request(new HealthStatusCallback(this));
                break;
            case R.id.activity_person_setting_resetPassword_ll:
                IntentUtil.startActivity(this, ResetPasswordActivity.class);
                UiUtils.slideInFromRight(this);
                break;
            case R.id.activity_person_setting_aboutUs_ll:
                bundle = new Bundle();
                // The about page opens in WebViewActivity from AppConfig.aboutUrl, with type 101
                // and a fixed title.
                bundle.putString("url", AppConfig.aboutUrl);
                bundle.putInt("type", 101);
                bundle.putString("title", "关于我们");
                IntentUtil.startActivityWithExtras(this, WebViewActivity.class, bundle);
                UiUtils.slideInFromRight(this);
                break;
            case R.id.activity_person_setting_feedback_ll:
                IntentUtil.startActivity(this, AdviceActivity.class);
                UiUtils.slideInFromRight(this);
                break;
            case R.id.login_out:
                UiUtils.showLogoutDialog(this);
                break;
            default:
                break;
        }
    }
}

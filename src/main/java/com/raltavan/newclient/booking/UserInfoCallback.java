/*
 * Fetches the user-center record for the logged-in user's code and writes it into
 * PersonalPageFragment: the userInfo field, the session's default codes and avatar, and the
 * profile, shop, balance and coupon views. getResult delegates to fetchUserCenter, and onResult
 * casts its result to UserCenterModel and passes it to bindUserInfo.
 */
package com.raltavan.newclient.booking;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.UserCenterApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.UserCenterModel;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UserSession;

class UserInfoCallback extends ResultCallback
{

    final PersonalPageFragment fragment;

    public void bindUserInfo(int status, String errMsg, UserCenterModel usercentermodel, AjaxStatus handler)
    {
        // On failure nothing changes, so userInfo and the views keep their previous values.
        if (status != 0)
            return;
        fragment.userInfo = usercentermodel;
        // Overwrites any defaults stored by PersonalPageFragment's shop handler with the server's
        // values and saves them.
        UserDetailModel userdetailmodel = UserSession.getLoginUser();
        userdetailmodel.setDefaultCompanyCode(usercentermodel.getCompanyCode());
        userdetailmodel.setDefaultCustomerProfileCode(usercentermodel.getCustomerProfileCode());
        userdetailmodel.setDefaultShopCode(usercentermodel.getShopCode());
        userdetailmodel.setAvatar(usercentermodel.getAvatar());
        UserSession.saveLoginUser(userdetailmodel);
        // AQuery loads the avatar with memory cache on and file cache off, at the view's current
        // width, falling back to the default icon.
        fragment.views.id(R.id.personal_page_head_avatar).image(usercentermodel.getAvatar(), true, false, fragment.views.id(R.id.personal_page_head_avatar).getImageView().getWidth(), R.mipmap.personal_my_head_default_icon);
        // A blank shop code leaves the sections as loadUserInfo set them, which means hidden if
        // the flag was false.
        if (!DataUtils.isBlank(usercentermodel.getShopCode()))
        {
            UserSession.setLoginFlag(UserSession.getLoginUser().getCode(), true);
            fragment.views.id(R.id.remain_container).visible();
            fragment.views.id(R.id.related_container).visible();
            fragment.views.id(R.id.switch_shop).visible();
        }
        // A blank name falls back to the same placeholder loadUserInfo uses.
        if (DataUtils.isBlank(usercentermodel.getShopName()))
            fragment.views.id(R.id.activity_personal_beautyParlor_name_tv).text("\u6682\u672A\u5173\u8054\u7F8E\u5BB9\u9662");
        else
            fragment.views.id(R.id.activity_personal_beautyParlor_name_tv).text(usercentermodel.getShopName());
        fragment.views.id(R.id.activity_person_phone_tv).text(usercentermodel.getMobile());
        fragment.views.id(R.id.activity_personal_page_name_tv).text(usercentermodel.getUserName());
        // The balance is shown by plain string conversion with no number formatting.
        fragment.views.id(R.id.remain_money_text_view).text((new StringBuilder()).append("").append(usercentermodel.getBalance()).toString());
        fragment.views.id(R.id.coupon_count_text_view).text((new StringBuilder()).append("\u5171").append(usercentermodel.getCoupon()).append("\u5F20").toString());
    }

    @Override
    public void onResult(int status, String errMsg, Object result, AjaxStatus handler)
    {
        bindUserInfo(status, errMsg, (UserCenterModel)result, handler);
    }

    @Override
    public Object getResult()
    {
        return fetchUserCenter();
    }

    public UserCenterModel fetchUserCenter()
    {
        // Keyed only by the login user's code, not by the stored default shop or company.
        return UserCenterApi.getInstance().getUserCenterInfo(UserSession.getLoginUser().getCode());
    }

    UserInfoCallback(PersonalPageFragment personalPageFragment)
    {
        super();
        fragment = personalPageFragment;
    }
}

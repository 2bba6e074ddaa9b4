/*
 * Sends a change-default-profile request for the chosen shop, using the shop's company code and
 * code and the activity's customerProfileCode. On success it stamps the profile code on the shop
 * and posts the shop on EventBus. The first time a user code gets here, it also rewrites the login
 * user's defaults, starts MainActivity and posts StatusFlag(true). Every success then finishes
 * ChooseShopActivity; a failure leaves it open.
 */
package com.raltavan.newclient.activity.shop;

import de.greenrobot.event.EventBus;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.activity.MainActivity;
import com.raltavan.newclient.api.ShopApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.event.StatusFlag;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.Shop;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UserSession;

class ShopSelectCallback extends ResultCallback<BaseModel> {

    final ChooseShopActivity activity;
    final Shop               shop;

    ShopSelectCallback(final ChooseShopActivity activity, Shop shop) {
        this.activity = activity;
        this.shop = shop;
    }

    public void handleShopSelected(int status, String error, BaseModel model, AjaxStatus handler) {
        if (status == 0) {
            // The profile code is set before posting, so subscribers get it, and it is read back
            // below as the new default customer profile code.
            shop.setProfileCode(activity.customerProfileCode);
            EventBus.getDefault().post(shop);

            // The session defaults are rewritten and MainActivity restarted only when
            // getBooleanFlag returns false for this user code. setLoginFlag then sets that code's
            // flag to true.
            if (!UserSession.getBooleanFlag(UserSession.getLoginUser().getCode())) {
                // The flag is set before the defaults are rewritten, so a second selection by the
                // same user skips this branch.
                UserSession.setLoginFlag(UserSession.getLoginUser().getCode(), true);

                // 更新用户信息
                final String companyCode = shop.getCompanyCode();
                final String code = shop.getCode();
                final String customerProfileCode = shop.getProfileCode();

                UserDetailModel user = UserSession.getLoginUser();
                user.setDefaultCompanyCode(companyCode);
                user.setDefaultCustomerProfileCode(customerProfileCode);
                user.setDefaultShopCode(code);

                // The updated user is saved before MainActivity is started and StatusFlag(true) is
                // posted.
                UserSession.saveLoginUser(user);

                // 重新加载美容店数据
                IntentUtil.startActivity(activity, MainActivity.class);
                EventBus.getDefault().post(new StatusFlag(true));
            }

            // This is reached on every success, whether or not the defaults branch ran.
            activity.finish();
        }
    }

    @Override
    public void onResult(int status, String error, BaseModel model, AjaxStatus handler) {
        handleShopSelected(status, error, model, handler);
    }

    @Override
    public BaseModel getResult() {
        return buildSelectRequest();
    }

    public BaseModel buildSelectRequest() {
        // The profile code sent is the one from the activity's intent, the same value that is
        // later stamped on the shop.
        return ShopApi.getInstance().changeDefaultProfile(shop.getCompanyCode(), shop.getCode(), activity.customerProfileCode);
    }
}

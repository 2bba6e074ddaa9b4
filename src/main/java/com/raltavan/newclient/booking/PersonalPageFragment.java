/*
 * Shows the logged-in user's personal center: avatar, name, phone, linked shop, balance, coupon
 * count and links to account screens. loadUserInfo hides the shop-dependent sections when the
 * session flag for the user's code is false, then issues a UserInfoCallback request, which fills
 * the views and stores the response in userInfo. Reloads happen on creation, on pull-to-refresh
 * through RefreshListener, and in the three onEventMainThread handlers. Clicks on the registered
 * views open activities with a slide-in transition; the switch-shop entry does nothing until
 * userInfo has been loaded.
 */
package com.raltavan.newclient.booking;

import android.os.Bundle;
import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.activity.account.AccountListActivity;
import com.raltavan.newclient.activity.card.CardListActivity;
import com.raltavan.newclient.activity.card.CourseCardActivity;
import com.raltavan.newclient.activity.company.ChooseCompanyActivity;
import com.raltavan.newclient.activity.coupon.CouponListActivity;
import com.raltavan.newclient.activity.order.MyOrderListActivity;
import com.raltavan.newclient.activity.personal.HealthDetailActivity;
import com.raltavan.newclient.activity.personal.PersonalSettingActivity;
import com.raltavan.newclient.activity.personal.personalaccount.RemainMoneyActivity;
import com.raltavan.newclient.activity.qrcode.MyQRCodeActivity;
import com.raltavan.newclient.activity.shop.ShopDetailActivity;
import com.raltavan.newclient.base.BaseFragment;
import com.raltavan.newclient.entity.EventBusEntity;
import com.raltavan.newclient.event.StatusFlag;
import com.raltavan.newclient.model.Shop;
import com.raltavan.newclient.model.UserCenterModel;
import com.raltavan.newclient.model.UserDetailModel;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.pulltorefreshlayout.PullToRefreshLayout;

public class PersonalPageFragment extends BaseFragment
    implements View.OnClickListener
{
	
	/**
	 * Null until the first successful UserInfoCallback. It is overwritten on each success, and
	 * switch_shop clicks are ignored while it is null.
	 */
	UserCenterModel userInfo;

    final void loadUserInfo()
    {
        // The flag keyed by the user's code decides whether shop-dependent sections show. When it
        // is false they are hidden and the shop name becomes a disabled placeholder. The true
        // branch only re-enables the name; UserInfoCallback makes the hidden sections visible
        // again when the response carries a shop code.
        if (!UserSession.getBooleanFlag(UserSession.getLoginUser().getCode()))
        {
            views.id(R.id.remain_container).gone();
            views.id(R.id.related_container).gone();
            views.id(R.id.switch_shop).gone();
            views.id(R.id.activity_personal_beautyParlor_name_tv).text("\u6682\u672A\u5173\u8054\u7F8E\u5BB9\u9662");
            views.id(R.id.activity_personal_beautyParlor_name_tv).enabled(false);
        } else
        {
            views.id(R.id.activity_personal_beautyParlor_name_tv).enabled(true);
        }
        // The request is issued in both branches, so an unlinked user still gets profile, phone
        // and balance filled in.
        views.request(new UserInfoCallback(this));
    }

    /**
     * Every view registered here routes to onClick. A new view needs a matching case there, or it
     * falls to default and does nothing.
     */
    private void bindClicks()
    {
        views.id(R.id.personal_page_head_avatar).clicked(this);
        views.id(R.id.activity_personal_beautyParlor_name_tv).clicked(this);
        views.id(R.id.remain_money_container).clicked(this);
        views.id(R.id.coupon_count_container).clicked(this);
        views.id(R.id.health_container).clicked(this);
        views.id(R.id.switch_shop).clicked(this);
        views.id(R.id.item_qr_code).clicked(this);
        views.id(R.id.item_card).clicked(this);
        views.id(R.id.item_account_record).clicked(this);
        views.id(R.id.item_my_order).clicked(this);
        views.id(R.id.item_huaka_record).clicked(this);
        views.id(R.id.to_related).clicked(this);
    }

    @Override
    protected View createContentView(View view, Bundle bundle)
    {
        bindClicks();
        ((PullToRefreshLayout)views.id(R.id.refresh_view).getView()).setOnPullListener(new RefreshListener(this));
        // Hidden because RefreshListener's onLoadMore only reports success without loading
        // anything.
        views.id(R.id.bottom_load).gone();
        loadUserInfo();
        return view;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_personal_page;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            break;

        case R.id.health_container: 
            IntentUtil.startActivity(getActivity(), HealthDetailActivity.class);
            UiUtils.slideInFromRight(getActivity());
            break;

        case R.id.switch_shop: 
            // Before userInfo has loaded, this falls through to break and nothing opens. Once
            // loaded, the current shop name, cover and company name go along as extras. The return
            // has the same effect as break.
            if (userInfo != null)
            {
                Bundle bundle = new Bundle();
                bundle.putString("shopName", userInfo.getShopName());
                bundle.putString("shopCover", userInfo.getShopCover());
                bundle.putString("companyName", userInfo.getCompanyName());
                IntentUtil.startActivityWithExtras(getActivity(), ChooseCompanyActivity.class, bundle);
                UiUtils.slideInFromRight(getActivity());
                return;
            }
            break;

        case R.id.personal_page_head_avatar: 
            IntentUtil.startActivity(getActivity(), PersonalSettingActivity.class);
            UiUtils.slideInFromRight(getActivity());
            break;

        case R.id.activity_personal_beautyParlor_name_tv: 
            IntentUtil.startActivity(getActivity(), ShopDetailActivity.class);
            UiUtils.slideInFromRight(getActivity());
            break;

        case R.id.remain_money_container: 
            IntentUtil.startActivity(getActivity(), RemainMoneyActivity.class);
            UiUtils.slideInFromRight(getActivity());
            break;

        case R.id.coupon_count_container: 
            IntentUtil.startActivity(getActivity(), CouponListActivity.class);
            UiUtils.slideInFromRight(getActivity());
            break;

        case R.id.item_qr_code: 
            IntentUtil.startActivity(getActivity(), MyQRCodeActivity.class);
            UiUtils.slideInFromRight(getActivity());
            break;

        // Opens the same screen as switch_shop but with no extras and no dependence on userInfo.
        case R.id.to_related: 
            IntentUtil.startActivity(getActivity(), ChooseCompanyActivity.class);
            UiUtils.slideInFromRight(getActivity());
            break;

        case R.id.item_card: 
            IntentUtil.startActivity(getActivity(), CardListActivity.class);
            UiUtils.slideInFromRight(getActivity());
            break;

        case R.id.item_account_record: 
            IntentUtil.startActivity(getActivity(), AccountListActivity.class);
            UiUtils.slideInFromRight(getActivity());
            break;

        case R.id.item_my_order: 
            IntentUtil.startActivity(getActivity(), MyOrderListActivity.class);
            UiUtils.slideInFromRight(getActivity());
            break;

        case R.id.item_huaka_record:
            IntentUtil.startActivity(getActivity(), CourseCardActivity.class);
            UiUtils.slideInFromRight(getActivity());
            break;
        }
    }

    public void onEventMainThread(StatusFlag statusflag)
    {
        // An enabled flag is stored before the reload so loadUserInfo takes the visible branch. A
        // disabled one leaves the stored flag as it is and only reloads.
        if (statusflag.enabled)
            UserSession.setLoginFlag(UserSession.getLoginUser().getCode(), true);
        loadUserInfo();
    }

    public void onEventMainThread(EventBusEntity eventbusentity)
    {
        // Only these two statuses trigger a reload. The constants are on the left, so a null
        // status is simply ignored.
        if ("RECHARGEPAYSUCCESS".equals(eventbusentity.getStatus()) || "PAYSUCCESS".equals(eventbusentity.getStatus()))
            loadUserInfo();
    }

    public void onEventMainThread(Shop shop)
    {
        // Only false for a null shop, which is then ignored.
        if (shop instanceof Shop)
        {
            String companyCode = shop.getCompanyCode();
            String shopCode = shop.getCode();
            String profileCode = shop.getProfileCode();
            // The shop's codes become the login user's defaults and are saved. UserInfoCallback
            // later overwrites these same three defaults from the server response.
            UserDetailModel userdetailmodel = UserSession.getLoginUser();
            userdetailmodel.setDefaultCompanyCode(companyCode);
            userdetailmodel.setDefaultCustomerProfileCode(profileCode);
            userdetailmodel.setDefaultShopCode(shopCode);
            UserSession.saveLoginUser(userdetailmodel);
            // The name shows at once from the event until the response replaces it with its shop
            // name or the placeholder.
            views.id(R.id.activity_personal_beautyParlor_name_tv).text(shop.getObjName());
            // Set before the reload so loadUserInfo keeps the shop name enabled.
            UserSession.setLoginFlag(UserSession.getLoginUser().getCode(), true);
            loadUserInfo();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

}

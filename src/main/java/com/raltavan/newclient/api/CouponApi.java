/*
 * Lists a customer profile's coupons and fetches one coupon with its logs. Both methods post a
 * parameter map through the inherited post and parse the JSON with Coupon factories.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Coupon;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.util.constants.StatusConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponApi extends HttpRequester {
    private static final CouponApi instance = new CouponApi();

    public static final CouponApi getInstance() {
        return instance;
    }

    /**
     * metaType, the parentType list and status come from the caller, while the couponType list is
     * fixed inside the method.
     */
    public BaseListModel<Coupon> getCouponList(int metaType, List<Integer> customerCouponTypes, String customerProfileCode, int page,
                                               int rows, List<String> status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("belongToPartyType", "CUSTOMER_PROFILE");
        params.put("belongToPartyCode", customerProfileCode);
        // status is put into the map as given, a null list included.
        params.put("status", status);
        params.put("cardMetaType", metaType);
        params.put("parentType",customerCouponTypes);
        // Seven StatusConstants values make up the couponType filter; callers cannot narrow it.
        List<Integer> couponTypes = new ArrayList<Integer>();
        couponTypes.add(StatusConstants.STEP_5_1);
        couponTypes.add(StatusConstants.STEP_5_2);
        couponTypes.add(StatusConstants.STEP_5_3);
        couponTypes.add(StatusConstants.STEP_4_1);
        couponTypes.add(StatusConstants.STEP_4_2);
        couponTypes.add(StatusConstants.STEP_4_3);
        couponTypes.add(StatusConstants.STEP_4_4);
        params.put("couponType", couponTypes);
        params.put("page", page);
        params.put("pageSize", rows);
        String result = post("/client/card/objCoupon/list", params);
        return Coupon.getListFromJson(result);
    }

    //优惠券详情
    public Coupon getCoupon(String code, int cardMetaType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("cardMetaType", cardMetaType);
        // The company code is the session user's default, not a parameter, and containLogs is
        // always sent as true.
        params.put("companyCode", UserSession.getLoginUser().getDefaultCompanyCode());
		params.put("containLogs",true);
        String result = post("/client/card/get", params);
        return Coupon.getFromJson(result);
    }

}

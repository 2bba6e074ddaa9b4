/*
 * Reads a customer's course cards and the consumption log of those cards. Both methods build a
 * parameter map that includes fixed status and type filters, post it through the inherited post,
 * and parse the JSON with Card or CourseCard. The log query reads the session's default shop code
 * whenever it is not queried by card.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Card;
import com.raltavan.newclient.model.Coupon;
import com.raltavan.newclient.model.CourseCard;
import com.raltavan.newclient.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardApi extends HttpRequester<Card> {
    private static final CardApi instance = new CardApi();

    public static final CardApi getInstance() {
        return instance;
    }

    public BaseListModel<Card> getCardList(String customerProfileCode, int page, int rows) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("belongToPartyType", "CUSTOMER_PROFILE");
        params.put("belongToPartyCode", customerProfileCode);
        // Five Coupon status constants are sent together, so cards in any of those states are
        // listed.
        List<String> status = new ArrayList<String>();
        status.add(Coupon.STATUS_NORMAL);
        status.add(Coupon.STATUS_USED);
        status.add(Coupon.STATUS_EXPIRED);
        status.add(Coupon.STATUS_REFUND);
        status.add(Coupon.STATUS_LOCKED);
        params.put("status", status);
        params.put("page", page);
        params.put("pageSize", rows);
        params.put("apiType", "BY_CUSTOMER_OF_TAOPARENT");
        // The type filter is sent under the key twoLeType and holds three Card constants;
        // courseCardType narrows further to LIAOCHENGKA and TAOKA.
        List<String> twoLeType = new ArrayList<String>();
        twoLeType.add(Card.TWO_LEV_TYPE_CIKA);
        twoLeType.add(Card.TWO_LEV_TYPE_SHIXIAOKA);
        twoLeType.add(Card.TWO_LEV_TYPE_TAOPARENT);
        params.put("twoLeType", twoLeType);
        List<String> courseCardType = new ArrayList<String>();
        courseCardType.add("LIAOCHENGKA");
        courseCardType.add("TAOKA");
        params.put("courseCardType", courseCardType);
        String result = post("/client/card/objCourseCard/list",
                params);
        return Card.getListFromJson(result);
    }

    //使用记录
    public BaseListModel<CourseCard> getCourseCardLogs(String cardCode, int page, int pagesize, String type, String customerCode) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only the exact string BY_CARD filters by card code; any other type filters by customer
        // code plus the session's default shop. A null type throws NullPointerException here
        // because equals is called on it.
        if(type.equals("BY_CARD")){
            params.put("objCourseCardCode", cardCode);
        }else{
            params.put("customCode",customerCode);
            params.put("shopCode",UserSession.getLoginUser().getDefaultShopCode());
        }
        params.put("apiType", type);
        List<String> status = new ArrayList<String>();
        status.add("NORMAL");
        status.add("CANCELED");
        params.put("status", status);
        // operateTypes is a single string, limiting the log to CONSUME_CARD entries whose status
        // is NORMAL or CANCELED.
        params.put("operateTypes", "CONSUME_CARD");
        params.put("page", page);
        params.put("pageSize", pagesize);
        String result = post(
                "/client/card/courseCardLog/list",
                params);
        return CourseCard.getListFromJson(result);
    }

}

/*
 * Carries the order and payment calls: creating an order, confirming it with coupons and accounts,
 * paying a bill, and listing the course cards, categories and card brands offered for purchase or
 * booking. Each method fills a new map, posts it to a fixed path through the inherited post, and
 * parses the JSON with a model factory. addOrder returns an AddOrderResult whose item type is what
 * confirmOrder takes, so an order is created before it is confirmed.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.entity.AccountsForPay;
import com.raltavan.newclient.entity.AddOrderItemEntity;
import com.raltavan.newclient.entity.CouponEntity;
import com.raltavan.newclient.model.AddOrderResult;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.CategoryList;
import com.raltavan.newclient.model.PayConfirm;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.util.constants.ShortConstants;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class OrderApi extends HttpRequester {
    private static final OrderApi instance = new OrderApi();

    public static OrderApi getInstance() {
        return instance;
    }

    public AddOrderResult addOrder(String consumerPartyType, String consumerPartyCode, String providerPartyType, String providerPartyCode, String cashierPartyType, String cashierPartyCode, String businessSubjectCode, String serviceOfferType, List<AddOrderItemEntity> itemEntityList) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("consumerPartyType", consumerPartyType);
        params.put("consumerPartyCode", consumerPartyCode);
        params.put("providerPartyType", providerPartyType);
        params.put("providerPartyCode", providerPartyCode);
        params.put("cashierPartyType", cashierPartyType);
        params.put("cashierPartyCode", cashierPartyCode);
        params.put("businessSubjectCode", businessSubjectCode);
        // currencyCode is fixed to RMB; no argument sets it.
        params.put("currencyCode", "RMB");
        params.put("serviceOfferType", serviceOfferType);
        params.put("items",itemEntityList);
        String jsonString = post("/client/orders/add",params);
        return AddOrderResult.getObjectFromJson(jsonString);
    }

    /**
     * pageSize is fixed at 10, so only page varies. synClient is always true.
     */
    public BaseListModel<ProjectItem> getCourseCardProjects(String apiType, String partyType, String partyCode,  String categoryCode, int page, List<String> status, String courseCardType, List<String> twoLevType, List<String> categoryStatus) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("apiType",apiType);
        params.put("belongToPartyType", partyType);
        params.put("belongToPartyCode", partyCode);
        // status and categoryStatus are two separate lists, both put in unchanged; page is the
        // only paging value the caller controls.
        params.put("status",status);
        params.put("page",page);
        params.put("pageSize",10);
        params.put("categoryCode", categoryCode);
        params.put("courseCardType",courseCardType);
        params.put("synClient",true);
        params.put("twoLevType",twoLevType);
        params.put("categoryStatus",categoryStatus);
        String jsonString = post("/client/card/courseCard/list",params);
        return ProjectItem.getListFromJson(jsonString);
    }

    public BaseListModel<CategoryList> getCategories(String belongToPartyType, String belongToPartyCode, List<String> status) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("belongToPartyType", belongToPartyType);
        params.put("belongToPartyCode", belongToPartyCode);
        params.put("status", status);
        String jsonString = post("/client/category/list",params);
        return CategoryList.getListFromJson(jsonString);
    }

    public BaseListModel<ProjectItem> getBookingCourseCards(List<String> twoTypes, String apiType) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The list is scoped to the session user's default company: cardMetaType is
        // ShortConstants.TWO, and only IN_DELIVERING cards of NORMAL categories with type
        // LIAOCHENGKA are asked for.
        params.put("cardMetaType", ShortConstants.TWO);
        params.put("belongToPartyType","COMPANY");
        params.put("belongToPartyCode", UserSession.getLoginUser().getDefaultCompanyCode());
        String[] status = {"IN_DELIVERING"};
        params.put("status",status);
        String[] categoryStatus = {"NORMAL"};
        params.put("categoryStatus",categoryStatus);
        params.put("courseCardType","LIAOCHENGKA");
        // page is sent as the string 1 and no pageSize is set, so only the first page is
        // requested.
        params.put("page","1");
        params.put("twoLevType",twoTypes);
        params.put("apiType",apiType);
        String jsonString = post("/client/booking/courseCard/list",params);
        // The reply is parsed with getMapListFromJson, not with the getListFromJson used by the
        // other course card lists.
        return ProjectItem.getMapListFromJson(jsonString);
    }

    public BaseModel payBill(String code, String cashierPartyType, List<AccountsForPay> accounts,String comments) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("billCode",code);
        params.put("cashierPartyType",cashierPartyType);
        params.put("accounts",accounts);
        // comments is sent as given, and the reply is parsed only as a BaseModel, so no bill data
        // is returned to the caller.
        params.put("comments",comments);
        String jsonString = post("/client/bill/pay",params);
        return BaseModel.getFormBaseModel(jsonString);
    }
    /**
     * orderSum is sent as a BigDecimal under gross, so it keeps its decimal precision. The items
     * come from an AddOrderResult and are sent under orderItemViewList.
     */
    public PayConfirm confirmOrder(String orderCode, String bookingCode,List<AddOrderResult.OrderItemViewListBean> items, List<CouponEntity> coupons, BigDecimal orderSum, List<AccountsForPay> accounts,String comments){

        HashMap<String,Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("bookingCode", bookingCode);
        params.put("orderItemViewList", items);
        params.put("coupons", coupons);
        params.put("gross", orderSum);
        params.put("accounts", accounts);
        params.put("comments",comments);
        String result = post("/client/orders/confirm",params);
        return PayConfirm.getObjectFromJson(result);
    }


    /**
     * Looks up one card brand by code and meta type and parses the reply as a single ProjectItem.
     */
    public ProjectItem getCardBrand(int metaType,String code){
        HashMap<String,Object> params = new HashMap<>();
        params.put("cardMetaType",metaType);
        params.put("code",code);
        String result = post("/client/cardBrand/getCardBrand",params);
        return ProjectItem.getObjectFromJson(result);
    }
    public BaseListModel<ProjectItem> getCourseCards(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("apiType","BY_CUSTOMER_OF_TAOPARENT");
        params.put("belongToPartyType","CUSTOMER_PROFILE");
        params.put("page",1);
        // A pageSize of 9999 with page 1 fetches the whole list in one request, as long as it
        // holds at most 9999 cards.
        params.put("pageSize",9999);
        // This put replaces the BY_CUSTOMER_OF_TAOPARENT value set above, since a HashMap keeps
        // one value per key, so BY_CUSTOMER_OF_TAOSUB is what gets sent.
        params.put("apiType","BY_CUSTOMER_OF_TAOSUB");
        String[] type = {"LIAOCHENGKA"};
        params.put("courseCardType",type);
        String twoLevType[] = {"CIKA"};
        // The type filter uses the key twoLeType here, as in CardApi, whereas the other course
        // card queries use twoLevType.
        params.put("twoLeType",twoLevType);
        String status[] = {"NORMAL"};
        params.put("status",status);
        // The owner is the session's default customer profile; no argument selects it.
        params.put("belongToPartyCode",UserSession.getLoginUser().getDefaultCustomerProfileCode());
        String result = post("/client/card/objCourseCard/list",params);
        return ProjectItem.getListFromJson(result);
    }
}

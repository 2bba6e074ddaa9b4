/*
 * Groups shop-related calls: switching the default customer profile, fetching one shop by code,
 * and listing a company's shops by status. Each builds a map, posts it to its path, and parses the
 * reply into BaseModel or Shop models.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.Shop;
import com.raltavan.newclient.util.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopApi extends HttpRequester{
	private static final ShopApi instance = new ShopApi();
	
	public static final ShopApi getInstance() {
        return instance;
    }

	/**
	 * 切换默认客户档案
	 */
	public BaseModel changeDefaultProfile(String companyCode,String shopCode,String customerProfileCode){
		Map<String, Object> param = new HashMap<>();
		// Requires a logged-in user. getLoginUser() is dereferenced with no null check, so calling
		// this with no session throws NullPointerException before any request is sent.
		param.put("loginAccountCode", UserSession.getLoginUser().getCode());
		param.put("customerProfileCode", customerProfileCode);
		param.put("companyCode", companyCode);
		param.put("shopCode", shopCode);
		return BaseModel.getFormBaseModel(post("/client/customer/changeDefaultProfile", param));
	}

	/**
	 * 获取门店
	 */
	public Shop getShop(String code){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("code", code);
		return Shop.getFromJson(post("/client/company/shop/get", param));
	}
	
	/**
	 * 门店列表
	 */
	public BaseListModel<Shop> getShopList(String companyCode, List<String> status){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("companyCode", companyCode);
		// Status is sent as a List here, while RoomApi sends its status filter as a String[].
		param.put("status", status);
		return Shop.getListFromJson(post("/client/company/shop/list", param));
	}
}

/*
 * Groups the booking calls: listing and fetching bookings, creating and cancelling one, reading
 * default booking data and reading an article list. Every method fills a fresh HashMap, posts it
 * to a fixed path through the inherited post, and parses the reply with a static factory on the
 * matching model. Several methods read the shop, company or customer profile code from
 * UserSession.getLoginUser(), so they depend on the session holding a login user when called.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.DeliverMessageModel;
import com.raltavan.newclient.model.Order;
import com.raltavan.newclient.model.OrderDetail;
import com.raltavan.newclient.model.OrderMainDefaultModel;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.UserSession;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BookingApi extends HttpRequester {
	private static final BookingApi instance = new BookingApi();

	public static BookingApi getInstance() {
		return instance;
	}

	/**
	 * The booking type goes out under the key getBookingType, not bookingType, and status is put
	 * in as the array itself.
	 */
	public BaseListModel<Order> getBookings(String bookingType,String customerProfileCode,String[] status,int page) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("customerProfileCode", customerProfileCode);
		params.put("status", status);
		params.put("page", page);
		params.put("getBookingType",bookingType);
		String jsonString = post("/client/clerk/booking/list", params);
		return Order.getListFromJson(jsonString);
	}

	/**
	 * The shop and customer profile come from the session, not from the arguments, so a booking is
	 * always made for the logged-in user's default shop and profile; bookingSource is fixed to
	 * app_c.
	 */
	public BaseModel addBooking(String clerkCode, int duration,Date startTime,String comments,List<ProjectItem> items){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("shopCode", UserSession.getLoginUser().getDefaultShopCode());
		params.put("clerkCode", clerkCode);
		params.put("duration", duration);
		params.put("startDate", startTime);
		params.put("customerProfileCode", UserSession.getLoginUser().getDefaultCustomerProfileCode());
		params.put("comments",comments);
		params.put("bookingSource", "app_c");
		params.put("projects",items);
		String jsonString = post("/client/booking/add", params);
		return BaseModel.getFormBaseModel(jsonString);
	}

	public OrderMainDefaultModel getClerkOrTimeWeek(String code){
		HashMap<String,Object> params = new HashMap<>();
		params.put("code",code);
		String jsonString = post("/client/clerk/clerkOrTimeWeek", params);
		return OrderMainDefaultModel.getFromJson(jsonString);
	}

	public OrderDetail getBookingDetail(String code){

		HashMap<String,Object> params = new HashMap<>();
		params.put("code",code);
		String jsonString = post("/client/booking/get",params);
		return OrderDetail.getBaseModelFromJson(jsonString);
	}

	/**
	 * Takes no arguments: the customer profile, shop and company codes all come from the session
	 * user.
	 */
	public OrderMainDefaultModel getBookingDefault(){

		HashMap<String,Object> params = new HashMap<>();
		params.put("customerProlfileCode",UserSession.getLoginUser().getDefaultCustomerProfileCode());
		params.put("shopCode",UserSession.getLoginUser().getDefaultShopCode());
		params.put("companyCode",UserSession.getLoginUser().getDefaultCompanyCode());
		String jsonString = post("/client/booking/getBookingDefault",params);
		return OrderMainDefaultModel.getFromJson(jsonString);
	}

	public BaseModel cancelBooking(String code) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Cancelling goes through the generic update endpoint, with act set to CANCEL choosing the
		// action.
		params.put("act", "CANCEL");
		params.put("code", code);
		String jsonString = post("/customer/booking/update", params);
		return BaseModel.getFormBaseModel(jsonString);
	}

	public DeliverMessageModel getArticleList() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The article type code is a fixed value; this method takes no argument to change it.
		params.put("articleTypeCode", "ARTICLETYPE299912310000003");
		String jsonString = post("/client/article/articleMag/list", params);
		return DeliverMessageModel.getFromJson(jsonString);
	}
}

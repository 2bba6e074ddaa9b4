/*
 * Maps a server booking record into a flat, mutable model. getFromJson and getListFromJson take a
 * full response, split it into head and body with BaseModel's helpers, and parse the body as one
 * JSON object or as an array of them. Each object goes to getFromJSONObject, which copies named
 * keys into fields, mostly through DataUtils. productName, userName and the customer fields are
 * filled only from the nested info object, whose raw form is also kept. A parse failure yields
 * null rather than a partial result, and getStartTime falls back to time when startTime is null.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Order extends BaseModel {

  private static final long serialVersionUID = 1L;

  private Integer id;
  /**
   * Backs getCode and setCode despite the capital letter, and is filled from the "code" key.
   */
  private String Code;
  private Integer categoryId;
  private String categoryName;
  private String remark;
  /**
   * Used by getStartTime whenever startTime is null, and filled from the "time" key.
   */
  private Date time;
  private Date startTime;
  private Date endTime;
  private int curseDuration;
  private String cardCode;

  public static final int TYPE_EXPIRED = 0;
  public static final int TYPE_NOT_EXPIRED = 1;

  public static final int STATUS_NONE=-1;
  public static final int STATUS_NEW = 0;
  public static final int STATUS_CANCLED = 1;
  public static final int STATUS_CONFIRMED = 2;
  public static final int STATUS_PREPARED_ROOM = 3;
  public static final int STATUS_ARRIVAL = 8;
  public static final int STATUS_SERVICE_END = 9;
  public static final int STATUS_FINISHED = 10;
  public static final int STATUS_RECORDED = 11;
  public static final int STATUS_VISITED = 12;

  public static final String EVEN_BOOKING_NO = "0";// 未预定/be going
  public static final String EVEN_BOOKING_END = "1";// 已预定finished
  public static final String EVEN_BOOKING_WAIT = "2";// 已预定/wait finished


  /**
   * Raw text of the "status" key, stored as received with no conversion or validation.
   */
  private String status;
  private String roomCode;
  private String roomName;
  private String clerkAvatar;
  private String clerkName;
  private String callBackStatus;
  /**
   * The JSON parsing here never fills this field, shopId, shopCode, updated_at, created_at or
   * companyId; only their setters assign them.
   */
  private Date serviceResponseTime;
  private String comments;
  private Integer shopId;
  private String shopName;
  private String shopCode;
  private String userCode;
  private String userName;
  private String customerAvatar;  //客户的头像
  private String customerName;
  private String projectNames;  //项目列表

  /**
   * Like the other customer fields, this is filled only from the nested info object and stays null
   * when that object is absent.
   */
  private String customerMobile;
  private String customerCode;
  private Date updated_at;
  private Date created_at;
  private Integer companyId;
  /**
   * Holds NaN rather than 0 when the "averageRank" key is missing or not numeric, because it is
   * read with optDouble.
   */
  private double averageRank;
  private String productCode;
  private String productName;

  public static String BOOKING_TYPE_INIT="S_INIT";
  public static String BOOKING_TYPE_CONFIRMED="S_CONFIRMED";
  public static String BOOKING_TYPE_CANCELED="S_CANCELED";
  public static String BOOKING_TYPE_WAIT_SERVICE="S_WAIT_SERVICE";
  public static String BOOKING_TYPE_IN_SERVICE="S_IN_SERVICE";
  public static String BOOKING_TYPE_END_SERVICE="S_END_SERVICE";
  public static String BOOKING_TYPE_LOG_COMPLETED="S_LOG_COMPLETED";


  /**
   * Raw nested object, kept so callers can read keys that are not mapped into fields. Transient,
   * since JSONObject is not serializable: a serialized order keeps the fields mapped from it.
   */
  private transient JSONObject info = null;

  public JSONObject getInfo() {
    return info;
  }
  public void setInfo(JSONObject info) {
    this.info = info;
  }
  public String getProjectNames() {
    return projectNames;
  }
  public void setProjectNames(String projectNames) {
    this.projectNames = projectNames;
  }
  public String getProductCode() {
    return productCode;
  }

  public void setProductCode(String productCode) {
    this.productCode = productCode;
  }

  /**
   * Copies one booking object key by key, and key names differ from field names: "bookingRoomCode"
   * goes into roomCode and "clerkCode" into userCode. Top-level keys are read first and info keys
   * second, so where both write the same field, the info value is kept.
   */
  private static Order getFromJSONObject(JSONObject object) {

    Order order = new Order();
    order.setId(DataUtils.getIntegerOrZero(object, "id"));
    order.setCode(DataUtils.getString(object, "code"));
    order.setCategoryId(DataUtils.getIntegerOrZero(object, "category_id"));
    order.setCategoryName(DataUtils.getString(object, "category_name"));
    order.setRemark(DataUtils.getString(object, "remark"));
    order.setTime(DataUtils.getDate(object, "time"));

    order.setUserCode(DataUtils.getString(object, "clerkCode"));
    order.setProductCode(DataUtils.getString(object, "bookingGoodsCode"));
    order.setStartTime(DataUtils.getDate(object, "startDate"));
    order.setEndTime(DataUtils.getDate(object, "endDate"));

    order.setCurseDuration(DataUtils.getIntegerOrZero(object, "curseDuration"));
    order.setCardCode(DataUtils.getString(object, "bookingCardCode"));
    order.setStatus(DataUtils.getString(object, "status"));
    order.setCallBackStatus(DataUtils.getString(object, "callBackStatus"));

    order.setRoomCode(DataUtils.getString(object, "bookingRoomCode"));
    order.setRoomName(DataUtils.getString(object, "bookingRoomName"));
    order.setShopName(DataUtils.getString(object, "shopName"));
    order.setComments(DataUtils.getString(object, "comments"));
    // optDouble returns NaN for a missing or non-numeric value, so check with Double.isNaN before
    // displaying or averaging it.
    order.setAverageRank(object.optDouble("averageRank"));
    order.setClerkAvatar(DataUtils.getString(object, "clerkAvatar"));
    order.setClerkName(DataUtils.getString(object, "clerkName"));
    order.setProjectNames(DataUtils.getString(object, "projectNames"));
    order.setInfo(DataUtils.getJsonObject(object, "info"));
    // Without info, these fields stay null and roomName keeps its bookingRoomName value.
    if (order.getInfo() != null) {
      order.setProductName(DataUtils.getString(order.getInfo(), "productName"));
      // userName takes info's clerkName, while clerkName above comes from the top-level key, so
      // the two can differ.
      order.setUserName(DataUtils.getString(order.getInfo(), "clerkName"));
      order.setCustomerName(DataUtils.getString(order.getInfo(), "customerName"));
      order.setCustomerCode(DataUtils.getString(order.getInfo(), "customerProfileCode"));
      order.setCustomerAvatar(DataUtils.getString(order.getInfo(), "avatar"));
      // Replaces the bookingRoomName value whenever info exists, even when info has no roomName
      // key; the field then takes whatever DataUtils.getString returns for a missing key.
      order.setRoomName(DataUtils.getString(order.getInfo(), "roomName"));
      order.setCustomerMobile(DataUtils.getString(order.getInfo(), "customerMobile"));
    }
    return order;
  }

  /**
   * Returns null for blank input and also when the body is not a JSON object, because model is
   * assigned only after parsing succeeds. For example, a body of "[]" makes the JSONObject
   * constructor throw, and null comes back.
   */
  public static Order getFromJson(String json) {
    if (  !DataUtils.isBlank(json)) {
      Order model = null;
      Head head = BaseModel.getHead(json);
      String body = BaseModel.getBody(json);
      try {
        JSONObject obj = new JSONObject(body);
        model = getFromJSONObject(obj);
        // A missing head is not an error: the order is returned with its head left as constructed.
        if (head == null) {
          return model;
        }
        model.head = head;
        return model;
      } catch (JSONException e) {
        return model;
      }

    }
    return null;
  }

  /**
   * Parsing is all or nothing. If any element is not a JSON object, getJSONObject throws and the
   * call returns null, discarding items already parsed. An empty array gives a wrapper with an
   * empty list, and the head is set even when it is null.
   */
  public static BaseListModel<Order> getListFromJson(String json) {
    if (!DataUtils.isBlank(json)) {
      BaseListModel<Order> listModel = null;
      Head head = BaseModel.getHead(json);
      String body =  BaseModel.getBody(json);
      List<Order> list = new ArrayList<Order>();
      try {
        org.json.JSONArray jsonArray = new org.json.JSONArray(body);
        for (int i = 0; i < jsonArray.length(); i++) {
          list.add(getFromJSONObject(jsonArray.getJSONObject(i)));
        }
      } catch (JSONException e) {
        return listModel;
      }
      listModel = new BaseListModel<Order>();
      listModel.setHead(head);
      listModel.setLists(list);
      return listModel;
    }
    return null;
  }

  /**
   * Unlike getStartTime, this returns startTime with no fallback, so it is null when no start date
   * was parsed.
   */
  public Date getCheckStartTime(){
    return startTime;
  };


  public Integer getId() {
    return id;
  }

  public String getRemark() {
    return remark;
  }
  public void setRemark(String remark) {
    this.remark = remark;
  }
  public Date getTime() {
    return time;
  }
  public void setTime(Date time) {
    this.time = time;
  }
  public void setId(Integer id) {
    this.id = id;
  }
  public String getCode() {
    return Code;
  }
  public void setCode(String code) {
    Code = code;
  }
  public Integer getCategoryId() {
    return categoryId;
  }
  public void setCategoryId(Integer categoryId) {
    this.categoryId = categoryId;
  }
  public String getCategoryName() {
    return categoryName;
  }
  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }
  /**
   * For example, with startTime null and time set, time is returned; when both are null, the
   * result is null.
   */
  public Date getStartTime() {
    if (startTime != null) {
      return startTime;
    }
    return getTime();
  }
  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }
  public Date getEndTime() {
    return endTime;
  }
  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }
  public int getCurseDuration() {
    return curseDuration;
  }
  public void setCurseDuration(int curseDuration) {
    this.curseDuration = curseDuration;
  }
  public String getCardCode() {
    return cardCode;
  }
  public void setCardCode(String cardCode) {
    this.cardCode = cardCode;
  }
  public String getStatus() {
    return status;
  }
  public void setStatus(String status) {
    this.status = status;
  }
  public String getRoomCode() {
    return roomCode;
  }
  public void setRoomCode(String roomCode) {
    this.roomCode = roomCode;
  }
  public String getRoomName() {
    return roomName;
  }
  public void setRoomName(String roomName) {
    this.roomName = roomName;
  }
  public String getClerkAvatar() {
    return clerkAvatar;
  }
  public void setClerkAvatar(String clerkAvatar) {
    this.clerkAvatar = clerkAvatar;
  }
  public String getClerkName() {
    return clerkName;
  }
  public void setClerkName(String clerkName) {
    this.clerkName = clerkName;
  }
  public String getCallBackStatus() {
    return callBackStatus;
  }
  public void setCallBackStatus(String callBackStatus) {
    this.callBackStatus = callBackStatus;
  }
  public Date getServiceResponseTime() {
    return serviceResponseTime;
  }
  public void setServiceResponseTime(Date serviceResponseTime) {
    this.serviceResponseTime = serviceResponseTime;
  }
  public String getComments() {
    return comments;
  }
  public void setComments(String comments) {
    this.comments = comments;
  }
  public Integer getShopId() {
    return shopId;
  }
  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }
  public String getShopName() {
    return shopName;
  }
  public void setShopName(String shopName) {
    this.shopName = shopName;
  }
  public String getShopCode() {
    return shopCode;
  }
  public void setShopCode(String shopCode) {
    this.shopCode = shopCode;
  }
  public String getUserCode() {
    return userCode;
  }
  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }
  public String getUserName() {
    return userName;
  }
  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getCustomerAvatar() {
    return customerAvatar;
  }
  public void setCustomerAvatar(String customerAvatar) {
    this.customerAvatar = customerAvatar;
  }
  public String getCustomerName() {
    return customerName;
  }
  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }
  public String getCustomerMobile() {
    return customerMobile;
  }
  public void setCustomerMobile(String customerMobile) {
    this.customerMobile = customerMobile;
  }
  public String getCustomerCode() {
    return customerCode;
  }
  public void setCustomerCode(String customerCode) {
    this.customerCode = customerCode;
  }
  public Date getUpdated_at() {
    return updated_at;
  }
  public void setUpdated_at(Date updated_at) {
    this.updated_at = updated_at;
  }
  public Date getCreated_at() {
    return created_at;
  }
  public void setCreated_at(Date created_at) {
    this.created_at = created_at;
  }
  public Integer getCompanyId() {
    return companyId;
  }
  public void setCompanyId(Integer companyId) {
    this.companyId = companyId;
  }
  public double getAverageRank() {
    return averageRank;
  }
  public void setAverageRank(double averageRank) {
    this.averageRank = averageRank;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }
}

/*
 * Builds a clerk's weekly booking grid from a server response. getFromJSONObject reads an optional
 * course object into a ProjectItem, then the clerk's profile, then a timeWeek array whose entries
 * each become one day's list of startTime/duration maps. It also derives up to two blocking slots
 * from the shop's opening and closing times, saving those times to UserSession or reading them
 * back from it, and appends the same blocks to every day. getFromJSONObject catches its own
 * exceptions, so callers get a partly filled model instead of an error.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.LogUtils;
import com.raltavan.newclient.util.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderMainDefaultModel extends BaseModel {

    private int id;
    private String code;
    private String clerkCode;
    private String objName;
    private String avatar;
    private String averageRank;
    private String shopCode;
    private String companyCode;
    private ProjectItem projectItem;
    // [weekday][每天的]
    private ArrayList<ArrayList<HashMap<String, String>>> lists;

    public ArrayList<ArrayList<HashMap<String, String>>> getLists() {
        return lists;
    }
    public void setLists(ArrayList<ArrayList<HashMap<String, String>>> lists) {
        this.lists = lists;
    }

    /**
     * Unlike Order.getListFromJson, a JSONException here is only printed, and a wrapper is still
     * returned with the items parsed before the bad element. For example, an array whose third
     * element is not an object yields a list of two. A body that is not an array yields an empty
     * list.
     */
    public static BaseListModel<OrderMainDefaultModel> getBaseListModel(String json) {
        if (!DataUtils.isBlank(json)) {
            BaseListModel<OrderMainDefaultModel> model = null;
            Head head = BaseModel.getHead(json);
            String body =  BaseModel.getBody(json);
            List<OrderMainDefaultModel> list = new ArrayList<OrderMainDefaultModel>();
            try {
                org.json.JSONArray jsonArray = new org.json.JSONArray(body);
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(getFromJSONObject(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            model = new BaseListModel<OrderMainDefaultModel>();
            model.setHead(head);
            model.setLists(list);
            return model;
        }
        return null;
    }

    /**
     * The course part is optional, but a missing "clerk" object throws a NullPointerException at
     * clerkObj.optInt. The catch below logs it and returns a model holding at most the
     * ProjectItem. Any later failure also ends parsing before setLists, which leaves lists null.
     */
    public static OrderMainDefaultModel getFromJSONObject(JSONObject object) {
        OrderMainDefaultModel model = new OrderMainDefaultModel();
        try{
            JSONObject clerkObj = object.optJSONObject("clerk");
            JSONObject couseObj = object.optJSONObject("couseBean");
            if(couseObj != null){
                String objName = couseObj.optString("objName");
                String code = couseObj.optString("code");
                int duration = couseObj.optInt("duration");
                // Built only when couseBean is present; a missing duration reads as 0 through
                // optInt.
                ProjectItem projectItem = new ProjectItem();
                projectItem.setObjName(objName);
                projectItem.setCode(code);
                projectItem.setCourseDuration(duration);
                projectItem.setType(DataUtils.getIntegerOrZero(couseObj, "type"));
                model.setProjectItem(projectItem);
            }
            int id = clerkObj.optInt("id");
            String code = clerkObj.optString("code");
            String clerkCode = clerkObj.optString("clerkCode");
            String shopCode = clerkObj.optString("shopCode");
            String companyCode = clerkObj.optString("companyCode");
            String averageRank = clerkObj.optString("averageRank");
            String objName = clerkObj.optString("objName");
            String avatar = clerkObj.optString("avatar");
            model.setId(id);
            model.setCode(code);
            model.setClerkCode(clerkCode);
            model.setShopCode(shopCode);
            model.setCompanyCode(companyCode);
            model.setObjName(objName);
            model.setAvatar(avatar);
            model.setAverageRank(averageRank);
            //[weekday][天数]
            ArrayList<ArrayList<HashMap<String,String>>> lists = new ArrayList<>();
            JSONArray weeks = clerkObj.optJSONArray("timeWeek");
            String startDate = clerkObj.optString("startDate"); //每天开始时间
            String endDate = clerkObj.optString("endDate");   //每天结束的时间
            // A missing time comes back from optString as "" and a JSON null as the text "null". In
            // either case the shop hours saved last time are reused; otherwise the new hours are
            // saved. With none saved either, that edge of the day gets no block.
            if(DataUtils.isBlank(startDate)){
                startDate = UserSession.getShopDate("shopStartDate","");
            }else{
                UserSession.setShopDate("shopStartDate",startDate);
            }
            if(DataUtils.isBlank(endDate)){
                endDate = UserSession.getShopDate("shopEndDate", "");
            }else{
                UserSession.setShopDate("shopEndDate", endDate);
            }
            // A null timer means that side of the day gets no blocking slot; otherwise the timer
            // holds a duration in minutes as text.
            String startTimer = null;
            String endTimer = null;
            // Parses from the start of the string in the device's default time zone and ignores
            // any text after the seconds. A string that does not match throws ParseException,
            // which the catch below handles.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Calendar calculate = Calendar.getInstance();
            if(!DataUtils.isBlank(startDate)){
                calculate.setTime(sdf.parse(startDate));
                //左边
                int startHour = calculate.get(Calendar.HOUR_OF_DAY);
                int startMin = calculate.get(Calendar.MINUTE);
                // Opening at 10:15 gives (10 - 8) * 60 + 15 - 30 = 105, so the block starts at
                // 08:00 and lasts 105 minutes; opening at 09:00 gives 30.
                if(startHour >8){
                    startHour = startHour - 8;
                    int total = startHour * 60 + startMin - 30;
                    startTimer  = total + "";
                }else{
                    // At hour 8 or earlier only the minutes count: 08:20 gives a 20-minute block,
                    // and 08:00 gives none.
                    if(startMin > 0){
                        startTimer = startMin + "";
                    }
                }
            }
            // Declared outside the branch because the closing block's start label below is built
            // from them.
            int hour = 0;
            int min = 0;
            if(!DataUtils.isBlank(endDate)){
                //右边
                calculate.setTime(sdf.parse(endDate));
                // Keeps the closing day so a move past midnight after adding 30 minutes can be
                // detected.
                int endDay = calculate.get(Calendar.DATE);
                //不是一个小时临界点
                calculate.add(Calendar.MINUTE,30);
                // Past midnight the hour counts on from 24: closing at 23:30 or later blocks no cell.
                hour = calculate.get(Calendar.HOUR_OF_DAY) + (calculate.get(Calendar.DATE) == endDay ? 0 : 24);
                min = calculate.get(Calendar.MINUTE);
                // Closing at 21:00 becomes 21:30, so total = (23 - 21) * 60 + 30 - 30 = 120 and
                // the block runs from 21:30 to 23:30. Closing at 22:10 becomes 22:40 and gives 50
                // minutes.
                if(hour <= 23){
                    int total = 23 - hour;
                    total = 60 * total + 30 - min;
                    endTimer = total + "";
                }else{
                    if(min > 0){
                        endTimer = min + "";
                    }
                }
            }
            // A missing timeWeek, a non-array entry or a non-object slot makes the next call on
            // null throw, which aborts every day.
            for (int i = 0; i < weeks.length();i++){
                ArrayList<HashMap<String,String>> day = new ArrayList<>();
                JSONArray days = weeks.optJSONArray(i);
                for (int j = 0; j < days.length(); j++){
                    HashMap<String,String> item = new HashMap<>();
                    JSONObject dayObj = days.optJSONObject(j);
                    String startTime = dayObj.optString("startTime");
                    String duration = dayObj.optString("duration");
                    // Both values are stored as the server's text with no parsing, and a missing
                    // key stores an empty string.
                    item.put("startTime", startTime);
                    item.put("duration", duration);
                    day.add(item);
                }
                // 添加限制时间段
                //左边
                if(startTimer != null){
                    // Blocks are appended after the booked slots, so each day's list holds the
                    // server's slots first, then the opening block, then the closing block.
                    HashMap<String,String> item = new HashMap<>();
                    item.put("startTime","08:00");
                    item.put("duration",startTimer);
                    day.add(item);
                }
                //右边
                if(endTimer != null){
                    HashMap<String,String> item = new HashMap<>();
                    // Hour and minute are joined without zero padding, giving "21:30", or "21:0"
                    // when the shifted time falls on the hour. Past midnight the hour can exceed
                    // 23.
                    item.put("startTime",hour + ":" + min);
                    item.put("duration",endTimer);
                    day.add(item);
                }
                lists.add(day);
            }
            model.setLists(lists);
        }catch (Exception e){
            LogUtils.logErrorWithTag("", e.getMessage());
        }
        return model;
    }

    /**
     * Returns null for blank input, a blank body or a body that is not a JSON object. Otherwise it
     * returns the model, with its head attached only when one was parsed.
     */
    public static OrderMainDefaultModel getFromJson(String json) {
        if (!DataUtils.isBlank(json)) {
            OrderMainDefaultModel model = null;
            Head head = BaseModel.getHead(json);
            String body = BaseModel.getBody(json);
            try {
                if(DataUtils.isBlank(body)){
                    return model;
                }
                JSONObject obj = new JSONObject(body);
                model = getFromJSONObject(obj);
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



    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getClerkCode() {
        return clerkCode;
    }

    public String getObjName() {
        return objName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setClerkCode(String clerkCode) {
        this.clerkCode = clerkCode;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAverageRank() {
        return averageRank;
    }

    public void setAverageRank(String averageRank) {
        this.averageRank = averageRank;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public ProjectItem getProjectItem() {
        return projectItem;
    }

    public void setProjectItem(ProjectItem projectItem) {
        this.projectItem = projectItem;
    }
}

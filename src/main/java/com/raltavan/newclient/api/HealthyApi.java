/*
 * Records a set of body measurements for the logged-in user and requests a share link for the
 * user's health data. addHealthyRecord wraps seven measurement values in small maps, each pairing
 * a fixed healthyCode with its value, collects them in a list, and posts that list with the
 * weight, user code, mobile and current time. getShareUrl posts a share request whose resource is
 * the user's own code. Both read UserSession.getLoginUser() and parse the reply with a model
 * factory.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.model.ShareUrlModel;
import com.raltavan.newclient.util.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthyApi extends HttpRequester {
    private static final HealthyApi instance = new HealthyApi();

    public static final HealthyApi getInstance() {
        return instance;
    }

    /**
     * The position of each argument decides which fixed healthyCode it is sent with: argValue1
     * goes with the first code and argValue7 with the seventh, so swapping arguments records
     * values under the wrong measurement. weight is sent as its own top-level key, not inside the
     * list.
     */
    public BaseModel addHealthyRecord(double argValue1, double argValue2, double argValue3,
                                      double argValue4, double argValue5, double argValue6, double argValue7, double weight) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("loginAccountCode",UserSession.getLoginUser().getCode());
        params.put("mobile",UserSession.getLoginUser().getMobile());
        // createTime is the device's current time at the moment of the call, not a value from the
        // caller.
        params.put("createTime", Calendar.getInstance().getTime());
        params.put("weight", weight);
        Map<String, Object> healthyTypeBody_waist = new HashMap<String, Object>();
        healthyTypeBody_waist.put("healthyCode","b821bbe1-17d6-489b-80e7-275bd1d29798");
        healthyTypeBody_waist.put("healthyVal",argValue1);
        Map<String, Object> healthyTypeBody_abdomen = new HashMap<String, Object>();
        healthyTypeBody_abdomen.put("healthyCode","bf03ed66-10fe-45ec-bf81-92c75e941c37");
        healthyTypeBody_abdomen.put("healthyVal",argValue2);
        Map<String, Object> healthyTypeBody_buttocks = new HashMap<String, Object>();
        healthyTypeBody_buttocks.put("healthyCode","1560b1b5-8770-4cb7-8575-4a1bf41a0276");
        healthyTypeBody_buttocks.put("healthyVal",argValue3);
        Map<String, Object> healthyTypeBody_hip = new HashMap<String, Object>();
        healthyTypeBody_hip.put("healthyCode","16dbe9a0-07b4-45d4-80f1-b96f82c51869");
        healthyTypeBody_hip.put("healthyVal",argValue4);
        Map<String, Object> healthyTypeBody_thigh = new HashMap<String, Object>();
        healthyTypeBody_thigh.put("healthyCode","2a541cb5-7302-42d2-a74c-6f0384147609");
        healthyTypeBody_thigh.put("healthyVal",argValue5);
        Map<String, Object> healthyTypeBody_lefeLeg = new HashMap<String, Object>();
        healthyTypeBody_lefeLeg.put("healthyCode","5e08ec56-80b0-421e-8535-5ab05e2d0c1e");
        healthyTypeBody_lefeLeg.put("healthyVal",argValue6);
        Map<String, Object> healthyTypeBody_rightLeg = new HashMap<String, Object>();
        healthyTypeBody_rightLeg.put("healthyCode","30b54f2a-8b15-4e9e-a5f4-c7c8a0d753fd");
        healthyTypeBody_rightLeg.put("healthyVal",argValue7);

        // The list order follows the argument order, one map per value, giving seven entries every
        // time.
        List<Object> healthyTypeBody = new ArrayList<Object>();
        healthyTypeBody.add(healthyTypeBody_waist);
        healthyTypeBody.add(healthyTypeBody_abdomen);
        healthyTypeBody.add(healthyTypeBody_buttocks);
        healthyTypeBody.add(healthyTypeBody_hip);
        healthyTypeBody.add(healthyTypeBody_thigh);
        healthyTypeBody.add(healthyTypeBody_lefeLeg);
        healthyTypeBody.add(healthyTypeBody_rightLeg);
        params.put("healthyTypeBody",healthyTypeBody);
        String result = post("/client/healthy/add",params);
        return BaseModel.getFormBaseModel(result);
    }


    public ShareUrlModel getShareUrl() {
        HashMap<String,Object> params = new HashMap<>();
        // Unlike the comment share link, the resource code here is the user's own code with type
        // HEALTHY; comments is always empty.
        params.put("resourcesCode", UserSession.getLoginUser().getCode());
        params.put("resourcesType","HEALTHY");
        params.put("createBy",UserSession.getLoginUser().getCode());
        params.put("createPartyType","CUSTOMER");
        params.put("comments","");
        params.put("objName",UserSession.getLoginUser().getMobile());
        String result = post("/client/shares/addResource",params);
        return ShareUrlModel.getFromJson(result);
    }
}

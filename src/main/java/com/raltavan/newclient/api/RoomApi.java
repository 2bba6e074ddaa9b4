/*
 * Fetches the room list for a shop, filtered by a status array. It is the only request class here
 * that sends through postForm instead of post.
 */
package com.raltavan.newclient.api;

import com.raltavan.newclient.base.HttpRequester;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Room;

import java.util.HashMap;
import java.util.Map;

/**
  * 房间Api
  */

public class RoomApi extends HttpRequester{
	private static final RoomApi instance = new RoomApi();
	
	public static final RoomApi getInstance() {
        return instance;
    }
	
	public BaseListModel<Room> getRoomList(String shopCode, String[] status){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("shopCode", shopCode);
		param.put("status", status);
		// The reply is parsed with Room.getListFromJson into a BaseListModel of rooms.
		return Room.getListFromJson(postForm("/client/company/room/list", param));
	}
}

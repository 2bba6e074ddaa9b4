/*
 * Turns a response envelope into a list of message texts. getFromJson splits off the Head and body
 * and parses the body as a JSON array, and getFromJSONObject then collects each element's content
 * string.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class DeliverMessageModel extends BaseModel{

	/**
	 * 消息内容列表
	 */

	private ArrayList<String> list;
	public DeliverMessageModel(){
		
	}
	public DeliverMessageModel(ArrayList<String> list){
		this.list=list;
	}


	public static DeliverMessageModel getFromJSONObject(JSONArray jsonArray){
		DeliverMessageModel model=new DeliverMessageModel();
		ArrayList<String> contents=new ArrayList<String>();
		for (int i=0;i<jsonArray.length();i++){
			try {
				// An element that is not an object or lacks content is skipped, so the list can be
				// shorter than the array.
				contents.add(jsonArray.getJSONObject(i).getString("content"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		model.setList(contents);
		return model;

	}
	/**
	 * 解析json
	 */
	public static DeliverMessageModel getFromJson(String json) {

		DeliverMessageModel baseModel=null;
		if(!DataUtils.isBlank(json)){
			Head head=getHead(json);
			String jsonString=getBody(json);
			try {
				// A blank body or a malformed array returns null, not an empty model.
				if (DataUtils.isBlank(jsonString)) {
					return null;
				}
				JSONArray jsonArray = new JSONArray(jsonString);
				baseModel=getFromJSONObject(jsonArray);
				if (head==null) {
					return baseModel;
				}
				baseModel.head=head;
			} catch (JSONException e) {
				return null;
			}
		}

		return baseModel;

	}

	public ArrayList<String> getList() {
		return list;
	}

	public void setList(ArrayList<String> list) {
		this.list = list;
	}

}

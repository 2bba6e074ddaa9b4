/*
 * Extends BaseModel with two containers of T, a flat list and a map from string keys to lists,
 * each filled only through its setter.
 */
package com.raltavan.newclient.model;

import java.util.List;
import java.util.Map;

public class BaseListModel<T> extends BaseModel {

	protected List<T> lists;
	protected Map<String, List<T>> map;
	public List<T> getLists() {
		return lists;
	}
	public Map<String, List<T>> getMap() {
		return map;
	}
	public void setLists(List<T> lists) {
		this.lists = lists;
	}
	public void setMap(Map<String, List<T>> map) {
		this.map = map;
	}




}

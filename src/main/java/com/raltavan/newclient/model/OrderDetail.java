/*
 * Holds a booking detail response that JsonUtil maps into plain fields, instead of copying it key
 * by key. getBaseModelFromJson splits the response into head and body, maps the body through
 * getModelFromJson and attaches the head; blank input gives null.
 */
package com.raltavan.newclient.model;

import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.JsonUtil;

public class OrderDetail extends BaseModel {

	private String code;
	private int curseDuration;


	private String comments;
	private double averageRank;  //xing
	private String clerkName;
	private String clerkAvatar;
	/**
	 * Kept as the raw date string; nothing here parses it into a Date.
	 */
	private String startDate; //start-time
	private String productName;

	public static OrderDetail getBaseModelFromJson(String json) {
		if (!DataUtils.isBlank(json)) {
			Head head = BaseModel.getHead(json);
			String body = BaseModel.getBody(json);
			OrderDetail model = getModelFromJson(body);
			// The head is attached even when getHead returned null.
			model.setHead(head);
			return model;
		}
		return null;
	}

	/**
	 * The body goes whole to JsonUtil.fromJson with this class as the target, so JsonUtil, not
	 * this class, decides which JSON keys reach these fields.
	 */
	public static OrderDetail getModelFromJson(String json) {
		return JsonUtil.fromJson(json, OrderDetail.class);
	}

	public String getCode() {
		return code;
	}

	public int getCurseDuration() {
		return curseDuration;
	}


	public String getComments() {
		return comments;
	}

	public double getAverageRank() {
		return averageRank;
	}

	public String getClerkName() {
		return clerkName;
	}

	public String getClerkAvatar() {
		return clerkAvatar;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCurseDuration(int curseDuration) {
		this.curseDuration = curseDuration;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setAverageRank(double averageRank) {
		this.averageRank = averageRank;
	}

	public void setClerkName(String clerkName) {
		this.clerkName = clerkName;
	}

	public void setClerkAvatar(String clerkAvatar) {
		this.clerkAvatar = clerkAvatar;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}

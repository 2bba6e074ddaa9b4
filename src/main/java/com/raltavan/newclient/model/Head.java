/*
 * Carries the response header that the model parsers attach to their results: digest, error code,
 * fetch time and request serial number, each with a plain getter and setter.
 */
package com.raltavan.newclient.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据Model的头部
 * 
 */
public class Head implements Serializable {

	private String digest;// 签名摘要
	private String errCode;// 差错信息
	/**
	 * Stored as a Date object, unlike the date strings in the model classes; the getter returns
	 * that same instance, so a caller changing it changes the header.
	 */
	private Date fetchDate;// 时间戳
	private String sn;// 本次请求序列号
	
	
	/**
	 * 获取签名摘要
	 */
	public String getDigest() {
		return digest;
	}
	
	/**
	 * 获取差错信息
	 */
	public String getErrCode() {
		return errCode;
	}
	
	/**
	 * 获取时间戳
	 */
	public Date getFetchDate() {
		return fetchDate;
	}
	
	/**
	 * 获取本次请求序列号
	 */
	public String getSn() {
		return sn;
	}
	
	/**
	 * 设置签名摘要
	 */
	public void setDigest(String digest) {
		this.digest = digest;
	}
	
	/**
	 * 设置差错信息
	 */
	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}
	
	/**
	 * 设置时间戳
	 */
	public void setFetchDate(Date fetchDate) {
		this.fetchDate = fetchDate;
	}
	
	/**
	 * 设置本次请求序列号
	 */
	public void setSn(String sn) {
		this.sn = sn;
	}

}

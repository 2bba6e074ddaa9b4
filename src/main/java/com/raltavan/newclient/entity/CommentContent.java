/*
 * Holds one review: its text, a rank kept as a String, an anonymity flag and a list of tags. All
 * values stay as set and are null or false until set.
 */
package com.raltavan.newclient.entity;

import java.util.List;

/**
  * 评论内容
  */

public class CommentContent {
	//评论内容
	private String comment;
	//评分
	private String rank;
	//是否匿名
	private boolean isAnonymous;
	//标签
	private List<String> tags;

	public String getComment() {
		return comment;
	}

	public String getRank() {
		return rank;
	}

	public List<String> getTags() {
		return tags;
	}

	/**
	 * The boolean accessors are isAnonymous and setAnonymous. Bean-style tools therefore see the
	 * property as "anonymous" rather than as the field name isAnonymous.
	 */
	public boolean isAnonymous() {
		return isAnonymous;
	}

	public void setAnonymous(boolean isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

}

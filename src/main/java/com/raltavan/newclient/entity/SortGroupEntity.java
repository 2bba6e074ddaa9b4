/*
 * Pairs an entity with the letters used to sort and group it. The constructor turns a null or
 * empty sortLetters or longLetters into a single space, so neither getter returns null or "" right
 * after construction.
 */
package com.raltavan.newclient.entity;

public class SortGroupEntity<T> {
    /** 排序用的首字母，为空时为空格 */
    private String sortLetters;
    /** 完整字母，为空时为空格 */
    private String longLetters;

    private T entity;

    public SortGroupEntity(T entity, String sortLetters, String longLetters) {
		super();
		this.entity = entity;
		
		// For example, new SortGroupEntity<>(x, "", null) stores " " for both sortLetters and
		// longLetters.
		if(sortLetters == null || "".equals(sortLetters)){
			sortLetters = " ";
		}
		this.sortLetters = sortLetters;
		if(longLetters == null || "".equals(longLetters)){
			longLetters = " ";
		}
		this.longLetters = longLetters;
	}

	public T getEntity() {
		return entity;
	}

	public String getLongLetters() {
		return longLetters;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setEntity(T entity) {
		this.entity = entity;
	}

	/**
	 * Unlike the constructor, this setter stores the value as given, so null or "" can be set
	 * here.
	 */
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}


}

/*
 * Mutable holder for a single value, passed through ItemCallback so the receiver can read or
 * replace it.
 */
package com.raltavan.newclient.base;

public class ValueWrapper<T> {
	
	/**
	 * 值持有者
	 */
	public T value;
}

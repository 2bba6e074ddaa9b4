/*
 * Boxed Short values 1, 2 and 3 exposed as shared static fields.
 */
package com.raltavan.newclient.util.constants;

public class ShortConstants {

	public static Short ONE = 1;

	public static Short TWO = 2;

	public static Short THREE = 3;
}

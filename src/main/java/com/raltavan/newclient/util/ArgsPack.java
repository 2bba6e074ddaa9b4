/*
 * Pairs an integer code with a variable list of arguments; the no-argument constructor leaves code
 * at 0 and args null.
 */
package com.raltavan.newclient.util;

public class ArgsPack {
	private int code;
	private Object[] args;

	public ArgsPack() {
	}

	public ArgsPack(int code, Object... args) {
		this.args = args;
		this.code = code;
	}

	public Object[] getArgs() {
		return args;
	}

	public int getCode() {
		return code;
	}
}

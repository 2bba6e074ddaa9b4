/*
 * Expandable adapter base whose holder type is fixed to Object, leaving only the data type open.
 */
package com.raltavan.newclient.base;

import android.content.Context;

public abstract  class SingleTypeExpandableAdapter<T> extends BaseExpandableAdapter<T,java.lang.Object> {

	public SingleTypeExpandableAdapter(Context context) {
		super(context);
	}

}

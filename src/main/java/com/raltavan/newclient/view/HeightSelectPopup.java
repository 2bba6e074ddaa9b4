/*
 * A popup offering a wheel of heights from 101 to 199 with an OK button. The constructor builds
 * the height strings and inflates the dialog layout into the inherited contentLayout. It then
 * wires OK to ConfirmClickListener and sets up the wheel. HeightChangeListener keeps
 * selectedHeight in step with the wheel; callers register an OnOkListener and read selectedHeight
 * when onOk fires.
 */
package com.raltavan.newclient.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.view.popup.TitlePopupWindow;
import com.raltavan.newclient.view.wheel.WheelView;
import com.raltavan.newclient.view.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;

public class HeightSelectPopup extends TitlePopupWindow {

	private Context context;

	private View contentView;

	final ArrayList<String> heights;

	public HeightSelectPopup(Context context) {
		super(context);

		this.context = context;

		// 身高101~199
		heights = new ArrayList<String>();
		// i runs from 1 to 99, giving 99 entries, "101" through "199".
		for (int i = 1; i < 100; i++) {
			heights.add((100 + i) + "");
		}

		String[] heightItems = heights.toArray(new String[heights.size()]);

		contentView = inflateView(context, R.layout.height_select_dialog);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		contentLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        new AppQuery(contentLayout).id(R.id.btn_ok).clicked(new ConfirmClickListener(this));

		setupWheel(heightItems);
	}

	/**
	 * 展开xml布局
	 */
	private View inflateView(Context context, int res) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// With a null parent the root's XML layout params are dropped, which is why addView passes
		// explicit MATCH_PARENT and WRAP_CONTENT sizes.
		return inflater.inflate(res, null);
	}

	private void setupWheel(String[] heightItems) {
		WheelView wheel = (WheelView) contentView.findViewById(R.id.height_wheel);
		wheel.setVisibleItems(6);

		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, heightItems);
		adapter.setTextSize(18);
		wheel.setViewAdapter(adapter);
		// The listener is added before setCurrentItem, so it is already in place when the starting
		// index is applied.
		wheel.addChangingListener(new HeightChangeListener(this, wheel));
		// Index 50 is "151".
		wheel.setCurrentItem(50);
	}

	/**
	 * Written only by HeightChangeListener and 0 until it runs.
	 */
	public int selectedHeight; // 选中的值

	/**
	 * Package-private so ConfirmClickListener can read it; null means OK only dismisses.
	 */
	OnOkListener confirmListener;

	public void setConfirmListener(OnOkListener listener) {
		confirmListener = listener;
	}
}

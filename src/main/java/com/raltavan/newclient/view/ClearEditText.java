/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the field when that icon is tapped. Focus changes and text changes both go through
 * setClearIconVisible, which swaps only the right compound drawable. The hasFocused flag, set in
 * onFocusChange, lets onTextChanged keep the icon hidden for text set while the field is
 * unfocused.
 */
package com.raltavan.newclient.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.raltavan.newclient.R;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

	private Drawable clearIcon;
	private boolean hasFocused;

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// Index 2 of the compound drawables is the right one. A right drawable given in XML
		// becomes the clear icon, otherwise a built-in drawable is used.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null)
			clearIcon = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
		// Bounds must be set because setCompoundDrawables uses each drawable's current bounds
		// rather than its intrinsic size.
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		hasFocused = hasFocus;
		if (hasFocus)
			setClearIconVisible(getText().length() > 0);
		else
			setClearIconVisible(false);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (hasFocused)
			setClearIconVisible(s.length() > 0);
		else
			setClearIconVisible(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right drawable is null whenever the icon is hidden, so taps only clear the text
		// while it is shown.
		if (getCompoundDrawables()[2] != null) {
			// The hit zone spans the icon's width left of the right padding. For example, with
			// width 300, right padding 10 and icon width 40, only x between 250 and 290 counts.
			boolean xInBounds = event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth();
			xInBounds = xInBounds && event.getX() < getWidth() - getPaddingRight();
			if (event.getAction() == MotionEvent.ACTION_UP && xInBounds)
				setText("");
		}
		// The event still goes to EditText, so cursor placement and focus work as usual, including
		// on the tap that clears.
		return super.onTouchEvent(event);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable d = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], d, getCompoundDrawables()[3]);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

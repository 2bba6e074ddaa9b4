/*
 * Counts down on a bound TextView: each tick shows the remaining whole seconds and blocks clicks,
 * and finishing restores the retry text and clicks. bind must come before start for the text to
 * update.
 */
package com.raltavan.newclient.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
	
	private TextView textView;

	private Context context;
	
	public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	
	public void bind(View v, Context context) {
		this.textView = (TextView) v;
		this.context = context;
	}

	@Override
	public void onFinish() {
		if (textView != null) {
			textView.setText("重新获取验证码");
			textView.setClickable(true);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (textView != null) {
			// Seconds are truncated, so 59500 ms left shows 59.
			textView.setText("获取验证码" + millisUntilFinished / 1000 + "秒");
			textView.setClickable(false);
		}
	}
	
}

/*
 * Lets the user pick one of two payment options on the repayment screen by tapping its row. Each
 * row click moves the check between the two check boxes. The screen holds no other state or logic.
 */
package com.raltavan.newclient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;

public class RepaymentActivity extends BaseAc implements android.view.View.OnClickListener
{
	private CheckBox weixinCheckBox;
	private CheckBox zhifubaoCheckBox;

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_repayment);
		setTitle("还款");
		bindViews();
	}

	/**
	 * Must run after setContentView, because it looks up the rows and check boxes in that layout.
	 */
	private void bindViews()
	{
		query.id(R.id.activity_repayment_weixinpay_ll).clicked(this);
		query.id(R.id.activity_repayment_zhifubaopay_ll).clicked(this);
		weixinCheckBox = query.id(R.id.weixinpay_checkbox).getCheckBox();
		zhifubaoCheckBox = query.id(R.id.zhifubaopay_checkbox).getCheckBox();

	}

	@Override
	public void onClick(View v)
	{
		// A row tap swaps the checks only when the other box is the checked one. If neither box is
		// checked, tapping a row does nothing.
		switch (v.getId())
		{
		case R.id.activity_repayment_weixinpay_ll:
			if (zhifubaoCheckBox.isChecked())
			{
				zhifubaoCheckBox.setChecked(false);
				weixinCheckBox.setChecked(true);
			}
			break;

		case R.id.activity_repayment_zhifubaopay_ll:
			if (weixinCheckBox.isChecked())
			{
				zhifubaoCheckBox.setChecked(true);
				weixinCheckBox.setChecked(false);
			}
			break;
		}
	}
	
}

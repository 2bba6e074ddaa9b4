/*
 * Shows the account balance and the list of recharge plans. initViews reads the "type" extra and
 * starts both loads. Tapping a plan opens RechargePayActivity through RechargeItemClickListener. A
 * RECHARGEPAYSUCCESS event either closes this screen or reloads both the balance and the list,
 * depending on rechargeType.
 */
package com.raltavan.newclient.activity.personal.personalaccount;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.entity.EventBusEntity;
import com.raltavan.newclient.model.Recharge;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;

public class RemainMoneyActivity extends BaseAc {

	/**
	 * Comes from the "type" extra and defaults to 0 when it is absent; only the value 1 changes
	 * behaviour, by closing the screen after a successful payment.
	 */
	int rechargeType = 0;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_remain_money);
		rechargeType = getIntent().getIntExtra("type", 0);
		setTitle("账户余额");
		// loadRechargeList starts loading the plan list, and loadBalance separately fetches the
		// account total.
		loadRechargeList();
		loadBalance();
	}

	private void loadRechargeList() {
		// Each load builds a new adapter, and the loader and the click listener share it, so taps
		// always index the list currently shown.
		RechargeAdapter adapter = new RechargeAdapter(this);
		RechargeListLoader loader = new RechargeListLoader(this, query, adapter);
		loader.load();
		// 0XFFFFFFFF is opaque white; the 10dp divider height is converted to pixels for this
		// device.
		query.id(R.id.pullable_list_view).getListView().setDivider(new ColorDrawable(0XFFFFFFFF));
		query.id(R.id.pullable_list_view).getListView().setDividerHeight(UiUtils.dpToPx(this, 10.0F));
		query.id(R.id.pullable_list_view).getListView().setOnItemClickListener(new RechargeItemClickListener(this, adapter));
	}

	private void loadBalance() {
		query.request(new BalanceListCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	//event bus
	public void onEventMainThread(EventBusEntity event) {
		if ("RECHARGEPAYSUCCESS".equals(event.getStatus())) {
			//充值支付--finish
			if (rechargeType == 1) {
				RemainMoneyActivity.this.finish();
			} else {
				loadBalance();
				loadRechargeList();
			}
		}
	}

	/**
	 * Binds each Recharge to an item_recharge row, showing the amount, the gift and the end date.
	 */
	class RechargeAdapter extends BaseListAdapter<Recharge, RechargeAdapter.ViewHolder> {

		public RechargeAdapter(Context context) {
			super(context, R.layout.item_recharge);
		}

		@Override
		protected ViewHolder createViewHolder(View view, ViewHolder holder) {
			// The incoming holder is ignored and a new one is built from the row's three text
			// views.
			holder = new ViewHolder();
			holder.amount = (TextView) view.findViewById(R.id.recharge_money);
			holder.gift = (TextView) view.findViewById(R.id.present);
			holder.endDate = (TextView) view.findViewById(R.id.end_date);
			return holder;
		}

		@Override
		protected View bindView(int pos, ViewHolder holder, Recharge recharge, View convertView, ViewGroup parent) {
			holder.amount.setText("充值" + DataUtils.formatMoney(recharge.getAmount()) + "元");
			holder.gift.setText("送" + DataUtils.formatMoney(recharge.getGift()));
			// The end date arrives as a string; it is parsed with DataUtils.parseDateTime and then
			// reformatted before display.
			holder.endDate.setText("有效期：" + DataUtils.formatDateSecondOrEmpty(DataUtils.parseDateTime(recharge.getEndDate())));
			return convertView;
		}

		class ViewHolder {
			public TextView amount;
			public TextView gift;
			public TextView endDate;
		}
	}
}

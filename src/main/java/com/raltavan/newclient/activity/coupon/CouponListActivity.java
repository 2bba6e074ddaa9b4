/*
 * Lists the logged-in customer's coupons page by page, with two radio tabs for valid and
 * historical coupons. The tabs rewrite statusFilter and refresh through CouponPageLoader. In
 * picking mode (type 100), tapping a valid coupon returns it to the caller; otherwise it opens the
 * detail screen. The filter listener and the click listener read this activity's package-private
 * fields directly.
 */
package com.raltavan.newclient.activity.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.Coupon;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseAc {

	/**
	 * Package-private because CouponFilterListener calls refresh on it when the tab changes.
	 */
	PullListLoader<Coupon> listLoader;
	private double payMoney;
	private CouponListAdapter listAdapter;

	private List<RadioButton> radioButtons = new ArrayList<RadioButton>();
	/**
	 * Status values sent with each page request. CouponFilterListener replaces its contents, and
	 * CouponPageLoader reads it at request time.
	 */
	List<String> statusFilter = new ArrayList<String>();

	/**
	 * Starts true to match the initial STATUS_NORMAL filter. CouponItemClickListener checks it
	 * before allowing a pick.
	 */
	boolean showingValidOnly = true;

	/**
	 * Stays 0 when the intent has no extras, and becomes -1 when extras exist without a "type"
	 * key. Only 100 enables picking.
	 */
	int type;

	private void bindFilterRadios() {
		radioButtons.add((RadioButton) query.id(R.id.order_list_noexpired_radio).getView());
		radioButtons.add((RadioButton) query.id(R.id.order_list_expired_radio).getView());
		for (int i = 0; i < radioButtons.size(); i++) {
			radioButtons.get(i).setOnCheckedChangeListener(new CouponFilterListener(this));
		}
	}

	private void bindItemClick() {
		query.id(R.id.pullable_list_view).getListView().setOnItemClickListener(new CouponItemClickListener(this));
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_coupon_list);
		setTitle("优惠券");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getInt("type", -1);
			payMoney = bundle.getDouble("payMoney");
		}
		listAdapter = new CouponListAdapter(this);
		// Seeded before load() so that the first request asks for valid coupons, matching
		// showingValidOnly.
		statusFilter.add(Coupon.STATUS_NORMAL);
		listLoader = new CouponPageLoader(this, query, listAdapter);
		listLoader.load();
		bindItemClick();
		bindFilterRadios();
	}

	class CouponListAdapter extends BaseListAdapter<Coupon, CouponListAdapter.CouponViewHolder> {
		public CouponListAdapter(Context context) {
			super(context, R.layout.item_coupon_cell);
		}

		@SuppressLint("ResourceAsColor")
		@Override
		protected View bindView(int position, CouponViewHolder holder, Coupon item, View view, ViewGroup parent) {
			// The big figure is the remaining amount, prefixed with the yuan sign.
			holder.contentText.setText("¥" + DataUtils.formatMoney(item.getRemainMoney()));
			holder.nameText.setText(DataUtils.firstNonEmptyOrEmpty(item.getObjName()));
			// A normal coupon hides the badge. Deleted and refunded coupons share one icon. Any
			// other status shows the image without setting a new resource here.
			if (item.getStatus().equals(Coupon.STATUS_NORMAL)) {
				holder.statusImage.setVisibility(View.GONE);
			} else {
				holder.statusImage.setVisibility(View.VISIBLE);
				if (item.getStatus().equals(Coupon.STATUS_USED)) {
					 holder.statusImage.setImageResource(R.mipmap.icon_used);
				} else if (item.getStatus().equals(Coupon.STATUS_EXPIRED)) {
					 holder.statusImage.setImageResource(R.mipmap.icon_expired);
				} else if (item.getStatus().equals(Coupon.STATUS_DELETED) || item.getStatus().equals(Coupon.STATUS_REFUND)) {
					 holder.statusImage.setImageResource(R.mipmap.icon_deleted);
				}
			}
			return view;
		}

		@Override
		protected CouponViewHolder createViewHolder(View view, CouponViewHolder holder) {
			// Ignores the holder passed in and builds a new one from the row's three views on
			// every call.
			CouponViewHolder couponViewHolder = new CouponViewHolder();

			couponViewHolder.nameText = (TextView) view.findViewById(R.id.text_name);
			couponViewHolder.contentText = (TextView) view.findViewById(R.id.text_context);
			couponViewHolder.statusImage = (ImageView) view.findViewById(R.id.item_image);

			return couponViewHolder;
		}

		public final class CouponViewHolder {
			public TextView nameText;
			public TextView contentText;
			public ImageView statusImage;
		}
	}
}

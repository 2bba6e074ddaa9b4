/*
 * Shows one coupon, chosen by the "couponCode" intent extra, as a two-group expandable list. Group
 * 0 holds eight fixed detail rows and group 1 holds one row per usage-log entry.
 * CouponDetailLoader fetches the coupon, then builds and attaches the adapter. As a result, every
 * adapter method can read the coupon field without checking it for null.
 */
package com.raltavan.newclient.activity.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.SingleTypeExpandableAdapter;
import com.raltavan.newclient.model.Card;
import com.raltavan.newclient.model.Coupon;
import com.raltavan.newclient.util.AppUtils;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.constants.StatusConstants;

public class CouponDetailActivity extends BaseAc {

	/**
	 * Null until CouponDetailLoader stores a non-null result. The adapter is only created after
	 * that point.
	 */
	Coupon coupon;
	String couponCode;
	/**
	 * Stays null until a successful load; the loader, not initViews, creates and attaches it.
	 */
	CouponDetailAdapter detailAdapter;

	private void loadCoupon() {
		query.request(new CouponDetailLoader(this));
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.ac_group_list);
		// couponCode must be read before loadCoupon starts the request, because
		// CouponDetailLoader reads it in fetchCoupon.
		couponCode = this.getIntent().getStringExtra("couponCode");
		setTitle("详情");
		loadCoupon();
	}

	/**
	 * Rows read the outer activity's coupon, not items stored in the adapter.
	 */
	class CouponDetailAdapter extends SingleTypeExpandableAdapter<Card> {
		public CouponDetailAdapter(Context context) {
			super(context);
		}

		/**
		 * Fills the label and value text views of the n_item_common_cell layout, so it must only
		 * follow a getHolder call with that layout.
		 */
		private void setRow(String key, String value) {
			viewFinder.id(R.id.text_name).text(key);
			viewFinder.id(R.id.text_context).text(value);
		}

		@Override
		public View decorateGroupView(int groupPosition, boolean isExpanded, View returnView, ViewGroup parent) {
			// Selects the header view once, and each case then sets its text. The "usage records"
			// title appears only when the coupon has at least one log entry.
			viewFinder.id(R.id.header);
			switch (groupPosition) {
			case 0:
				viewFinder.text("");
				break;
			case 1:
				if (coupon.getObjCouponLogList().size() != 0) {
					viewFinder.text("使用记录");
				} else {
					viewFinder.text("");
				}
				break;

			default:
				break;
			}
			return returnView;
		}

		@Override
		public int getGroupCount() {
			return 2;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			int count = 0;
			switch (groupPosition) {
			case 0:
				// The eight rows are type, issue time, front desk, customer, total amount, status
				// or remaining amount, expiry date and the note.
				count = 8;
				break;
			case 1:
				// One child per log entry; with an empty log, the group has no rows.
				count = coupon.getObjCouponLogList().size();
				break;
			default:
				break;
			}
			return count;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			View retView = convertView;
			if (groupPosition == 0) {
				if (childPosition == 0) {
					retView = getHolder(R.layout.n_item_common_cell, convertView);
					setRow("类型", DataUtils.firstNonEmptyOrEmpty(coupon.getObjName()));
				} else if (childPosition == 1) {
					retView = getHolder(R.layout.n_item_common_cell, convertView);
					setRow("送劵时间", DataUtils.formatDateMinuteFromString(coupon.getGetDate()));
				} else if (childPosition == 2) {
					retView = getHolder(R.layout.n_item_common_cell, convertView);
					setRow("前台", DataUtils.firstNonEmptyOrEmpty(coupon.getCreateByName()));
				} else if (childPosition == 3) {
					retView = getHolder(R.layout.n_item_common_cell, convertView);
					setRow("顾客", DataUtils.firstNonEmptyOrEmpty(coupon.getCustomerNameR()));
				} else if (childPosition == 4) {
					retView = getHolder(R.layout.n_item_common_cell, convertView);
					setRow("总金额", DataUtils.formatMoney(coupon.getAmount()));
				} else if (childPosition == 5) {
					retView = getHolder(R.layout.n_item_common_cell, convertView);
					// For the STEP_5_1 coupon type, row 5 shows a status word (pending, used,
					// expired or voided). An unmatched status gives an empty value. Every other
					// coupon type shows the remaining amount instead.
					if (StatusConstants.STEP_5_1.equals(coupon.getCouponType())) {
						String status = "";
						if (coupon.getStatus().equals(Coupon.STATUS_NORMAL)) {
							status = "待使用";
						} else if (coupon.getStatus().equals(Coupon.STATUS_USED)) {
							status = "已使用";
						} else if (coupon.getStatus().equals(Coupon.STATUS_EXPIRED)) {
							status = "已过期";
						} else if (coupon.getStatus().equals(Coupon.STATUS_DELETED)) {
							status = "已作废";
						}
						setRow("状态", status);
					} else {
						setRow("剩余金额", DataUtils.formatMoney(coupon.getRemainMoney()));
					}
				} else if (childPosition == 6) {
					retView = getHolder(R.layout.n_item_common_cell, convertView);
					setRow("有效期至", DataUtils.formatDateOrEmpty(coupon.getExpiredDate()));
				} else if (childPosition == 7) {
					// Row 7 is the note cell. Its EditText is made non-focusable, so the
					// description shows without bringing up editing focus.
					retView = getHolder(R.layout.n_item_note_cell, convertView);
					AppUtils.bindTouchListener(viewFinder.id(R.id.remark_cell_text).getEditText());
					viewFinder.id(R.id.remark_cell_text).getEditText().setFocusable(false);
					viewFinder.id(R.id.remark_cell_text).text(
							DataUtils.firstNonEmptyOrEmpty(coupon.getDescription()));
				}
			} else {
				// Each log row shows the entry time to the second, the amount used (written into
				// the customer-name view) and the related goods names, with the image hidden.
				retView = getHolder(R.layout.item_shop_coupon, convertView);
				if (coupon != null) {
					viewFinder
							.id(R.id.item_time)
							.text(DataUtils.formatDateSecondOrEmpty(DataUtils.parseDateTime(coupon.getObjCouponLogList().get(childPosition)
									.getCreatedAt())));
					viewFinder
							.id(R.id.item_customer_name)
							.text(DataUtils.formatMoney(coupon.getObjCouponLogList().get(childPosition).getUseMoney()));
					viewFinder
							.id(R.id.item_product_name)
							.text(DataUtils.firstNonEmptyOrEmpty(coupon.getObjCouponLogList().get(childPosition)
									.getRelatedGoodsNames()));
					viewFinder.id(R.id.image_view).gone();
				}
			}

			return retView;
		}
	}

}

/*
 * Shows one Bill as three fixed groups: summary, goods detail, and money with signature.
 * getChildrenCount and getChildView both branch on isRefundBill, so their row positions must agree
 * for refund and normal bills. getChildView picks a layout from the group, the position and the
 * subject type, points viewFinder at the new view, and then binds through bindRow or direct finds
 * on that view.
 */
package com.raltavan.newclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.SingleTypeExpandableAdapter;
import com.raltavan.newclient.model.Bill;
import com.raltavan.newclient.model.Card;
import com.raltavan.newclient.model.Goods;
import com.raltavan.newclient.util.AppUtils;
import com.raltavan.newclient.util.DataUtils;

import java.math.BigDecimal;

/**
 * Detail view for one Bill as an expandable list: summary, line items and signature groups. Row
 * counts here must match the positions handled in getChildView.
 */
public class TradeDetailAdapter extends SingleTypeExpandableAdapter<Bill> {


	public TradeDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public int getGroupCount() {
		// With no bill there are no groups, so the other methods assume data is set.
		if(data == null) {
			return 0;
		} else {
			return 3;
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Any group position other than 0, 1 or 2 gets 0 rows.
		int getChildrenCount = 0;
		// Summary rows: time, customer, cashier, shop, type.
		if(groupPosition == 0) {
			//账单概要 
			getChildrenCount = 5;
		} else if (groupPosition == 1) {
			//商品明细
			if(isRefundBill()) {
				// Refund rows: item, refund amount, refund account. A normal bill shows only the
				// total.
				getChildrenCount = 3;
			} else {
				getChildrenCount = 1;
			}
		} else if (groupPosition == 2) {
			//签字
			if(isRefundBill()) {
				// Refund rows: signature, note. A normal bill has four money rows before those,
				// which is why the signature is at position 4 and the note at 5 in getChildView.
				getChildrenCount = 2;
			} else {
				// Rows 0 to 3 are the money rows, row 4 is the signature and row 5 is the note.
				getChildrenCount = 6;
			}
		}
		return getChildrenCount;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// A new view is inflated for every row instead of reusing convertView, because one group
		// mixes several layouts and a recycled view could lack the ids bound below.
		if(groupPosition == 1) {
			// Only refund row 0 uses a layout chosen by subject type. Rows 1 and 2 use the common
			// label/value cell.
			if(isRefundBill()) {
				if(childPosition == 0) {
					if(data.getSubjectType().equals("REFUND_COURSE_CARD")) {
						convertView = inflate(R.layout.item_trade_void_card, null);
					} else if(data.getSubjectType().equals("REFUND_SERVICE")) {
						convertView = inflate(R.layout.item_trade_void_service, null);
					} else if(data.getSubjectType().equals("REFUND_GIFT_GOODS")) {
						convertView = inflate(R.layout.item_gift_void_service, null);
					} else if(data.getSubjectType().equals("REFUND_GOODS")) {
						convertView = inflate(R.layout.n_item_refund_goods, null);
					} else {
						// Also used for REFUND_ONLINE_RECHARGE and REFUND_DJZ_RECHARGE, which are
						// bound by the generic branch further down.
						convertView = inflate(R.layout.n_item_product_trade_cell, null);
					}
				} else {
					convertView = inflate(R.layout.n_item_common_cell, null);
				}
			} else {
				// A normal bill's single total row uses the common cell.
				convertView = inflate(R.layout.n_item_common_cell, null);
			}
		} else if(groupPosition == 2) {
			if(isRefundBill()) {
				if(childPosition == 0) {
					// Group 2 has two refund rows, so positions 0 and 1 are the only ones asked
					// for here.
					convertView = inflate(R.layout.n_item_common_sign_cell, null);
				} else if(childPosition == 1) {
					convertView = inflate(R.layout.n_item_note_cell, null);
				}
			} else {
				if(childPosition == 4) {
					convertView = inflate(R.layout.n_item_common_sign_cell, null);
				} else if(childPosition == 5) {
					convertView = inflate(R.layout.n_item_note_cell, null);
				} else {
					// Positions 0 to 3 are the money rows.
					convertView = inflate(R.layout.n_item_common_cell, null);
				}
			}
		} else {
			// Group 0 always uses the common cell.
			convertView = inflate(R.layout.n_item_common_cell, null);
		}
		
		// Must be set before any find call, since lookups run against this root.
		viewFinder.recycle(convertView);
		// Binding runs after inflation, so each branch below must use ids from the layout chosen
		// above for the same group and position.
		switch (groupPosition) {
		case 0:
			if (childPosition == 0) {
				bindRow("时间", DataUtils.formatDateSecondOrEmpty(data.getCreatedAt()));
			} else if (childPosition == 1) {
				bindRow("顾客", DataUtils.firstNonEmptyOrEmpty(data.getCustomerName()));
			} else if (childPosition == 2) {
				bindRow("前台", DataUtils.firstNonEmptyOrEmpty(data.getCashierName()));
			} else if (childPosition == 3) {
				bindRow("操作门店", DataUtils.firstNonEmptyOrEmpty(data.getUseShopName()));
			} else if (childPosition == 4) {
				viewFinder.find(R.id.text_name).text("类型");
				if(data != null) {
					if ( isRefundBill()) {
						// Service refunds show a fixed label instead of the subject type name.
						if (data.getSubjectType().equals("REFUND_SERVICE")) {
							viewFinder.find(R.id.text_context).text(
									DataUtils.firstNonEmptyOrEmpty("单次退款"));
						} else {
							viewFinder.find(R.id.text_context).text(
									DataUtils.firstNonEmptyOrEmpty(data.getSubjectTypeName()));
						}
					} else {
						// A normal bill shows its business subject name.
						viewFinder.find(R.id.text_context).text(
								DataUtils.firstNonEmptyOrEmpty(data.getBusinessSubjectName()));
					}
				}
			}
			break;
		case 1:
			if( isRefundBill() ) {
				if (childPosition == 0) {
					if(data != null && data.getItems() != null) {

						//礼品账单退货明细
						if (data.getSubjectType().equals("REFUND_GIFT_GOODS")) {
							// childPosition is 0 here, so only the first item of the bill is
							// shown.
							Goods item = data.getItems().get(childPosition);
							// These ids belong to item_gift_void_service, the layout inflated
							// above for REFUND_GIFT_GOODS.
							viewFinder.find(R.id.item_gift_void_service_refund_type_text).text(DataUtils.firstNonEmptyOrEmpty("客装产品"));
							viewFinder.find(R.id.item_gift_void_service_name_text).text(DataUtils.firstNonEmptyOrEmpty(item.getGoodsName()));
							viewFinder.find(R.id.item_gift_void_service_price_text).text(DataUtils.formatMoney(item.getOriginPrice()));
							viewFinder.find(R.id.item_gift_void_service_num_type_text).text(DataUtils.firstNonEmptyOrEmpty(item.getQuantity()));
							// The amount is the origin price times the quantity. For example,
							// 12.50 with quantity 3 gives 37.50.
							viewFinder.find(R.id.item_gift_void_service_amount_type_text).text(DataUtils.formatMoney(item.getOriginPrice().multiply(new BigDecimal(item.getQuantity()))));
						} else {
							// Like the gift branch, this reads only the first item, because
							// childPosition is 0.
							Goods item = data.getItems().get(childPosition);
							if (data.getSubjectType().equals("REFUND_COURSE_CARD")) {
								//退卡
								viewFinder.find(R.id.item_product_trade_product).text(DataUtils.firstNonEmptyOrEmpty(item.getGoodsName()));
								viewFinder.find(R.id.item_product_trade_remain_count).text(DataUtils.firstNonEmptyOrEmpty(item.getRemainCount()));
								// Without a second-level type, the card-type tag is hidden.
								if(item.getTwoLevType() != null) {
									if (item.getTwoLevType().equals(Card.TWO_LEV_TYPE_TAOPARENT)) {
										viewFinder.find(R.id.item_trade_void_card_type_text_view).visibility(View.VISIBLE);
										viewFinder.find(R.id.item_trade_void_card_type_text_view).text(DataUtils.firstNonEmptyOrEmpty("套卡"));
									} else if (item.getTwoLevType().equals(Card.TWO_LEV_TYPE_SHIXIAOKA)) {
										viewFinder.find(R.id.item_trade_void_card_type_text_view).visibility(View.VISIBLE);
										// For time-limited cards, the third-level type picks
										// month, quarter or half-year, and any other value shows
										// as a year card.
										if (item.getThrLevType().equals(Card.THR_LEV_TYPE_MONTH)) {
											viewFinder.find(R.id.item_trade_void_card_type_text_view).text(DataUtils.firstNonEmptyOrEmpty("月卡"));
										} else if (item.getThrLevType().equals(Card.THR_LEV_TYPE_QUARTER)) {
											viewFinder.find(R.id.item_trade_void_card_type_text_view).text(DataUtils.firstNonEmptyOrEmpty("季卡"));
										} else if (item.getThrLevType().equals(Card.THR_LEV_TYPE_HALFYEAR)) {
											viewFinder.find(R.id.item_trade_void_card_type_text_view).text(DataUtils.firstNonEmptyOrEmpty("半年卡"));
										} else {
											viewFinder.find(R.id.item_trade_void_card_type_text_view).text(DataUtils.firstNonEmptyOrEmpty("年卡"));
										}
									} else {
										viewFinder.find(R.id.item_trade_void_card_type_text_view).visibility(View.GONE);
									}
								} else {
									viewFinder.find(R.id.item_trade_void_card_type_text_view).visibility(View.GONE);
								}
								viewFinder.find(R.id.item_product_trade_count).text(DataUtils.firstNonEmptyOrEmpty(item.getTotalCount()));
							}  else if (data.getSubjectType().equals("REFUND_SERVICE") || data.getSubjectType().equals("REFUND_GIFT_GOODS")) {
								//单次
								viewFinder.find(R.id.item_product_trade_product).text(DataUtils.firstNonEmptyOrEmpty(item.getGoodsName()));
								viewFinder.find(R.id.item_price_trade_money).text(DataUtils.formatMoney(item.getPrice()));
								viewFinder.find(R.id.item_product_trade_count).text(DataUtils.firstNonEmptyOrEmpty(item.getQuantity()));
								viewFinder.find(R.id.item_origin_price_trade_discount).text(DataUtils.formatMoney(item.getPrice().multiply(new BigDecimal(item.getQuantity()))));
							} else if( data.getSubjectType().equals("REFUND_GOODS")) {
								//退产品
								viewFinder.find(R.id.item_product_trade_product).text(DataUtils.firstNonEmptyOrEmpty(item.getGoodsName()));
								// Goods refunds use n_item_refund_goods, and the money cell is
								// again price times quantity.
								viewFinder.find(R.id.item_product_trade_price).text(DataUtils.formatMoney(item.getPrice()));
								viewFinder.find(R.id.item_product_trade_count).text(DataUtils.firstNonEmptyOrEmpty(item.getQuantity()));
								viewFinder.find(R.id.item_product_trade_money).text(DataUtils.formatMoney(item.getPrice().multiply(new BigDecimal(item.getQuantity()))));
							} else {
								// Stays empty for meta types other than the three below.
								String type = "";
								// Reached for REFUND_ONLINE_RECHARGE and REFUND_DJZ_RECHARGE,
								// which use n_item_product_trade_cell. Unlike the refund branches
								// above, the price shown is the origin price and the money is the
								// item's own amount.
								if(item.getGoodsMetaType().equals("PRODUCT")) {
									type = "产品";
								} else if(item.getGoodsMetaType().equals("COURSE")) {
									type = "疗程卡";
								} else if(item.getGoodsMetaType().equals("SERVICE")) {
									type = "单次消费";
								}
								
								viewFinder.find(R.id.item_product_trade_type).text(type);
								viewFinder.find(R.id.item_product_trade_product).text(DataUtils.firstNonEmptyOrEmpty(item.getGoodsName()));
								viewFinder.find(R.id.item_product_trade_price).text(DataUtils.formatMoney(item.getOriginPrice()));
								// A missing discount is shown as "0".
								viewFinder.find(R.id.item_product_trade_discount).text(DataUtils.firstNonEmptyOrEmpty(item.getDiscount() == null ? "0" : item.getDiscount()));
								viewFinder.find(R.id.item_product_trade_money).text(DataUtils.formatMoney(item.getAmount()));
								viewFinder.find(R.id.item_product_trade_count).text(DataUtils.firstNonEmptyOrEmpty(item.getQuantity()));
							}
						}
					}
				} else if (childPosition == 1) {
					// Refund rows 1 and 2 use the common cell inflated above, so bindRow's ids
					// exist.
					bindRow("退还金额", DataUtils.formatMoney(data.getRefundValue()));
				} else {
					bindRow("退还账户", DataUtils.firstNonEmptyOrEmpty(data.getRefundAccount()));
				}
			} else { 
				if (childPosition == 0) {
					// The only row of a normal bill's goods group.
					bindRow("总金额", DataUtils.formatMoney(data.getAmount()));
				}
			}
			break;
		case 2:
			if (isRefundBill() ) {
				if(childPosition == 0) {
					// textLabel and detailTextSignLabel belong to n_item_common_sign_cell.
					viewFinder.find(R.id.textLabel).text("顾客签字");
					if(data != null && data.getSignature() != null) {
						// The image is loaded only when a signature exists; otherwise it is left
						// unset.
						viewFinder.find(R.id.detailTextSignLabel).image(DataUtils.smallThumbnailUrl(data.getSignature()));
					}
				} else if (childPosition == 1){
					if(data != null) {
						// Focus is turned off so the note reads as display text here, not as
						// input.
						AppUtils.bindTouchListener(viewFinder.find(R.id.remark_cell_text).getEditText());
						viewFinder.find(R.id.remark_cell_text).getEditText().setFocusable(false);
						// The note text comes from addition4.
						viewFinder.find(R.id.remark_cell_text).text(DataUtils.firstNonEmptyOrEmpty(data.getAddition4()));
					}
				}
			} else {
				if (childPosition == 0) {
					// Money rows 0 to 3 of a normal bill: stored-value card, coupon, amount owed
					// and amount paid.
					bindRow("储值卡收", DataUtils.formatMoney(data.getDepositMoney()));
				} else if (childPosition == 1) {
					bindRow("优惠券收", DataUtils.formatMoney(data.getCouponMoney()));
				}  else if (childPosition == 2) {
					bindRow("欠款金额", DataUtils.formatMoney(data.getOweMoney()));
				}  else if (childPosition == 3) {
					bindRow("支付金额", DataUtils.formatMoney(data.getChargeMoney()));
				} else if(childPosition == 4) {
					// The signature and note bind the same way as the refund rows, moved to
					// positions 4 and 5.
					viewFinder.find(R.id.textLabel).text("顾客签字");
					if(data != null && data.getSignature() != null) {
						viewFinder.find(R.id.detailTextSignLabel).image(DataUtils.smallThumbnailUrl(data.getSignature()));
					}
				} else if (childPosition == 5){
					if(data != null) {
						AppUtils.bindTouchListener(viewFinder.find(R.id.remark_cell_text).getEditText());
						viewFinder.find(R.id.remark_cell_text).getEditText().setFocusable(false);
						viewFinder.find(R.id.remark_cell_text).text(DataUtils.firstNonEmptyOrEmpty(data.getAddition4()));
					}
				}
			}
			break;
		default:
			break;
		}
		// Returns the view inflated above for this group and position.
		return convertView;
	}

	/**
	 * 是否是退款账单
	 */
	private boolean isRefundBill(){
		// A null subject type counts as not a refund, so the bill uses the normal layouts and row
		// counts.
		return data.getSubjectType() != null &&
				(data.getSubjectType().equals("REFUND_GOODS") || data.getSubjectType().equals("REFUND_SERVICE") ||
				data.getSubjectType().equals("REFUND_COURSE_CARD") || data.getSubjectType().equals("REFUND_ONLINE_RECHARGE") ||
				 data.getSubjectType().equals("REFUND_DJZ_RECHARGE") || data.getSubjectType().equals("REFUND_GIFT_GOODS") );
	}

	/**
	 * Binds a label/value row. The label is always set. The value is set only when a bill is
	 * present and is kept to one line.
	 */
	private void bindRow(String title, String content) {
		viewFinder.find(R.id.text_name).text(title);
		if(data != null) {
			viewFinder.find(R.id.text_context).text(content);
			// A long value is kept to one line instead of wrapping the row.
			viewFinder.find(R.id.text_context).getTextView().setSingleLine(true);
		}
	}
}

/*
 * Shows one purchase bill as an expandable list of five groups: header rows, purchased goods,
 * gifts, total amount, and a footer with payment split, signature and note. initViews reads the
 * record's code and type from the intent and binds ConsumptionDetailAdapter to the list.
 * ConsumptionDetailLoader then fetches the bill with those values and hands it to the adapter. The
 * adapter's getChildrenCount and getChildView must agree on the child positions of each group. A
 * goods row for a set card builds a TaoProductAdapter for its sub-products, using the taoProducts
 * field captured while that row is bound.
 */
package com.raltavan.newclient.activity.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.SingleTypeExpandableAdapter;
import com.raltavan.newclient.model.Bill;
import com.raltavan.newclient.model.Card;
import com.raltavan.newclient.model.Goods;
import com.raltavan.newclient.util.AppUtils;
import com.raltavan.newclient.util.DataUtils;

import java.util.List;

/**
 * 消费记录
 */
public class AcConsumptionDetail extends BaseAc {
    /**
     * Both come from the launching intent's "code" and "type" extras. ConsumptionDetailLoader
     * reads them to request the bill.
     */
    String code;
    String type;
    ConsumptionDetailAdapter detailAdapter;
	/**
	 * This is set while a set-card goods row is bound in getChildView, and read a few lines later
	 * in that same call to build the grid adapter.
	 */
	private List<Goods.TaoProduct> taoProducts;
	
	private void loadBill() {
        query.request(new ConsumptionDetailLoader(this));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.ac_group_list);
        setTitle("详情");
        code = this.getIntent().getStringExtra("code");
        type = this.getIntent().getStringExtra("type");
        // The adapter is created and attached before loadBill, because ConsumptionDetailLoader
        // writes its result into detailAdapter.
        detailAdapter = new ConsumptionDetailAdapter(this);
        query.id(R.id.group_list).adapter(detailAdapter).getView();
        loadBill();
    }

    /**
     * 适配器
     */
    public class ConsumptionDetailAdapter extends SingleTypeExpandableAdapter<Bill> {

        /** 构造函数 */
        public ConsumptionDetailAdapter(Context context) {
            super(context);
        }

        @SuppressLint("InflateParams") @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                ViewGroup parent) {
            View childView;
            // The cell layout depends on the position. Group 1 uses the product trade cell. In
            // group 4, child 4 uses the signature cell and child 5 uses the note cell. Every other
            // row uses the common name/value cell.
            if (groupPosition == 1) {
                // 商品
                childView = getHolder(R.layout.n_item_product_trade_cell, null);
            } else if (groupPosition == 4) {
                // 尾部
                if (childPosition == 4) {
                    childView = getHolder(R.layout.n_item_common_sign_cell, null);
                } else if (childPosition == 5) {
                    childView = getHolder(R.layout.n_item_note_cell, null);
                } else {
                    childView = getHolder(R.layout.n_item_common_cell, null);
                }
            } else {
                // 默认用通用单元格
                childView = getHolder(R.layout.n_item_common_cell, null);
            }
            // This comes before the switch because every id() lookup below, including those inside
            // setRow, goes through viewFinder on the view chosen above.
            viewFinder.recycle(childView);

            // Group order is 0 header, 1 goods, 2 gifts, 3 total, 4 footer. The child positions
            // used here must match the counts returned by getChildrenCount.
            switch (groupPosition) {
            case 0:
                // 头部
                if (childPosition == 0) {
                    setRow("时间", DataUtils.formatDateSecond(data.getCreatedAt()));
                } else if (childPosition == 1) {
                    setRow("顾客", DataUtils.firstNonEmptyOrEmpty(data.getCustomerName()));
                } else if (childPosition == 2) {
                    setRow("前台", DataUtils.firstNonEmptyOrEmpty(data.getCashierName()));
                } else if (childPosition == 3) {
                    setRow("操作门店", DataUtils.firstNonEmptyOrEmpty(data.getUseShopName()));
                } else if (childPosition == 4) {
                    setRow("类型", DataUtils.firstNonEmptyOrEmpty(data.getSubjectTypeName()));
                }
                break;
            case 1:
                // For a goods meta type other than PRODUCT, COURSE or SERVICE, the type label
                // stays empty.
                String productType = "";
                // 商品
                if (data == null || data.getItems() == null) {
                    // Do nothing
                } else {
                    // childPosition indexes straight into the items list, because getChildrenCount
                    // returns that list's size for group 1.
                    Goods goods = data.getItems().get(childPosition);
                    if (goods.getGoodsMetaType().equals("PRODUCT")) {
                        productType = "产品";
                    } else if (goods.getGoodsMetaType().equals("COURSE")) {
                    	// 区分出是套卡还是疗程卡
                    	if (goods.getCourseCardType().equals(Card.COURSE_CARD_TYPE_TAOKA)) {
                    		taoProducts = goods.getTaoSubList();
                    		productType = "套卡";
                    	} else {
                    		productType = "疗程卡";
                    	}
                    } else if (goods.getGoodsMetaType().equals("SERVICE")) {
                        productType = "单次消费";
                    }

                    viewFinder.id(R.id.item_product_trade_type).text(productType);
                    viewFinder.id(R.id.item_product_trade_product).text(
                            DataUtils.firstNonEmptyOrEmpty(goods.getGoodsName()));
                    viewFinder.id(R.id.item_product_trade_price).text(
                            DataUtils.formatMoney(goods.getOriginPrice()));
                    viewFinder.id(R.id.item_product_trade_discount).text(
                            DataUtils.firstNonEmptyOrEmpty(goods.getDiscount() == null ? "0" : goods.getDiscount()));
                    viewFinder.id(R.id.item_product_trade_money).text(DataUtils.formatMoney(goods.getAmount()));
                    viewFinder.id(R.id.item_product_trade_count).text(DataUtils.firstNonEmptyOrEmpty(goods.getQuantity()));

                    // 套卡
                    if (goods.getCourseCardType() != null
                    		&& goods.getCourseCardType().equals(Card.COURSE_CARD_TYPE_TAOKA)) {
                    	// 打开列表
                    	viewFinder.id(R.id.product_trad_cell_list_title).visibility(View.VISIBLE);
                    	viewFinder.id(R.id.grid_view).visibility(View.VISIBLE);
                    	TaoProductAdapter adapter = new TaoProductAdapter(taoProducts);
                        viewFinder.id(R.id.grid_view).getGridView().setAdapter(adapter);
                    } else {
                    	// 隐藏列表
                    	viewFinder.id(R.id.grid_view).visibility(View.GONE);
                    	viewFinder.id(R.id.product_trad_cell_list_title).visibility(View.GONE);
                    }
                    
                    // 区分次卡跟时效卡
                    if (goods.getTwoLevType() != null
                            && goods.getTwoLevType().equals(Card.TWO_LEV_TYPE_SHIXIAOKA)) {
                    	// 卡类型
                        viewFinder.id(R.id.customer_order_item_card_type_text_view).visibility(View.VISIBLE);
                        viewFinder.id(R.id.item_product_trade_type).visibility(View.INVISIBLE);
                        
                        // 显示有效期
                        viewFinder.id(R.id.customer_order_item_card_validity_ly).visibility(View.VISIBLE);
                        viewFinder.id(R.id.product_trad_cell_start_text_view).text(DataUtils.formatDateOrEmpty(goods.getAvailableDate()));
                		viewFinder.id(R.id.product_trad_cell_end_text_view).text(DataUtils.formatDateOrEmpty(goods.getExpiredDate()));
                		
                		// 具体的卡类型
                		if (goods.getThrLevType().equals(Card.THR_LEV_TYPE_MONTH)) {
                        	viewFinder.id(R.id.customer_order_item_card_type_text_view).text("月卡");
                        } else if (goods.getThrLevType().equals(Card.THR_LEV_TYPE_QUARTER)) {
                        	viewFinder.id(R.id.customer_order_item_card_type_text_view).text("季卡");
                        } else if (goods.getThrLevType().equals(Card.THR_LEV_TYPE_HALFYEAR)) {
                        	viewFinder.id(R.id.customer_order_item_card_type_text_view).text("半年卡");
                        } else if (goods.getThrLevType().equals(Card.THR_LEV_TYPE_YEAR)) {
                        	viewFinder.id(R.id.customer_order_item_card_type_text_view).text("年卡");
                        }
                    } else {
                    	viewFinder.id(R.id.customer_order_item_card_type_text_view).visibility(View.GONE);
                        viewFinder.id(R.id.item_product_trade_type).visibility(View.VISIBLE);
                        viewFinder.id(R.id.customer_order_item_card_validity_ly).visibility(View.GONE);
                    }
                    
                    // 时效卡和次卡显示次数
                    if (goods.getTwoLevType() != null
                            && (goods.getTwoLevType().equals(Card.TWO_LEV_TYPE_SHIXIAOKA)
                            || goods.getTwoLevType().equals(Card.TWO_LEV_TYPE_CIKA))) {
                        if (goods.getTotalCount() != null && goods.getTotalCount() != 0) {
                            viewFinder.id(R.id.item_product_trade_times).visibility(View.VISIBLE);
                            viewFinder.id(R.id.item_product_trade_times_text_view).text("" + goods.getTotalCount());
                        } else {
                            viewFinder.id(R.id.item_product_trade_times).visibility(View.GONE);
                        }
                    }
                    
                    // 无限期时隐藏
                    if (goods.isUnlimit()) {
                        viewFinder.id(R.id.item_product_trade_times).visibility(View.GONE);
                    }
                }
                break;
            case 2:
                // 赠送
                if (data != null) {
                    // A gift with meta type MONEY shows a fixed money-gift label. Any other gift
                    // shows its name followed by its quantity. In both cases the right column
                    // shows the formatted gift amount.
                    if (data.getGifts().get(childPosition).getMetaType() != null
                            && data.getGifts().get(childPosition).getMetaType().equals("MONEY")) {
                        viewFinder.id(R.id.text_name).text(DataUtils.firstNonEmptyOrEmpty("赠送金额"));
                    } else {
                        viewFinder.id(R.id.text_name).text(
                            DataUtils.firstNonEmptyOrEmpty(data.getGifts().get(childPosition).getObjName()
                            + "  x\ufe0f" + data.getGifts().get(childPosition).getQuantity()));
                    }
                    viewFinder.id(R.id.text_context).text(DataUtils.formatMoney(data.getGifts().get(childPosition).getAmount()));
                }
                break;
            case 3:
                // 金额
                if (childPosition == 0) {
                    // Group 3 has a single child, so only position 0 is filled with the bill's
                    // total amount.
                    setRow("总金额", DataUtils.formatMoney(data.getAmount()));
                }
                break;
            case 4:
                // 尾部
                if (childPosition == 0) {
                    // Footer positions are 0 deposit-card money, 1 coupon money, 2 owed money, 3
                    // charged money, 4 signature, and 5 note. The else-if chain tests 3 before 2,
                    // but each position still maps to one row.
                    setRow("储值卡收", DataUtils.formatMoney(data.getDepositMoney()));
                } else if (childPosition == 1) {
                    setRow("优惠券收", DataUtils.formatMoney(data.getCouponMoney()));
                } else if (childPosition == 3) {
                    setRow("支付金额", DataUtils.formatMoney(data.getChargeMoney()));
                } else if (childPosition == 2) {
                    setRow("欠款金额", DataUtils.formatMoney(data.getOweMoney()));
                } else if (childPosition == 4) {
                    viewFinder.id(R.id.textLabel).text("顾客签字");
                    if (data != null
                            && data.getSignature() != null) {
                        // The signature cell is set only when a signature exists, and it gets the
                        // value returned by smallThumbnailUrl for that signature.
                        viewFinder.id(R.id.detailTextSignLabel).text(
                                DataUtils.smallThumbnailUrl(data.getSignature()));
                    }
                } else if (childPosition == 5) {
                    if (data != null) {
                        AppUtils.bindTouchListener(viewFinder.id(R.id.remark_cell_text).getEditText());
                        // The note's edit text is made non-focusable, so the remark from
                        // getAddition4 is shown but cannot be typed into.
                        viewFinder.id(R.id.remark_cell_text).getEditText().setFocusable(false);
                        viewFinder.id(R.id.remark_cell_text).text(DataUtils.firstNonEmptyOrEmpty(data.getAddition4()));
                    }
                }
                break;
            }
            return childView;
        }

        /**
         * Fills the two fields of the common cell: the label on the left and the value on the
         * right.
         */
        private void setRow(String name, String value) {
            viewFinder.id(R.id.text_name).text(name);
            viewFinder.id(R.id.text_context).text(value);
        }

        /**
         * Group 2's header hides both sides when the bill has no gifts, and otherwise gets the
         * gift title. Every other group gets an empty title and makes both sides visible again.
         * That undoes what the gift branch may have hidden. The passed convertView is returned as
         * it is.
         */
        @Override
        protected View decorateGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
            if (groupPosition == 2) {
                if (data.getGifts() == null || data.getGifts().size() == 0) {
                    viewFinder.id(R.layout.n_item_common_group).id(R.id.linLeft).gone();
                    viewFinder.id(R.layout.n_item_common_group).id(R.id.linRight).gone();
                } else {
                    setHeaderTitle("赠送");
                }
            } else {
                setHeaderTitle("");
                viewFinder.id(R.layout.n_item_common_group).id(R.id.linLeft).visible();
                viewFinder.id(R.layout.n_item_common_group).id(R.id.linRight).visible();
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts follow the group layout. For a bill with 2 items and 1 gift, groups 0 to 4
            // return 5, 2, 1, 1 and 6. A null items or gifts list gives 0 rows for that group.
            int count = 0;
            if (groupPosition == 0) {
                count = 5;
            } else if (groupPosition == 1) {
                if (data != null && data.getItems() != null) {
                    count = data.getItems().size();
                }
            } else if (groupPosition == 2) {
                if (data != null && data.getGifts() != null) {
                    count = data.getGifts().size();
                }
            } else if (groupPosition == 3) {
                count = 1;
            } else if (groupPosition == 4) {
                count = 6;
            }
            return count;
        }

        @Override
        public int getGroupCount() {
            // Until the loader has set the data, the list shows no groups.
            return data == null ? 0 : 5;
        }
    }

	/**
	 * Feeds the set-card grid with the sub-products of one goods. Each cell shows only the
	 * sub-product's name.
	 */
	private class TaoProductAdapter extends BaseAdapter {
		private List<Goods.TaoProduct> products;
		public TaoProductAdapter(List<Goods.TaoProduct> products) {
			this.products = products;
		}
		
		@Override
		public int getCount() {
			return products.size();
		}

		@Override
		public Object getItem(int position) {
			return products.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final TaoProductViewHolder holder;
			// A layout is inflated only when no view is passed in. Its holder is kept in the
			// view's tag, so a reused view skips findViewById.
			if (convertView == null) {
				holder = new TaoProductViewHolder();
				convertView = View.inflate(AcConsumptionDetail.this, R.layout.item_common_content, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.item_common_content_name);
				
				convertView.setTag(holder);
			} else {
				holder = (TaoProductViewHolder) convertView.getTag();
			}
			final com.raltavan.newclient.model.Goods.TaoProduct product = products.get(position);
			// For a null entry, the name is not set.
			if (product != null) {
				holder.nameView.setText(DataUtils.firstNonEmptyOrEmpty(product.getObjName()));
			}
			return convertView;
		}
		private class TaoProductViewHolder {
			public TextView nameView;
		}
	}
}

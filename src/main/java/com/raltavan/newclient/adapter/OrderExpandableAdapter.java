/*
 * Renders the confirmation screen for one order as four fixed groups: order number, item details,
 * price summary with coupon, and the choice of payment method. Each child row is filled from the
 * AddOrderResult held in the inherited data field. The package-level click listeners keep a
 * reference to this adapter, read and change that same object when clicked, and then call
 * notifyDataSetChanged so every row is rebuilt from it. The group and child counts are hard-coded
 * and must stay in step with the switch cases that build the rows. setOrder swaps in a new order
 * object and redraws.
 */
package com.raltavan.newclient.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.SingleTypeExpandableAdapter;
import com.raltavan.newclient.model.AddOrderResult;
import com.raltavan.newclient.util.DataUtils;

import java.math.BigDecimal;

public class OrderExpandableAdapter extends SingleTypeExpandableAdapter<AddOrderResult> {

    /**
     * Switches the labels of the two price rows in group 1 to promotional wording; set once in the
     * constructor.
     */
    private boolean isPromotion;//是否促销

    public OrderExpandableAdapter(Context context, AddOrderResult order ,boolean isPromotion) {
        super(context);
        // All rows and all listeners read this one object, so a change made through a listener
        // shows on the next redraw.
        data = order;
        this.isPromotion=isPromotion;
    }

    /**
     * Child rows always pass null rather than the incoming convertView to getHolder, and each case
     * then fills its views through viewFinder. A position not matched by any case returns the
     * incoming convertView unchanged.
     */
    @Override
    protected View decorateChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        switch (groupPosition) {
            case 0:
                convertView = getHolder(R.layout.item_common_text_view_cell, null);
                viewFinder.id(R.id.item_common_left_text_view).getTextView().setText("订单编号");
                viewFinder.id(R.id.item_common_right_text_view).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(data.getOrdersn()));
                break;
            case 1:
                switch (childPosition) {
                    case 0: //项目详细
                        convertView = getHolder(R.layout.item_common_text_view_cell, null);
                        viewFinder.id(R.id.item_common_left_text_view).getTextView().setText("项目");
                        // Only the first entry of getOrderItemViewList is shown, so the list must
                        // hold at least one item or get(0) throws.
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().setText ( DataUtils.firstNonEmptyOrEmpty (data.getOrderItemViewList ().get ( 0 ).getGoodsName ()) );
                        break;
                    case 1:

                        convertView = getHolder(R.layout.item_common_text_view_cell, null);
                        viewFinder.id(R.id.item_common_left_text_view).getTextView().setText("包含次数");
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(data.getTimes()) + "次");
                        break;
                    case 2: // 单次价格

                        convertView = getHolder(R.layout.item_common_text_view_cell, null);
                        if(isPromotion){
                            viewFinder.id(R.id.item_common_left_text_view).getTextView().setText("市场价");
                        }else {
                            viewFinder.id(R.id.item_common_left_text_view).getTextView().setText("单次价格");
                        }
                        // setFlags replaces the paint flags with strike-through alone, marking
                        // this price as the crossed-out one beside the card or event price below.
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().setText("¥" + DataUtils.formatMoney(data.getOrderItemViewList ().get ( 0 ).getPrice ()));
                        break;
                    case 3: //办卡价格

                        convertView = getHolder(R.layout.item_common_text_view_cell, null);
                        if (isPromotion) {
                            viewFinder.id(R.id.item_common_left_text_view).getTextView().setText("活动价");
                        } else {
                            viewFinder.id(R.id.item_common_left_text_view).getTextView().setText("办卡价格");
                        }
                        // The card/event price reads getOriginPrice, while the struck-through row
                        // above reads getPrice.
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().setText ( "¥" + DataUtils.formatMoney ( data.getOrderItemViewList ().get ( 0 ).getOriginPrice () ) );
                        break;

                }
                break;
            case 2:
                switch (childPosition) {
                    case 0:
                        convertView = getHolder(R.layout.item_common_text_view_cell, null);
                        viewFinder.id(R.id.item_common_left_text_view).getTextView().setText("折扣");
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().getPaint().setFakeBoldText(true);//加粗
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().setTextColor(context.getResources().getColor(R.color.main_color));
                        // The discount is stored as a percentage, and dividing by 10 gives the 折
                        // figure; for example, 85 becomes 8.5折.
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(data.getDisCourseCard().divide(new BigDecimal(10))+"折"));
                        break;
                    case 1: // 合计

                        convertView = getHolder(R.layout.item_common_text_view_cell, null);
                        viewFinder.id(R.id.item_common_left_text_view).getTextView().setText("合计");
                        // The total is computed in double as gross × discount / 100; for example,
                        // 200 and 85 give 170. CouponClickListener sends the same product as
                        // payMoney.
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().setText ( "¥" + DataUtils.formatMoney ( new BigDecimal ( data.getGross ().doubleValue () * (data.getDisCourseCard ().doubleValue () / 100) ) ) );
                        break;


                    case 2:  //优惠券

                        // The coupon row uses its own layout and shows getCouponMoney; tapping it
                        // opens the coupon list.
                        convertView = getHolder(R.layout.item_coppon_view_cell, null);
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().setText("¥" + DataUtils.formatMoney(data.getCouponMoney()));
                        convertView.setOnClickListener(new CouponClickListener(this));
                        break;

                    case 3: // 支付金额
                        convertView = getHolder(R.layout.item_common_text_view_cell, null);
                        viewFinder.id(R.id.item_common_left_text_view).getTextView().setText("支付金额");
                        // The amount due is shown as getRealPay returns it and is not derived from
                        // the total or the coupon here.
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().setText ( "¥" + DataUtils.formatMoney ( data.getRealPay () ));
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().setTextSize(22);
                        viewFinder.id(R.id.item_common_right_text_view).getTextView().setTextColor(context.getResources().getColor(R.color.main_color));
                        break;
                }
                break;
            case 3:
                switch (childPosition) {
                    case 0: // 标题

                        convertView = getHolder(R.layout.item_common_text_view_cell, null);
                        viewFinder.id(R.id.item_common_left_text_view).getTextView().setText("支付方式");
                        break;
                    case 1: // 余额支付
                        // The check icon follows isBalancePay, and the two pay listeners keep it
                        // and isWXPay opposite to each other.
                        convertView = getHolder(R.layout.item_choosepay_cell, null);
                        if (data.isBalancePay()) {
                            viewFinder.id(R.id.choose_icon).getImageView().setImageResource(R.mipmap.icon_checked);
                        } else {
                            viewFinder.id(R.id.choose_icon).getImageView().setImageResource(R.mipmap.icon_uncheck);
                        }
                        // 余额小于支付金额时显示充值入口

                        if (data.getBalance().compareTo(data.getRealPay()) == -1) {
                            // The recharge link shows only when compareTo gives -1, that is, when
                            // the balance is below realPay; for example, a balance of 50 against
                            // 170 shows it, and an equal or larger balance hides it.
                            viewFinder.id(R.id.recharge_text_view).getView().setVisibility(View.VISIBLE);
                        } else {
                            viewFinder.id(R.id.recharge_text_view).getView().setVisibility(View.GONE);
                        }
                        // The listener is attached even when the link is hidden.
                        viewFinder.id(R.id.recharge_text_view).getTextView().setOnClickListener(new RechargeClickListener(this));
                        viewFinder.id(R.id.pay_balance_text_view).getTextView().setText("您的账户余额" + DataUtils.formatMoney(data.getBalance()) + "元");
                        convertView.setOnClickListener(new BalancePayClickListener(this));
                        break;
                    case 2:  // 微信支付
                        // Reuses the balance-row layout, replacing the icon, name and subtitle,
                        // and always hides the recharge link.
                        convertView = getHolder(R.layout.item_choosepay_cell, null);
                        viewFinder.id(R.id.pay_type_icon).getImageView().setImageResource(R.mipmap.repayment_weixin_icon);
                        viewFinder.id(R.id.pay_type_name_text_view).getTextView().setText("微信支付");
                        viewFinder.id(R.id.pay_balance_text_view).getTextView().setText("推荐安装微信5.0以上版本使用");
                        viewFinder.id(R.id.recharge_text_view).getTextView().setVisibility(View.GONE);
                        if (data.isWXPay()) {
                            viewFinder.id(R.id.choose_icon).getImageView().setImageResource(R.mipmap.icon_checked);
                        } else {
                            viewFinder.id(R.id.choose_icon).getImageView().setImageResource(R.mipmap.icon_uncheck);
                        }
                        convertView.setOnClickListener(new WXPayClickListener(this));
                        break;
                }
                break;
        }
        return convertView;
    }

    @Override
    protected View decorateGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Both branches set visibility explicitly, so a reused header view never keeps the state
        // from another group; group 0 hides the side lines and the others show them.
        if (groupPosition == 0) {
            convertView = getHolder(R.layout.n_item_common_group, convertView);
            viewFinder.id ( R.id.linLeft ).gone ();
            viewFinder.id ( R.id.linRight ).gone ();
        } else {
            convertView = getHolder(R.layout.n_item_common_group, convertView);
            viewFinder.id ( R.id.linLeft ).visible ();
            viewFinder.id ( R.id.linRight ).visible ();
        }

        return convertView;
    }

    /**
     * Each count must match the cases in decorateChildView; for example, group 2 returns 4 for
     * discount, total, coupon and amount due.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        switch (groupPosition) {
            case 0:
                return 1;
            case 1:
                return 4;
            case 2:
                return 4;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public int getGroupCount() {
        // Four fixed groups, indexed 0 to 3 in both decorate methods.
        return 4;
    }

    // 刷新
    public void setOrder(AddOrderResult order) {
        // Listeners read adapter.data at click time, so after this swap they act on the new order.
        this.data = order;
        notifyDataSetChanged();
    }

}

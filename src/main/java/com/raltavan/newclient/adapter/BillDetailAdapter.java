/*
 * Shows one Bill as an expandable list of up to three groups: order details, gifts, and payment
 * with signature and remark. getGroupCount and getChildrenCount size the list from the subject
 * type and gift list. getChildView builds each row's layout, points the shared viewFinder at it,
 * then fills it. decorateGroupView sets each header's title and panel visibility through the same
 * viewFinder. All of these read the shared data field.
 */
package com.raltavan.newclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.SingleTypeExpandableAdapter;
import com.raltavan.newclient.model.Bill;
import com.raltavan.newclient.util.AppUtils;
import com.raltavan.newclient.util.DataUtils;

public class BillDetailAdapter extends SingleTypeExpandableAdapter<Bill> {

    public BillDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Always writes the label, but writes the value only when data is set; the value is forced
     * onto a single line.
     */
    private void setRow(String name, String value) {
        viewFinder.id(R.id.text_name).text(name);
        if (data != null) {
            viewFinder.id(R.id.text_context).text(value);
            viewFinder.id(R.id.text_context).getTextView().setSingleLine(true);
        }
    }

    /**
     * Returns coverView unchanged; every change goes through viewFinder. Group 0, and any other
     * position not handled below, gets an empty title and visible panels.
     */
    @Override
    protected View decorateGroupView(int groupPosition, boolean isExpanded,
            View coverView, ViewGroup parent) {
        if (data != null) {
            // For PAY_DEBTS both header panels get gone(). Every other case gets visible(), so the outcome
            // does not depend on an earlier call.
            if (groupPosition == 2) {
                setHeaderTitle("");
                if (data.getSubjectType().equals("PAY_DEBTS")) {
                    viewFinder.id(R.layout.n_item_common_group).id(R.id.linLeft).gone();
                    viewFinder.id(R.layout.n_item_common_group).id(R.id.linRight).gone();
                } else {
                    viewFinder.id(R.layout.n_item_common_group).id(R.id.linLeft).visible();
                    viewFinder.id(R.layout.n_item_common_group).id(R.id.linRight).visible();
                }

            } else if (groupPosition == 1) {
                // With no gifts the panels get gone() and the title is left as it was.
                // getChildrenCount gives this group no rows in that case.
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
        }
        return coverView;
    }
    /**
     * Row views come from getHolder with null rather than convertView. The viewFinder is then
     * re-pointed at the row before any text is set.
     */
    @SuppressLint("InflateParams") @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        // Each of group 2's three rows has its own layout. getChildrenCount gives group 2 exactly
        // 3 rows, so only positions 0 to 2 reach this.
        if (groupPosition == 2) {
            if (childPosition == 0) {
                convertView = getHolder(R.layout.n_item_common_cell, null);
            } else if (childPosition == 1) {
                convertView = getHolder(R.layout.n_item_common_sign_cell, null);
            } else if (childPosition == 2) {
                convertView = getHolder(R.layout.n_item_note_cell, null);
            }
        } else {
            convertView = getHolder(R.layout.n_item_common_cell, null);
        }
        // Without this step the id() lookups below would search the previously bound row instead
        // of this one.
        viewFinder.recycle(convertView);

        switch (groupPosition) {
        case 0:// 订单
            switch (childPosition) {
            case 0:
                setRow("时间",
                            DataUtils.formatDateSecondOrEmpty(data.getCreatedAt()));

                break;
            case 1:
                setRow("顾客",
                        DataUtils.firstNonEmptyOrEmpty(data.getCustomerName()));

                break;
            case 2:
                setRow("前台",
                        DataUtils.firstNonEmptyOrEmpty(data.getCashierName()));

                break;
            case 3:
                // A null shop name becomes "--" before the empty check.
                setRow("操作门店",
                        DataUtils.firstNonEmptyOrEmpty((data.getUseShopName() == null ? "--"
                                : data.getUseShopName())));

                break;
            // Maps the subject type to a label, for example "CHARGE" gives "充值". Any unmatched
            // type leaves type as "" and shows that.
            case 4:
                viewFinder.id(R.id.text_name).text("类型");
                if (data != null) {
                        String type = "";
                        if (data.getSubjectType().equals("PAY_DEBTS")) {
                            type = "还欠款";
                        } else if (data.getSubjectType()
                                .equals("CHARGE_FUND")) {
                            type = "线上充值";
                        } else if (data.getSubjectType().equals("CHARGE")) {
                            type = "充值";
                        } else if (data.getSubjectType().equals("QK_CHARGE")) {
                            type = "充值欠款";
                        } else if (data.getSubjectType().equals(
                                "REFUND_ZK_RECHARGE")) {
                            type = "赠送作废";
                        } else if (data.getSubjectType().equals("ZK_CHARGE")) {
                            type = "充值赠送";
                        }
                    viewFinder.id(R.id.text_context)
                            .text(DataUtils.firstNonEmptyOrEmpty(type));
                }
                break;
            // Row 6 exists only when getChildrenCount gives group 0 seven rows, which excludes
            // PAY_DEBTS and REFUND_ZK_RECHARGE.
            case 5:
                setRow("金额",
                        DataUtils.formatMoney(data.getAmount()));
                break;
            case 6:
                setRow("其中欠款",
                        DataUtils.formatMoney(data.getOweMoney()));
                break;
            default:
                break;
            }
            break;
        case 1:
            if (data != null) {
                if (data.getGifts().get(childPosition).getMetaType() != null && data.getGifts().get(childPosition).getMetaType().equals("MONEY")) {
                    viewFinder.id(R.id.text_name)
                            .text(DataUtils.firstNonEmptyOrEmpty("赠送金额"));
                } else {
                    viewFinder.id(R.id.text_name)
                            .text(DataUtils.firstNonEmptyOrEmpty(data.getGifts()
                                    .get(childPosition).getObjName() + "  x\ufe0f" + data.getGifts()
                                    .get(childPosition).getQuantity()));
                }
                // The value column shows the gift's amount formatted as money.
                viewFinder.id(R.id.text_context)
                        .text(DataUtils.formatMoney(data.getGifts()
                            .get(childPosition).getAmount()));
            }
            break;
        case 2:
            switch (childPosition) {
            case 0:
                viewFinder.id(R.id.text_name).text("付款方式");
                if (data != null) {
                    // Only the first payment's type name is shown. With no payments, or a null
                    // first entry, the value text is left untouched.
                    if (data.getPayments() != null
                            && data.getPayments().size() > 0
                            && data.getPayments().get(0) != null) {
                        viewFinder.id(R.id.text_context)
                                .text(DataUtils.firstNonEmptyOrEmpty(data
                                        .getPayments().get(0)
                                        .getPaymentTypeName()));
                    }
                }
                break;
            case 1:
                viewFinder.id(R.id.textLabel).text("顾客签字");
                if (data != null) {
                    // The signature label's text is set to the string returned by
                    // smallThumbnailUrl for the signature.
                    if (data.getSignature() != null) {
                        viewFinder.id(R.id.detailTextSignLabel)
                                .text(DataUtils.smallThumbnailUrl(
                                        data.getSignature()));
                    }
                }

                break;
            case 2:
                if (data != null) {
                    // The remark field keeps a bound touch listener but is made non-focusable, so
                    // it cannot take typed input. Its text is addition4.
                    AppUtils.bindTouchListener(viewFinder.id(
                            R.id.remark_cell_text).getEditText());
                    viewFinder.id(R.id.remark_cell_text).getEditText()
                            .setFocusable(false);
                    viewFinder.id(R.id.remark_cell_text).text(
                            DataUtils.firstNonEmptyOrEmpty(data.getAddition4()));
                }
                break;
            default:
                break;
            }
        // Group 2 has no break and falls into default, which only breaks, so the result is the
        // same.
        default:
            break;
        }
        return convertView;
    }

    /**
     * Group 0 has 6 rows for PAY_DEBTS or REFUND_ZK_RECHARGE, otherwise 7. Group 1 has 0 rows for
     * PAY_DEBTS, otherwise one per gift. Any other group has 3. For example, CHARGE with 2 gifts
     * gives 7, 2 and 3.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return data == null ? 0 : (groupPosition == 0 ? (data.getSubjectType()
                .equals("PAY_DEBTS") || data.getSubjectType().equals(
                "REFUND_ZK_RECHARGE") ? 6 : 7) : (groupPosition == 1 ? (data
                .getSubjectType().equals("PAY_DEBTS") ? 0 : data.getGifts()
                .size()) : 3));
    }

    /**
     * REFUND_ZK_RECHARGE shows only the order group. Every other type shows all three groups, and
     * no data shows none.
     */
    @Override
    public int getGroupCount() {
        return data != null ? data.getSubjectType().equals("REFUND_ZK_RECHARGE") ? 1 : 3 : 0;
    }

}

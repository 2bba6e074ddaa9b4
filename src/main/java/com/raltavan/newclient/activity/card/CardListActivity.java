/*
 * Lists the signed-in user's cards. initViews builds a CardAdapter, lets CardListLoader fill it
 * through refresh, then attaches CardItemClickListener so a tapped row opens that card's detail.
 * CardAdapter lays out each row by the card's two-level type. Count cards show remaining and total
 * counts. Time-limited cards add a validity range, an optional lock or extension line and a used
 * count for unlimited cards. Package cards embed a nested list of sub-cards drawn by
 * TaoCardAdapter.
 */
package com.raltavan.newclient.activity.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.Card;
import com.raltavan.newclient.model.TaoCard;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

public class CardListActivity extends BaseAc {

    private PullListLoader<Card> loader;
    private CardAdapter adapter;


    /**
     * Finds the list by the pullable_list_view id from the common_xlistview layout, so it must run
     * after setContentView in initViews.
     */
    private void bindItemClick(){
        query.id(R.id.pullable_list_view).getListView().setOnItemClickListener(new CardItemClickListener(this));
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.common_xlistview);
        setTitle("我的疗程卡");
        adapter = new CardAdapter(this);
        loader = new CardListLoader(this, query, adapter);
        loader.refresh();
        bindItemClick();
    }

    class CardAdapter extends BaseListAdapter<Card, CardAdapter.CardViewHolder> {

        public CardAdapter(Context context) {
            super(context, R.layout.new_customer_order_item);
        }
        @Override
        protected View bindView(int position, CardViewHolder holder, Card item, View view, ViewGroup parent) {
            // These steps run for every card before the type branches. The amount is written but
            // kept INVISIBLE, the remaining count is shown and the used label is hidden. This way
            // the count views start from the same state on every bind, whatever type the row
            // showed before.
            holder.cardNameText.setText(DataUtils.firstNonEmptyOrEmpty(item.getObjName()));
            holder.moneyText.setText("¥" + DataUtils.formatMoney(item.getAmount()));
            holder.moneyText.setVisibility(View.INVISIBLE);
            holder.remainCountText.setText(DataUtils.firstNonEmptyOrEmpty(item.getRemainCount()));
            holder.remainCountText.setVisibility(View.VISIBLE);
            holder.totalCountText.setText("/" + DataUtils.firstNonEmptyOrEmpty(item.getTotalCount()));
            holder.usedText.setVisibility(View.GONE);
            // A focusable child inside a list row takes focus from the row and stops the outer
            // item click. Turning focus off on the nested list keeps CardItemClickListener firing
            // for package cards.
            holder.listView.setFocusable(false);
            // The "赠送" label is set for any gift before the type check, so it also applies when
            // the two-level type is null or matches no branch. Only the count-card branch then
            // decides whether cardTypeText is visible.
            if(item.isGift()){
                holder.cardTypeText.setText(DataUtils.firstNonEmptyOrEmpty("赠送"));
            }
            // With a null two-level type none of the branches run, and only the baseline above is
            // applied.
            if(item.getTwoLevType()!=null){
                // Count card: only the count row remains visible. The type label shows only for
                // gifts, as "赠送".
                if(item.getTwoLevType().equals(Card.TWO_LEV_TYPE_CIKA)){
                    if(item.isGift()){
                        holder.cardTypeText.setText(DataUtils.firstNonEmptyOrEmpty("赠送"));
                        holder.cardTypeText.setVisibility(View.VISIBLE);
                    }else{
                        holder.cardTypeText.setVisibility(View.GONE);
                    }
                    holder.listViewLayout.setVisibility(View.GONE);
                    holder.validityLayout.setVisibility(View.GONE);
                    holder.frozenLayout.setVisibility(View.GONE);
                    holder.countLayout.setVisibility(View.VISIBLE);
                }else if(item.getTwoLevType().equals(Card.TWO_LEV_TYPE_SHIXIAOKA)){
                    holder.cardTypeText.setVisibility(View.VISIBLE);
                    holder.validityLayout.setVisibility(View.VISIBLE);
                    holder.validityToText.setVisibility(View.VISIBLE);
                    holder.listViewLayout.setVisibility(View.GONE);
                    holder.frozenLayout.setVisibility(View.GONE);
                    holder.countLayout.setVisibility(View.VISIBLE);
                    holder.validityStartText.setText(DataUtils.formatDateOrEmpty(item.getAvailableDate()));
                    holder.validityEndText.setText(DataUtils.formatDateOrEmpty(item.getExpiredDate()));
                    if(item.getThrLevType() != null){
                        if(item.getThrLevType().equals(Card.THR_LEV_TYPE_MONTH)){
                            holder.cardTypeText.setText(DataUtils.firstNonEmptyOrEmpty("月卡"));
                        }else if(item.getThrLevType().equals(Card.THR_LEV_TYPE_QUARTER)){
                            holder.cardTypeText.setText(DataUtils.firstNonEmptyOrEmpty("季卡"));
                        }else if(item.getThrLevType().equals(Card.THR_LEV_TYPE_HALFYEAR)){
                            holder.cardTypeText.setText(DataUtils.firstNonEmptyOrEmpty("半年卡"));
                        }else if(item.getThrLevType().equals(Card.THR_LEV_TYPE_YEAR)){
                            holder.cardTypeText.setText(DataUtils.firstNonEmptyOrEmpty("年卡"));
                        }
                    }
                    // Unlimited cards show a used count instead of the remaining one. usedText
                    // appears, remainCountText is hidden, and totalCountText becomes total minus
                    // remaining without the "/" prefix. For example, total 30 and remaining 12
                    // shows "18".
                    if(item.isUnlimited()){
                        holder.usedText.setVisibility(View.VISIBLE);
                        holder.remainCountText.setVisibility(View.GONE);
                        holder.totalCountText.setText(DataUtils.firstNonEmptyOrEmpty(item.getTotalCount()-item.getRemainCount()));
                    }
                    // Only cards flagged hasLocked show the frozen line, and getStatus() is
                    // dereferenced directly here, so it must be non-null for them. "LOCKED" writes
                    // the lock start and end dates only when a start date exists. "NORMAL"
                    // relabels the line "延长至:" with the delay-to date and hides the "to" text of
                    // the validity range. Any other status hides the line again.
                    if(item.isHasLocked()){
                        holder.frozenLayout.setVisibility(View.VISIBLE);
                        if(item.getStatus().equals("LOCKED")){
                            holder.frozenNameText.setText("");
                            if(item.getLockStartDate()!=null){
                                holder.frozenStartText.setText(DataUtils.formatDateOrEmpty(item.getLockStartDate()));
                                holder.frozenEndText.setText(DataUtils.formatDateOrEmpty(item.getLockEndDate()));
                            }
                        }else if(item.getStatus().equals("NORMAL")){
                            holder.frozenNameText.setText("延长至:");
                            holder.frozenStartText.setText(DataUtils.formatDateOrEmpty(item.getDelayToDate()));
                            holder.frozenEndText.setText("");
                            holder.validityToText.setVisibility(View.INVISIBLE);
                        }else{
                            holder.frozenLayout.setVisibility(View.GONE);
                        }
                    }
                }else if(item.getTwoLevType().equals(Card.TWO_LEV_TYPE_TAOPARENT)){
                    holder.cardTypeText.setVisibility(View.VISIBLE);
                    holder.validityLayout.setVisibility(View.GONE);
                    holder.listViewLayout.setVisibility(View.VISIBLE);
                    holder.frozenLayout.setVisibility(View.GONE);
                    holder.countLayout.setVisibility(View.INVISIBLE);
                    holder.cardTypeText.setText(DataUtils.firstNonEmptyOrEmpty("套卡"));
                    TaoCardAdapter taoCardAdapter = new TaoCardAdapter(CardListActivity.this);
                    taoCardAdapter.replaceItems(item.getTaoSubList());
                    holder.listView.setAdapter(taoCardAdapter);
                }


            }
            return view;
        }

        @Override
        protected CardViewHolder createViewHolder(View view, CardViewHolder holder) {
            // The incoming holder argument is replaced by a fresh holder filled from id lookups on
            // this row's view.
            holder = new CardViewHolder();
            holder.cardNameText = (TextView) view.findViewById(R.id.customer_order_item_card_name_text_view);
            holder.moneyText = (TextView) view.findViewById(R.id.customer_order_item_money_text_view);
            holder.remainCountText = (TextView) view.findViewById(R.id.customer_order_item_remain_count_text_view);
            holder.totalCountText = (TextView) view.findViewById(R.id.customer_order_item_total_count_text_view);
            holder.cardTypeText = (TextView) view.findViewById(R.id.customer_order_item_card_type_text_view);
            holder.validityStartText = (TextView)view.findViewById(R.id.customer_order_item_card_validity_start_text_view);
            holder.validityEndText = (TextView) view.findViewById(R.id.customer_order_item_card_validity_end_text_view);
            holder.validityToText = (TextView) view.findViewById(R.id.customer_order_item_card_validity_to_text_view);
            holder.frozenStartText = (TextView) view.findViewById(R.id.customer_order_item_card_frozen_start_text_view);
            holder.frozenEndText = (TextView) view.findViewById(R.id.customer_order_item_card_frozen_end_text_view);
            holder.validityLayout =(LinearLayout)view.findViewById(R.id.customer_order_item_card_validity_ly);
            holder.frozenLayout = (LinearLayout)view.findViewById(R.id.customer_order_item_card_frozen_ly);
            holder.frozenNameText = (TextView)view.findViewById(R.id.customer_order_item_card_frozen_name);
            holder.usedText = (TextView)view.findViewById(R.id.customer_order_item_card_used_text_view);
            holder.listViewLayout = (LinearLayout)view.findViewById(R.id.customer_order_item_card_list_view_ly);
            holder.countLayout = (LinearLayout)view.findViewById(R.id.customer_order_count_ly);
            holder.listView = (ListView)view.findViewById(R.id.listView);
            return holder;
        }

        /**
         * Holds every view bindView touches for one row: the text fields, the validity, frozen,
         * count and nested-list containers, and the nested ListView itself.
         */
        public final class CardViewHolder {
            public TextView cardNameText;
            public TextView moneyText;
            public TextView remainCountText;
            public TextView totalCountText;
            public TextView cardTypeText;
            public LinearLayout validityLayout;
            public TextView validityStartText;
            public TextView validityEndText;
            public LinearLayout frozenLayout;
            public TextView frozenStartText;
            public TextView validityToText;
            public TextView frozenEndText;
            public LinearLayout listViewLayout;
            public LinearLayout countLayout;
            public ListView listView;
            public TextView frozenNameText;
            public TextView usedText;
        }
    }
    /**
     * Renders the sub-cards of a package card inside the nested ListView of a CardAdapter row.
     * Each TaoCard gets one row with its name and its remaining and total counts.
     */
    class TaoCardAdapter extends BaseListAdapter<TaoCard, TaoCardAdapter.TaoCardViewHolder> {

        public TaoCardAdapter(Context context) {
            super(context, R.layout.customer_order_over_card_item);
        }

        @Override
        protected View bindView(int position, TaoCardViewHolder holder, TaoCard item, View view, ViewGroup parent) {
            // A null sub-card leaves its row's texts as they were.
            if (item != null) {
                holder.nameText.setText(DataUtils.firstNonEmptyOrEmpty(item.getObjName()));
                holder.remainCountText.setText(DataUtils.firstNonEmptyOrEmpty(item.getRemainCount()));
                // Remaining and total counts sit in separate views, and the total gets a "/"
                // prefix. A sub-card with 3 of 10 left reads "3" and "/10".
                holder.totalCountText.setText("/" + DataUtils.firstNonEmptyOrEmpty(item.getTotalCount()));
            }

            return view;
        }

        @Override
        protected TaoCardViewHolder createViewHolder(View view, TaoCardViewHolder holder) {
            holder = new TaoCardViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.name_text_view);
            holder.remainCountText = (TextView) view.findViewById(R.id.remain_count_text_view);
            holder.totalCountText = (TextView) view.findViewById(R.id.total_count_text_view);

            return holder;
        }

        public final class TaoCardViewHolder {
            public TextView nameText;
            public TextView remainCountText;
            public TextView totalCountText;
        }
    }
}

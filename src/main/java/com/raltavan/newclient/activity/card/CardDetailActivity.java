/*
 * Shows the usage history of one course card as a pull-to-refresh list. initViews reads the card
 * code from the launching intent's extras, builds a CardDetailAdapter and hands it to a
 * CardDetailLoader. The loader's refresh fetches pages of CourseCard records for that code. The
 * adapter's bindView then writes each record into a row whose views were looked up once in
 * createViewHolder.
 */
package com.raltavan.newclient.activity.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.CourseCard;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.view.pulltorefreshlayout.PullListLoader;

public class CardDetailActivity extends BaseAc {

    private CardDetailAdapter adapter;
    private PullListLoader<CourseCard> loader;
    /**
     * Package-private so CardDetailLoader can read it. It stays null when the intent carries no
     * extras, and that null is then what the loader passes to the API.
     */
    String cardCode;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.common_xlistview);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // The key "cardCode" is the one CardItemClickListener writes when it starts this
            // screen.
            cardCode = extras.getString("cardCode");
        }
        setTitle("使用详情");
        adapter = new CardDetailAdapter(this);
        // CardDetailLoader reads activity.cardCode in loadPage, so cardCode must be set before
        // refresh() runs.
        loader = new CardDetailLoader(this, query, adapter);
        loader.refresh();
    }

    class CardDetailAdapter extends BaseListAdapter<CourseCard, CardDetailAdapter.CardDetailViewHolder> {

        public CardDetailAdapter(Context context) {
            super(context, R.layout.item_card_detail);
        }

        @Override
        protected View bindView(int position, CardDetailViewHolder holder, CourseCard item, View view, ViewGroup parent) {
            holder.timeText.setText(DataUtils.formatDateMinuteOrEmpty(item.getCreatedAt()));
            holder.useCountText.setText("划卡：" + DataUtils.firstNonEmptyOrEmpty(item.getUseCount()) + "次");
            holder.shopNameText.setText("店名：" + DataUtils.firstNonEmptyOrEmpty(item.getUsedShopName()));
            holder.productNameText.setText("项目：" + DataUtils.firstNonEmptyOrEmpty(item.getCourseCardName()));
            // The cancel-time text is written for every row, but the view is shown only when the
            // record has a cancel date. Both branches set the visibility, so a row bound earlier
            // with a date does not stay visible for a record without one.
            holder.invalidTimeText.setText("作废时间：" + DataUtils.formatDateMinuteOrEmpty(item.getCancelDate()));
            if (null == item.getCancelDate()) {
                holder.invalidTimeText.setVisibility(View.GONE);
            } else {
                holder.invalidTimeText.setVisibility(View.VISIBLE);
            }
            return view;
        }

        @Override
        protected CardDetailViewHolder createViewHolder(View view, CardDetailViewHolder holder) {
            holder = new CardDetailViewHolder();
            holder.timeText = (TextView) view.findViewById(R.id.item_time_text_view);
            // The use-count text goes into the view with id item_clear_name_text_view, the same id
            // CourseCardAdapter uses for its clerk name.
            holder.useCountText = (TextView) view.findViewById(R.id.item_clear_name_text_view);
            holder.shopNameText = (TextView) view.findViewById(R.id.item_shop_name_text_view);
            holder.productNameText = (TextView) view.findViewById(R.id.item_product_name_text_view);
            holder.invalidTimeText = (TextView) view.findViewById(R.id.card_invalid_time_text_view);
            return holder;
        }

        /**
         * Holds the five TextViews found once per row in createViewHolder, so bindView can fill
         * them without repeating the lookups.
         */
        public final class CardDetailViewHolder {
            public TextView timeText;
            public TextView useCountText;
            public TextView shopNameText;
            public TextView productNameText;
            public TextView invalidTimeText;
        }
    }
}

/*
 * Renders one usage record per row: time to the minute, a "美容师：" clerk line, shop name, course
 * card name and an evaluation badge. The badge's visibility follows isShow, and its text and top
 * icon follow isComment. CourseCardItemClickListener checks the same two flags to decide whether a
 * tap opens the evaluation screen.
 */
package com.raltavan.newclient.activity.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.CourseCard;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;

class CourseCardAdapter extends BaseListAdapter<CourseCard, CourseCardAdapter.CourseCardViewHolder> {

    public CourseCardAdapter(Context context) {
        super(context, R.layout.n_item_consume_num);
    }

    @Override
    protected View bindView(int position, CourseCardViewHolder holder, CourseCard item, View view, ViewGroup parent) {
        holder.timeText.setText(DataUtils.formatDateMinuteOrEmpty(item.getCreatedAt()));
        holder.clerkNameText.setText("美容师："+DataUtils.firstNonEmptyOrEmpty(item.getRelatedClerkNames()));
        query.id(R.id.item_clear_name_text_view).gone();
        holder.shopNameText.setText("店名：" + DataUtils.firstNonEmptyOrEmpty(item.getUsedShopName()));
        holder.productNameText.setText(DataUtils.firstNonEmptyOrEmpty(item.getCourseCardName()));
        // When isShow is false the badge is hidden. When it is true, isComment true gives "去评价"
        // with the unevaluate icon, which is the case the click listener treats as open for
        // evaluation. isComment false gives "已评价" with the evaluated icon. Both branches set text
        // and icon, so a reused row does not keep the other state.
        if (item.isShow()) {
            holder.commentText.setVisibility(View.VISIBLE);

            if (item.isComment()) {
                holder.commentText.setText("去评价");
                UiUtils.setDrawableTop(getContext(), holder.commentText, R.mipmap.unevaluate);
            } else {
                holder.commentText.setText("已评价");
                UiUtils.setDrawableTop(getContext(), holder.commentText, R.mipmap.evaluated);
            }
        } else {
            holder.commentText.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected CourseCardViewHolder createViewHolder(View view, CourseCardViewHolder holder) {
        holder = new CourseCardViewHolder();
        holder.timeText = (TextView) view.findViewById(R.id.item_time_text_view);
        holder.clerkNameText = (TextView) view.findViewById(R.id.item_clear_name_text_view);
        holder.shopNameText = (TextView) view.findViewById(R.id.item_shop_name_text_view);
        holder.productNameText = (TextView) view.findViewById(R.id.item_product_name_text_view);
        // The badge is the view with id unevaluate in both states; only its text and icon change.
        holder.commentText = (TextView) view.findViewById(R.id.unevaluate);
        return holder;
    }

    public final class CourseCardViewHolder {
        public TextView timeText;
        public TextView shopNameText;
        public TextView productNameText;
        public TextView clerkNameText;
        public TextView commentText;
    }
}

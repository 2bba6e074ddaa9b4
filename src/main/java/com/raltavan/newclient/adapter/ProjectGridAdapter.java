/*
 * Binds ProjectItem rows using the inherited query. createViewHolder finds the row's views and
 * sizes the square cover, and bindView fills the text by displayType. getCount caps type 1 at
 * three rows, and replaceItems swaps the list and refreshes. displayType is fixed at construction
 * and read by all of these.
 */
package com.raltavan.newclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.UiUtils;

import java.util.List;

/**
 * List adapter for project items. displayType picks the row content: 1 and 3 show an amount in
 * yuan with an optional market price, and 2 shows a card price per number of times.
 */
public class ProjectGridAdapter extends BaseListAdapter<ProjectItem, ProjectGridAdapter.ViewHolder> {

    /**
     * 显示类型，决定条目内容、背景和显示条数
     */
    private int displayType;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param rid 列表项布局
     * @param data 数据集
     */
    public ProjectGridAdapter(Context context, int rid, List<ProjectItem> data, int displayType) {
        // getItems, replaceItems and getCount all work on the inherited items field.
        super(context, rid, data);
        // 1 gives a white background and at most three rows, 3 gives the body_bg background, and 2
        // gives the card layout. Any other value leaves rows unbound.
        this.displayType = displayType;
    }

    @Override
    protected View bindView(int position, ViewHolder viewHolder, ProjectItem item, View convertView, ViewGroup parent) {
        // Types 1 and 3 share the same content and differ only in row background.
        if (displayType == 1 || displayType == 3) {
            // Types 1 and 3 never set hintText, so it keeps whatever the layout gives it.
            viewHolder.nameText.setText(DataUtils.firstNonEmptyOrEmpty(item.getObjName()));
            viewHolder.amountText.setText(DataUtils.formatMoney(item.getAmount()));
            viewHolder.timesText.setText("元");
            // The market price row is filled only when the item has a price, and emptied otherwise.
            if (item != null && item.getPrice() != null) {
                viewHolder.priceText.setText("市场价 " + DataUtils.formatMoney(item.getPrice()) + "元");
            } else {
                viewHolder.priceText.setText("");
            }
            if (displayType == 1) {
                query.id(R.id.project_item_root_rel).getView().setBackgroundColor(Color.WHITE);
            } else {
                query.id(R.id.project_item_root_rel).getView().setBackgroundResource(R.color.body_bg);
            }
            // The cover is loaded at the width of query's current view, with icon_default_youhui
            // as the fallback image.
            query.id(R.id.projcet_image).image(item.getCover(), false, true, query.getView().getWidth(), R.mipmap.icon_default_youhui);
        } else if (displayType == 2) {
            viewHolder.nameText.setText(DataUtils.firstNonEmptyOrEmpty(item.getObjName()));
            viewHolder.amountText.setText(DataUtils.formatMoney(item.getAmount()));
            // Reads like "元/10次", using the item's times count.
            viewHolder.timesText.setText("元/" + DataUtils.firstNonEmptyOrEmpty(item.getTimes()) + "次");
            // hintText is set only for type 2.
            viewHolder.hintText.setText("办卡");
            viewHolder.priceText.setText("单次  " + DataUtils.formatMoney(item.getPrice()) + "元");
            query.id(R.id.projcet_image).image(item.getCover(), false, true, query.getView().getWidth(), R.mipmap.icon_default_youhui);
        }
        // convertView is returned as given, since all changes are made to views inside it.
        return convertView;
    }

    @Override
    protected ViewHolder createViewHolder(View convertView, ViewHolder holder) {
        // The holder argument is replaced, so each call builds a new holder.
        holder = new ViewHolder();
        holder.cover = query.id(R.id.projcet_image).getImageView();
        holder.nameText = query.id(R.id.projcet_name).getTextView();
        holder.amountText = query.id(R.id.amount_text_view).getTextView();
        holder.timesText = query.id(R.id.times_text_view).getTextView();
        holder.priceText = query.id(R.id.market_price_text_view).getTextView();
        holder.hintText = query.id(R.id.hint_text_view).getTextView();
        // Square cover sized from the screen width. Type 1 fits three across after 40dp of
        // margins, and the others fit two across after 30dp. For example, at 1080px and density 3,
        // type 1 gives (1080-120)/3 = 320px.
        int imageWidth;
        // For example, type 2 at 1080px and density 3 gives (1080 - 90) / 2 = 495px.
        int screenWidth = UiUtils.getWindowWidth(getContext()); // 屏幕宽度（像素）
        if (displayType == 1) {
            imageWidth = (int) ((screenWidth - UiUtils.dpToPx(getContext(), 40.0F)) / 3.0);
        } else {
            imageWidth = (int) ((screenWidth - UiUtils.dpToPx(getContext(), 30.0F)) / 2.0);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        // LinearLayout.LayoutParams is used, so the cover's parent must be a LinearLayout for the
        // size to apply.
        holder.cover.setLayoutParams(layoutParams);
        return holder;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter.
     */
    class ViewHolder {

        ImageView cover;

        TextView nameText, amountText, timesText, priceText, hintText;
    }

    @Override
    public List<ProjectItem> getItems() {
        // Returns the held list itself, not a copy.
        return items;
    }

    @Override
    public void replaceItems(List<ProjectItem> items) {
        // The list is kept by reference, and notifyDataSetChanged makes the view ask getCount and
        // bindView again.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getCount() {
        //类型1最多显示三条数据
        if (displayType == 1)
            return items == null ? 0 : items.size() > 3 ? 3 : items.size();
        else
            return items == null ? 0 : items.size();
    }
}

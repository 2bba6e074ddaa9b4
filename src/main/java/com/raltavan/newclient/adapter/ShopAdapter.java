/*
 * List adapter that shows each Shop's object name in one text view of the row layout whose id is
 * passed as rid, using the bindView and createViewHolder hooks of BaseListAdapter.
 */
package com.raltavan.newclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.Shop;
import com.raltavan.newclient.util.DataUtils;

import java.util.List;

public class ShopAdapter extends BaseListAdapter<Shop, ShopAdapter.ViewHolder> {

    public ShopAdapter(Context context, int rid, List<Shop> data) {
        super(context, rid, data);
    }

    @Override
    protected View bindView(int position, ViewHolder viewHolder, Shop item, View convertView, ViewGroup parent) {
        // Only the name is bound, and the same convertView is returned.
        viewHolder.dataText.setText(DataUtils.firstNonEmptyOrEmpty(item.getObjName()));
        return convertView;
    }

    @Override
    protected ViewHolder createViewHolder(View convertView, ViewHolder holder) {
        // The holder argument is ignored and a new holder is built. dataText is looked up through
        // the inherited query, so the row layout must contain data_text_view.
        holder = new ViewHolder();
        holder.dataText = query.id(R.id.data_text_view).getTextView();
        return holder;
    }

    /**
     * Keeps the row's single text view so that bindView can set it without another lookup.
     */
    class ViewHolder {

        TextView dataText;
    }
}

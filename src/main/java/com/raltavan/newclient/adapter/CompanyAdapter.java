/*
 * Binds Company items to shop rows showing a cover image, a name, and a logo whose visibility
 * follows the status. createViewHolder looks up the three child views once and hides the
 * description. bindView fills the rest on each bind. replaceItems swaps the whole list and
 * redraws.
 */
package com.raltavan.newclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.Company;
import com.raltavan.newclient.util.DataUtils;

import java.util.List;

public class CompanyAdapter extends
        BaseListAdapter<Company, CompanyAdapter.CompanyViewHolder> {

    public CompanyAdapter(Context context, int viewResourceId) {
        super(context, viewResourceId);
    }

    @Override
    protected View bindView(int position, CompanyViewHolder holder,
            Company item, View convertView, ViewGroup parent) {
        // The shop default icon resource is passed with the cover URL, and the width is taken from
        // query's current view.
        query.id(R.id.item_shop_image).image(
                item.getCover(), false, true, query.getView().getWidth(), R.mipmap.iocon_shop_default);
        holder.nameText.setText(DataUtils.firstNonEmptyOrEmpty(item
                .getObjName()));
        // The constant is placed first, so a null status reaches the GONE branch instead of
        // throwing. Both branches set visibility, so a reused row never keeps an earlier state.
        if ("NORMAL".equals(item.getStatus())) {
            holder.logoImage.setVisibility(View.VISIBLE);
        }else{
            holder.logoImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    protected CompanyViewHolder createViewHolder(View view,
            CompanyViewHolder holder) {
        holder = new CompanyViewHolder();
        holder.nameText = query.id(R.id.item_shop_name_text_view).getTextView();
        holder.descText = query.id(R.id.item_shop_des_text_view).getTextView();
        holder.logoImage = query.id(R.id.profile_image).getImageView();
        // Hidden once when the holder is created; bindView never shows it again.
        holder.descText.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void replaceItems(List<Company> companys) {
        // Stores the caller's list itself, so later changes to that list show up on the next
        // redraw.
        items = companys;
        notifyDataSetChanged();
    }

    class CompanyViewHolder {

        TextView nameText;

        TextView descText;

        ImageView logoImage;
    }

}

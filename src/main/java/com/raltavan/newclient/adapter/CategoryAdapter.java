/*
 * Binds CategoryList items to list rows showing a name and an icon. createViewHolder keeps the
 * name TextView found through query. bindView fills that TextView from the item and loads the icon
 * into a view looked up through query each time.
 */
package com.raltavan.newclient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.model.CategoryList;
import com.raltavan.newclient.util.DataUtils;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter<CategoryList, CategoryAdapter.CategoryViewHolder> {

    public CategoryAdapter(Context context, int viewResourceId, List<CategoryList> categorys) {
        super(context, viewResourceId, categorys);
    }


    @Override
    protected View bindView(int position, CategoryViewHolder holder, CategoryList item, View convertView,
            ViewGroup parent) {
        holder.nameText.setText(DataUtils.firstNonEmptyOrEmpty(item.getCategoryName()));
        // The image URL is getImageUrl() with "2x.png" appended, so a base of "cat_" becomes
        // "cat_2x.png". The width passed is that of query's current view, and the launcher icon
        // resource is passed as well.
        query.id(R.id.class_icon_circle_image)
                .image(item.getImageUrl() + "2x.png", true, true, query.getView().getWidth(), R.mipmap.icon_launcher);
        return convertView;
    }

    @Override
    protected CategoryViewHolder createViewHolder(View view, CategoryViewHolder holder) {
        holder = new CategoryViewHolder();
        holder.nameText = query.id(R.id.class_name_text_view).getTextView();
        return holder;
    }

    class CategoryViewHolder {

        TextView nameText;
    }

}

/*
 * Supplies the rows of a MenuPopupWindow's list. It reads the items list and context directly from
 * the window, so both must be set before the list asks for rows.
 */
package com.raltavan.newclient.view.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.entity.MenuItem;

class MenuAdapter extends BaseAdapter {
    final MenuPopupWindow menu;

    MenuAdapter(MenuPopupWindow menu) {
        this.menu = menu;
    }

    public int getCount() {
        return menu.items.size();
    }

    public Object getItem(int position) {
        return menu.items.get(position);
    }

    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItem menuItem = menu.items.get(position);
        // A new row is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(menu.context).inflate(R.layout.menu_item, null);
        TextView textView = (TextView) view.findViewById(R.id.menu_name);
        textView.setText(menuItem.mTitle);
        // Because the row is inflated without a parent, list layout parameters are set here: full
        // width and wrapped height.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }
}

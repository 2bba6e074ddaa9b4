/*
 * A BasePopupWindow whose content always sits inside a shared wrapper layout. The constructor
 * inflates the caller's layout into the wrapper's content container and wires the wrapper's cancel
 * button to close the popup. setTitle fills the wrapper's title text.
 */
package com.raltavan.newclient.view.popup;

import android.content.Context;
import android.view.ViewGroup;

import com.raltavan.newclient.R;

public class ContentPopupWindow extends BasePopupWindow {
    protected ContentPopupWindow(Context context, int layoutId) {
        // The layoutId argument is not passed up; the wrapper layout is inflated instead, and
        // layoutId is placed inside it below.
        super(context, R.layout.n_unit_dialog_common_wrapper);
        ViewGroup contentContainer = ((ViewGroup) holder.id(R.id.content).getView());
        // The parameters -1 and -2 mean match-parent width and wrap-content height.
        contentContainer.addView(inflater.inflate(layoutId, null), new ViewGroup.LayoutParams(-1, -2));
        // Giving the panel its own click listener makes taps inside it stop there, so they are not
        // handled as taps on the surrounding area.
        holder.id(R.id.ll_popup).clicked(new NoopClickListener(this));
        holder.id(R.id.btn_cancel).clicked(new DismissClickListener(this));
    }

    public void setTitle(String title) {
        holder.id(R.id.tvShowTitle).text(title);
    }
}

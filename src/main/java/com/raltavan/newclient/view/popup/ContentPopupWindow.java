package com.raltavan.newclient.view.popup;

import android.content.Context;
import android.view.ViewGroup;

import com.a.a_2;
import com.raltavan.newclient.R;

/**
 * Puts the caller's layout inside a common wrapper that has a title and a cancel button.
 */
public class ContentPopupWindow extends BasePopupWindow {
    protected ContentPopupWindow(Context context, int layoutId) {
        super(context, R.layout.n_unit_dialog_common_wrapper);
        ViewGroup contentContainer = ((ViewGroup) holder.a(R.id.content).a());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        contentContainer.addView(inflater.inflate(layoutId, null), new ViewGroup.LayoutParams(-1, -2));
        ((a_2) holder.a(R.id.ll_popup)).a(new NoopClickListener(this));
        ((a_2) holder.a(R.id.btn_cancel)).a(new DismissClickListener(this));
    }

    /**
     * Sets the wrapper's title text.
     */
    public void setTitle(String title) {
        ((a_2) holder.a(R.id.tvShowTitle)).a((CharSequence) title);
    }
}

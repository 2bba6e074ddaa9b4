/*
 * Base list adapter that makes each row swipeable. When a row view is first inflated, its content
 * view is wrapped in a SwipeLayout whose hidden part is a delete layout, and SwipeHelper then
 * tracks the open rows. Recycled views are only rebound through SwipeHelper, and any data change
 * closes the open row in Single mode.
 */
package com.raltavan.newclient.view.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.util.AppConfig;
import com.raltavan.newclient.util.UiUtils;

public abstract class SwipeAdapter<T, K> extends BaseListAdapter<T, K>
        implements SwipeIdProvider, Swipeable {

    protected SwipeHelper swipeHelper = new SwipeHelper(this);

    public SwipeAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    private void closeOpenItem() {
        // Only Single mode is handled here, where SwipeHelper tracks one open position.
        if (swipeHelper.getMode() == SwipeHelper.Mode.Single) {
            int pos = swipeHelper.openPosition;
            // -1: no item is open
            if (pos != -1) {
                swipeHelper.closeItem(pos);
            }
        }
    }

    @Override
    public final int getSwipeId(int position) {
        return R.id.layout_swipe;
    }

    @SuppressLint("InflateParams")
    @Override
    protected View inflateView(LayoutInflater inflater, int position,
                               View convertView, ViewGroup parent) {
        // Must be read before the base call, which replaces convertView with the inflated row.
        boolean noconvertView = convertView == null;

        convertView = super.inflateView(inflater, position, convertView, parent);
        if (noconvertView) {
            // The content is replaced in its parent by a SwipeLayout at the same child index, so
            // sibling order is kept. The delete layout is added first, at full height and its own
            // width, then the content.
            View contentLayout = convertView.findViewById(getContentLayoutId(position));
            if(contentLayout != null) {
                ViewGroup container = (ViewGroup) contentLayout.getParent();
                int index = container.indexOfChild(contentLayout);
                container.removeView(contentLayout);

                SwipeLayout layout = new SwipeLayout(getContext());
                layout.setId(getSwipeId(position));
                layout.addView(inflater.inflate(R.layout.item_right_delete,
                        null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                layout.addView(contentLayout);

                container.addView(layout, index);
            } else if(AppConfig.debug) {
                UiUtils.showDebugMessage(getClass().getName() + " is not swipe layout by defined ll_swipe");
            }

            // Fresh rows are initialized; recycled rows are updated for their new position.
            swipeHelper.initialize(convertView, position);
        } else {
            swipeHelper.updateConvertView(convertView, position);
        }
        return convertView;
    }

    /**
     * Subclasses override this to wrap a different child; if it is not found, the row is left
     * unwrapped.
     */
    protected int getContentLayoutId(int position) {
        return R.id.ll_swipe;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        closeOpenItem();
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
        closeOpenItem();
    }

}

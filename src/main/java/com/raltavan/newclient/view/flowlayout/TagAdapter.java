/*
 * Holds the list it is given by reference, without copying it. getCount treats a null list as
 * empty, but getItem has no such guard. Only one change listener is kept at a time; TagFlowLayout
 * sets itself as that listener inside this package.
 */
package com.raltavan.newclient.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Items of a TagFlowLayout and the view of each. notifyDataChanged() makes the layout rebuild its
 * tag views.
 */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * When no listener is set this does nothing. Changes to the list reach the views only through
     * this call.
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}

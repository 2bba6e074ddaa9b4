/*
 * A full-screen popup with a title bar, OK and cancel buttons, and a content area for subclasses.
 * It dims the screen behind it, and touches outside it do not close it. OK calls OnOkListener and
 * then closes the popup, while cancel just closes it. showAtBottom shows it at the bottom of the
 * anchor's window.
 */
package com.raltavan.newclient.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavan.newclient.R;

public class TitlePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * The container inside select_dialog_title, left open to subclasses so they can add their own
     * views.
     */
    protected RelativeLayout contentLayout;
    private TextView titleView;
    private OnOkListener listener;

    public TitlePopupWindow(Context context) {
        this(context, 0);
    }

    public TitlePopupWindow(Context context, int id) {
        super(context);
        View contentView = View.inflate(context, R.layout.select_dialog_title, null);
        setContentView(contentView);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_ok).setOnClickListener(this);
        titleView = (TextView) contentView.findViewById(R.id.tvShowTitle);
        contentLayout = (RelativeLayout) contentView.findViewById(R.id.content);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A half-transparent black background over the whole screen.
        ColorDrawable dw = new ColorDrawable(0x55000000);
        setBackgroundDrawable(dw);

        setFocusable(true);
        // The popup takes focus, and touches outside it do not close it, so the buttons are the
        // way out.
        setOutsideTouchable(false);
        setContentView(contentView);
    }

    public void showAtBottom(View anchor) {
        super.showAtLocation(anchor, Gravity.BOTTOM,0,0);
    }

    public void setListener(OnOkListener listener){
        this.listener=listener;
    }
    public interface OnOkListener{
        void onOk();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // No null check is made, so setListener must be called before the user can press
                // OK.
                listener.onOk();
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}

package com.raltavan.newclient.view.popup;

import android.content.Context;
import android.view.View;

import com.raltavan.newclient.R;

/**
 * <p>
 * 功能： 提示框
 * </p>
 */
public class PromptDialog extends BaseAlertDialog implements View.OnClickListener {
    private View.OnClickListener dismissClickListener;

    public PromptDialog(Context context) {
        super(context, R.layout.pw_prompt);
        // 70% of the screen width; a height ratio of 0 means wrap content.
        setSize(0.7f, 0);
        holder.id(R.id.pw_prompt_dismiss_image_view).clicked(this);
    }

    public PromptDialog setDismissListener(View.OnClickListener listener) {
        this.dismissClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The image closes the dialog, then runs the listener given to setDismissListener, if any.
        dialog.dismiss();
        if (dismissClickListener != null) dismissClickListener.onClick(v);
    }
}

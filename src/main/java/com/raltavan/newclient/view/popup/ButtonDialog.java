package com.raltavan.newclient.view.popup;

import android.content.Context;
import android.view.View;

import com.a.a_2;
import com.raltavan.newclient.R;

/**
 * Bottom dialog with up to four action buttons. Any action press calls the listener and then
 * closes the dialog.
 */
public class ButtonDialog extends FullWidthDialog implements View.OnClickListener {
    private View.OnClickListener clickListener;

    public ButtonDialog(Context context, String... actions) {
        super(context, R.layout.unit_dialog_common);
        // Actions beyond the fourth are ignored. A null or empty array configures no action
        // button.
        int count;
        if (actions != null && (count = actions.length) > 0) {
            ((a_2) holder.a(R.id.button0).d().a((CharSequence) actions[0])).a(this);
            // Each extra button also takes the divider above it.
            if (count > 1) {
                ((a_2) holder.a(R.id.button1).d().a((CharSequence) actions[1])).a(this);
                ((a_2) holder.a(R.id.divide0)).d();
                if (count > 2) {
                    ((a_2) holder.a(R.id.button2).d().a((CharSequence) actions[2])).a(this);
                    ((a_2) holder.a(R.id.divide1)).d();
                    if (count > 3) {
                        ((a_2) holder.a(R.id.button3).d().a((CharSequence) actions[3])).a(this);
                        ((a_2) holder.a(R.id.divide2)).d();
                    }
                }
            }
        }
        ((a_2) holder.a(R.id.btn_cancel)).a(new ButtonDismissListener(this));
    }

    public ButtonDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional. Callers tell actions apart by the view id, button0 to button3.
        if (clickListener != null) clickListener.onClick(v);
        dismiss();
    }
}

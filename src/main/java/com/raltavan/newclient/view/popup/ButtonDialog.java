/*
 * A dialog docked at the bottom of the screen, with up to four action buttons and a cancel button,
 * built on FullWidthDialog. The constructor reveals one button per label, and every action button
 * routes its click through onClick. onClick passes the click on to the optional client listener
 * and then closes the dialog.
 */
package com.raltavan.newclient.view.popup;

import android.content.Context;
import android.view.View;

import com.raltavan.newclient.R;

public class ButtonDialog extends FullWidthDialog implements View.OnClickListener {
    private View.OnClickListener clickListener;

    public ButtonDialog(Context context, String... actions) {
        super(context, R.layout.unit_dialog_common);
        int count;
        // With null or no labels, only the cancel button works. Labels after the fourth are
        // ignored.
        if (actions != null && (count = actions.length) > 0) {
            holder.id(R.id.button0).visible().text(actions[0]).clicked(this);
            if (count > 1) {
                holder.id(R.id.button1).visible().text(actions[1]).clicked(this);
                // Divider N is shown together with button N+1. For example, three labels show
                // button0 to button2 and dividers divide0 and divide1.
                holder.id(R.id.divide0).visible();
                if (count > 2) {
                    holder.id(R.id.button2).visible().text(actions[2]).clicked(this);
                    holder.id(R.id.divide1).visible();
                    if (count > 3) {
                        holder.id(R.id.button3).visible().text(actions[3]).clicked(this);
                        holder.id(R.id.divide2).visible();
                    }
                }
            }
        }
        // Cancel closes the dialog without calling clickListener.
        holder.id(R.id.btn_cancel).clicked(new ButtonDismissListener(this));
    }

    public ButtonDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The client gets the clicked button view and can tell the buttons apart by id. The dialog
        // closes whether or not a listener is set.
        if (clickListener != null) clickListener.onClick(v);
        dismiss();
    }
}

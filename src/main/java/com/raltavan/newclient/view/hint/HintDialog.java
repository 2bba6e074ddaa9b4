/*
 * A two-button hint dialog. It inflates dialog_hint, makes its window 80% as wide as the hosting
 * Activity's display, and fills in a title and two button labels given to the constructor. In
 * onCreate it wires the buttons to OkClickListener and CancelClickListener, which call the public
 * listener field with onConfirm or onCancel. The dialog never closes itself, so the Listener
 * decides what follows each button. The context must be an Activity, because onCreate casts it to
 * one.
 */
package com.raltavan.newclient.view.hint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.raltavan.newclient.R;

public class HintDialog extends Dialog {

    Context context;
    private TextView titleView;
    private Button okButton;
    private Button cancelButton;

    private String title;
    private String okText;
    private String cancelText;
    /**
     * Package code reads this directly when a click happens, so it must be set before either
     * button is pressed.
     */
    public Listener listener;

    public HintDialog(Context context, int theme, String title, String okText, String cancelText) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this off, the back key and outside touches cannot close the dialog, so the two
        // buttons are the only way out.
        this.setCancelable(false);

        int dialogWidth = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        this.setContentView(R.layout.dialog_hint);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a display 1080 pixels wide gives an 864-pixel dialog; the height wraps the
        // content.
        lp.width = (int) (display.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        titleView = (TextView) this.findViewById(R.id.text_title);
        okButton = (Button) this.findViewById(R.id.btn_ok);
        cancelButton = (Button) this.findViewById(R.id.btn_cancel);
        // The cancel label is forced to opaque black in code, whatever the layout sets.
        cancelButton.setTextColor(Color.parseColor("#000000"));

        // With a null title only the placeholder title is shown, and both buttons keep their
        // layout text even if okText or cancelText were given.
        if (title != null) {
            titleView.setText(title);
            okButton.setText(okText);
            cancelButton.setText(cancelText);
        } else {
            titleView.setText("未知");
        }

        // Each listener keeps this dialog so the callback receives it and can close it.
        okButton.setOnClickListener(new OkClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    public interface Listener {
        void onConfirm(HintDialog dialog);

        void onCancel(HintDialog dialog);
    }

}

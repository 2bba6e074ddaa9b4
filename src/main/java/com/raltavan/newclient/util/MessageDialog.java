/*
 * Builds a styled dialog from an inflated layout: Builder holds the title, button texts, listeners
 * and body, and create() writes them into the layout's views. Button clicks go through
 * PositiveButtonListener and NegativeButtonListener, which read the Builder's listener fields when
 * clicked and pass the dialog with its button constant. Neither of them dismisses the dialog, so a
 * listener must do that itself.
 */
package com.raltavan.newclient.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavan.newclient.R;

public class MessageDialog extends Dialog {

	public MessageDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		
		private Context context;
		
		private String positiveText;
		
		private String negativeText;
		
		private String title;
		
		private String message;
		
		private View contentView;
		
		/**
		 * Package-private so the button listener classes can read them; each is read at click
		 * time, not copied at create().
		 */
		DialogInterface.OnClickListener negativeListener;
		
		DialogInterface.OnClickListener positiveListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the dialog custom view
		 */
		public Builder setCustomView(View view) {
			this.contentView = view;
			return this;
		}

		public MessageDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final MessageDialog bindDialog = new MessageDialog(context,
					R.style.MDialog);
			// Inflated without a parent, so the layout params are given explicitly when the view
			// is added.
			View layout = inflater.inflate(R.layout.mdialog_layout, null);
			bindDialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			// set the dialog title
			((TextView) layout.findViewById(R.id.title)).setText(title);
			
			// set the confirm button
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveText);
				// A button with text but no listener is shown, but no click handler is attached to
				// it here.
				if (positiveListener != null)
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new PositiveButtonListener(this, bindDialog));
			} else {// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeText);
				if (negativeListener != null)
					((Button) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new NegativeButtonListener(this, bindDialog));
			} else {
				layout.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.content))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content))
						.addView(contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			// The layout is already filled in: a non-null message wins over contentView, which
			// replaces the content container's children only when message is null.
			bindDialog.setContentView(layout);
			return bindDialog;
		}
	}

}

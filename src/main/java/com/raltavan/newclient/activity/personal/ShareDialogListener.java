/*
 * Handles the share-offer dialog shown after commenting. Confirm loads the share URL, closes the
 * dialog and leaves the activity open. Cancel closes the dialog and finishes the activity.
 */
package com.raltavan.newclient.activity.personal;

import com.raltavan.newclient.view.hint.HintDialog;

class ShareDialogListener implements HintDialog.Listener {
    final CommentSubmitCallback submitCallback;

    ShareDialogListener(CommentSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onConfirm(HintDialog hintDialog) {
        submitCallback.activity.loadShareUrl();

        hintDialog.dismiss();
        hintDialog.cancel();
    }

    @Override
    public void onCancel(HintDialog hintDialog) {
        hintDialog.dismiss();
        hintDialog.cancel();
        // finish runs after the dialog is closed, so the dialog is not left attached to a
        // finishing activity.
        submitCallback.activity.finish();
    }
}

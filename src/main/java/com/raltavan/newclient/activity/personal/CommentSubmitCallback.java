/*
 * Submits an evaluation for an order and handles the server's reply. getResult gathers clerk
 * codes, the anonymity flag, the star rank, the selected tags and the text from
 * EvaluationActivity, then calls CommentApi.addComment. onResult acts only on status 0: it posts a
 * COMMENTSUCCESS event and marks the activity as commented. It then either offers a share dialog
 * or finishes the activity.
 */
package com.raltavan.newclient.activity.personal;

import android.view.Gravity;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.CommentApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.entity.CommentContent;
import com.raltavan.newclient.entity.EventBusEntity;
import com.raltavan.newclient.model.CanShare;
import com.raltavan.newclient.model.CommentsParamsMoudle;
import com.raltavan.newclient.util.UserSession;
import com.raltavan.newclient.view.hint.HintDialog;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;

class CommentSubmitCallback extends ResultCallback<CanShare> {
    final EvaluationActivity activity;

    CommentSubmitCallback(EvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, String responseString, CanShare result, AjaxStatus responseHandler) {
        // A non-zero status does nothing here, so the activity stays open.
        if (status == 0) {
            EventBus.getDefault().post(new EventBusEntity("COMMENTSUCCESS"));
            activity.commented = true;
            if (result.isCanShare()) {
                activity.shareDialog = new HintDialog(activity, R.style.MyDialog,
                        "万万没想到，老板这么好，送你一个发礼包的机会，分享即可领取哦～",
                        "这就去分享", "白给也不要");
                activity.shareDialog.show();
                activity.shareDialog.getTitleView().setGravity(Gravity.LEFT);
                // The listener holds this callback so it can reach the activity, either to load
                // the share URL or to finish.
                activity.shareDialog.setListener(new ShareDialogListener(this));

            } else {
                activity.finish();
            }
        }
    }

    @Override
    public CanShare getResult() {
        // The list is rebuilt on every submit from the clerk codes, so repeated submits never
        // accumulate entries; a null clerk list leaves it empty.
        activity.clerkCodes = new ArrayList<>();
        if (activity.commentParams.getClerks() != null) {
            for (CommentsParamsMoudle.ClerksBean clerksBean : activity.commentParams.getClerks()) {
                activity.clerkCodes.add(clerksBean.getCode());
            }
        }
        activity.commentContent = new CommentContent();
        activity.commentContent.setAnonymous(activity.query.id(R.id.checkbox).getCheckBox().isChecked());
        String rank = "";
        // The cast truncates, so a rating of 3.5 becomes 3 and gives "THR". A rating of 0 leaves
        // rank as an empty string.
        switch ((int) activity.ratingBar.getRating()) {
            case 1:
                rank = "ONE";
                break;
            case 2:
                rank = "TWO";
                break;
            case 3:
                rank = "THR";
                break;
            case 4:
                rank = "FOU";
                break;
            case 5:
                rank = "FIV";
                break;
            default:
                break;
        }
        activity.commentContent.setRank(rank);
        activity.commentContent.setTags(activity.selectedTags);
        activity.commentContent.setComment(activity.query.id(R.id.evaluate_edit).getEditText().getText().toString());
        // The rating reaches the API twice: as a digit string such as "4", and as the rank inside
        // commentContent. Likewise the checkbox state is passed both inside commentContent and as
        // a separate argument.
        return CommentApi.getInstance().addComment(
                UserSession.getLoginUser().getDefaultCompanyCode(),
                "CUSTOMER_PROFILE", UserSession.getLoginUser().getDefaultCustomerProfileCode(),
                "CLERK", "划卡记录", "" + (int) activity.ratingBar.getRating(),
                activity.orderCode, activity.query.id(R.id.checkbox).isChecked(), activity.clerkCodes, activity.commentContent, activity.targetName);
    }
}

/*
 * Opens the detail screen that matches a tapped account record. The record's code and meta type
 * are packed into extras that the detail activities read back as "code" and "type". The subject
 * type picks the screen: purchase types open AcConsumptionDetail, refund types open
 * TradeDetailActivity, and charge or debt types open AcAccountDetail. The slide-in transition is
 * applied after the check.
 */
package com.raltavan.newclient.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltavan.newclient.model.Account;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountListActivity activity;

    AccountItemClickListener(AccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle extras = new Bundle();
        // This blank Account is used only when adapterView is null. Otherwise the tapped item
        // replaces it.
        Account account = new Account();
        if (adapterView != null) {
            account = (Account) adapterView.getItemAtPosition(position);
        }

        extras.putString("code", account.getCode());
        // String concatenation turns any meta type into text, and a null meta type becomes "null".
        extras.putString("type", "" + account.getMetaType());

        // The three subject-type groups do not overlap, so at most one activity starts. A null or
        // unlisted subject type starts none.
        if (account.getSubjectType() != null) {
            // 产品交易
            if (account.getSubjectType().equals("PURCHASE") || account.getSubjectType().equals("QK_PURCHASE")) {
                IntentUtil.startActivityWithExtras(activity, AcConsumptionDetail.class, extras);
            }

            // 退款
            if (account.getSubjectType().equals("REFUND_GOODS")
                    || account.getSubjectType().equals("REFUND_SERVICE")
                    || account.getSubjectType().equals("REFUND_COURSE_CARD")
                    || account.getSubjectType().equals("REFUND_ONLINE_RECHARGE")
                    || account.getSubjectType().equals("REFUND_DJZ_RECHARGE")) {
                IntentUtil.startActivityWithExtras(activity, TradeDetailActivity.class, extras);
            }

            // 欠款记录或充值记录
            if (account.getSubjectType().equals("CHARGE_FUND")
                    || account.getSubjectType().equals("CHARGE")
                    || account.getSubjectType().equals("QK_CHARGE")
                    || account.getSubjectType().equals("PAY_DEBTS")) {
                IntentUtil.startActivityWithExtras(activity, AcAccountDetail.class, extras);
            }
        }
        // This runs whether or not an activity was started above.
        UiUtils.slideInFromRight(activity);
    }

}

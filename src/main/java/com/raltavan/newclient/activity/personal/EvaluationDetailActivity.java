package com.raltavan.newclient.activity.personal;

import android.os.Bundle;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;

/**
 * Shows the activity_evaluated_share layout and nothing more; it reads no extras and wires no
 * views.
 */
public class EvaluationDetailActivity extends BaseAc {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluated_share);
    }
}

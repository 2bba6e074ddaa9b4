/*
 * Shows one appointment and lets the user close the screen or cancel the order. initViews reads
 * the order id and the cancel flag from the launching intent, then showAppointment wires the views
 * and fills them one of two ways: from the server through AppointmentDetailCallback when an order
 * id is present, or straight from intent extras otherwise. The orderId and ratingBar fields are
 * package-visible because AppointmentDetailCallback and CancelOrderCallback read or write them.
 */
package com.raltavan.newclient.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.RatingBar;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;

public class AppointmentActivity extends BaseAc implements View.OnClickListener{

    /**
     * Server order id from the "ORDER" extra. Null selects the intent-extras path in
     * showAppointment. CancelOrderCallback sends whatever value it holds.
     */
    String orderId;


    RatingBar ratingBar;

    /**
     * Comes from the "cancel" extra. When it is false, the cancel button keeps the visibility the
     * layout gives it.
     */
    private boolean cancelVisible = false;

    private void showAppointment() {
        query.id(R.id.activity_appointment_close_iv).clicked(this);
        ratingBar = (RatingBar) query.id(R.id.rating_bar).getView();
        query.id(R.id.activity_appointment_content_et).getTextView().setMovementMethod(ScrollingMovementMethod.getInstance());
        query.id(R.id.activity_appointment_content_et).getTextView().setOnTouchListener(new AppointmentTouchListener(this));

        if(cancelVisible) {
            query.id(R.id.cancel_order).visible();
        }

        if(orderId != null) {
            query.request(new AppointmentDetailCallback(this));
        } else {
            Intent intent = this.getIntent();
            String projectName = intent.getStringExtra("projectName");
            String beauticianName = intent.getStringExtra("beauticianName");
            String avatar = intent.getStringExtra("avatar");
            double averageRank = intent.getDoubleExtra("averageRank", 0);
            String comment = intent.getStringExtra("comment");
            String orderDate = intent.getStringExtra("orderDate");
            // Missing extras fall back to a rank of 0 and a duration of 60, so the label reads
            // 共计60分钟.
            int duration = intent.getIntExtra("duration", 60);

            query.id(R.id.order_done_beautician_name_tv).text(beauticianName);

            query.id(R.id.order_done_duration_tv).text("共计" + duration + "分钟");
            query.id(R.id.order_done_project_name_tv).text(projectName);
            query.id(R.id.order_done_time_tv).text(orderDate);

            ratingBar.setRating((float) averageRank);

            if(comment != null) {
                query.id(R.id.activity_appointment_content_et).text(comment);
            }
        }

        query.id(R.id.cancel_order).clicked(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appointment);
        Bundle extras = this.getIntent().getExtras();
        setTitle("您有预约");
        if(extras != null) {
            orderId = extras.getString("ORDER");
            cancelVisible = extras.getBoolean("cancel", false);
        }
        // Must run after orderId and cancelVisible are read, because showAppointment branches on both.
        showAppointment();
    }

    @Override
    public void onClick(View v) {
        // Close finishes at once. Cancel only starts a request and leaves finishing to
        // CancelOrderCallback.
        switch (v.getId()) {
            case R.id.activity_appointment_close_iv:
                finish();
                break;
            case R.id.cancel_order:
                query.request(new CancelOrderCallback(this));
                break;
        }
    }
}

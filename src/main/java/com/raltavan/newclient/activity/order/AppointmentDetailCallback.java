/*
 * Fetches one booking's details for AppointmentActivity and writes them into its views. getResult
 * calls loadDetail, which asks BookingApi for the booking named by the activity's orderId.
 * onResult casts the returned object to OrderDetail and passes it to bindDetail.
 */
package com.raltavan.newclient.activity.order;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.BookingApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.OrderDetail;
import com.raltavan.newclient.util.DataUtils;

class AppointmentDetailCallback extends ResultCallback {
    final AppointmentActivity activity;

    AppointmentDetailCallback(AppointmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads activity.orderId when the request runs, so the id must already be set.
     * AppointmentActivity sets it in initViews before showAppointment starts this request.
     */
    public OrderDetail loadDetail() {
        return BookingApi.getInstance().getBookingDetail(activity.orderId);
    }

    public void bindDetail(int code, String reason, OrderDetail bookingDetail, AjaxStatus handler) {
        // The avatar is requested at the current width of its ImageView, with the default head
        // icon as fallback.
        activity.query.id(R.id.avatar).image(bookingDetail.getClerkAvatar(), false, true, activity.query.id(R.id.avatar).getImageView().getWidth(), R.mipmap.personal_my_head_default_icon);
        activity.query.id(R.id.order_done_beautician_name_tv).text(bookingDetail.getClerkName());
        activity.ratingBar.setRating((float)bookingDetail.getAverageRank());
        activity.query.id(R.id.order_done_duration_tv).text("共计" + bookingDetail.getCurseDuration() + "分钟");
        activity.query.id(R.id.order_done_time_tv).text(DataUtils.formatRelativeDate(DataUtils.parseDateTime(bookingDetail.getStartDate()), true));
        activity.query.id(R.id.order_done_project_name_tv).text(bookingDetail.getProductName());
        activity.query.id(R.id.activity_appointment_content_et).text(bookingDetail.getComments());
    }

    @Override
    public void onResult(int code, String reason, Object result, AjaxStatus handler) {
        bindDetail(code, reason, (OrderDetail) result, handler);
    }

    @Override
    public Object getResult() {
        return loadDetail();
    }
}

/*
 * Books the chosen beautician, projects and time through the booking API. When the status is 0 it
 * shows a success toast and opens the appointment confirmation screen with the order details read
 * from the fragment. Any other status shows the error message carried by the result.
 */
package com.raltavan.newclient.booking;

import android.content.Intent;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.activity.order.AppointmentActivity;
import com.raltavan.newclient.api.BookingApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class AppointmentCallback extends ResultCallback<BaseModel> {
    final OrderFragment fragment;
    /**
     * Start time sent with the booking request; the confirmation screen's date is instead taken
     * again from the fragment's selected day.
     */
    final Date requestedDate;

    AppointmentCallback(OrderFragment fragment, Date requestedDate) {
        this.fragment = fragment;
        this.requestedDate = requestedDate;
    }

    public void onResult(int status, String errMsg, BaseModel result, AjaxStatus handler) {
        if (status == 0) {
            UiUtils.showToast(fragment.getActivity(), "预约成功");
            Intent intent = new Intent(fragment.getActivity(), AppointmentActivity.class);
            intent.putExtra("duration", fragment.totalDuration);
            intent.putExtra("projectName", fragment.projectNames);
            intent.putExtra("beauticianName", fragment.beautician.getObjName());
            intent.putExtra("averageRank", fragment.beautician.getAverageRank());
            intent.putExtra("comment", fragment.deliverMessage);
            intent.putExtra("avatar", fragment.avatarUrl);
            Date date = fragment.getSelectedDate(fragment.selectedDay);
            // Days 1 to 3 are labelled today, tomorrow and the day after, with only the time; for
            // example day 2 at 14:30 gives "明天 14时30分". Days 4 to 7 also show month and day, and
            // any other value adds no orderDate extra.
            switch (fragment.selectedDay) {
                case 1:
                    intent.putExtra("orderDate", "今天" + new SimpleDateFormat(" HH时mm分").format(date));
                    break;
                case 2:
                    intent.putExtra("orderDate", "明天" + new SimpleDateFormat(" HH时mm分").format(date));
                    break;
                case 3:
                    intent.putExtra("orderDate", "后天" + new SimpleDateFormat(" HH时mm分").format(date));
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    intent.putExtra("orderDate", new SimpleDateFormat("MM月dd日 HH时mm分").format(date));
                    break;
                default:
                    break;
            }
            fragment.startActivity(intent);
        } else {
            UiUtils.showToast(fragment.getActivity(), result.getErrMsg());
        }
    }

    @Override
    public BaseModel getResult() {
        return fetchBooking();
    }

    public BaseModel fetchBooking() {
        // Sends the clerk code, total duration, requested date, message and selected projects, all
        // read from the fragment.
        return BookingApi.getInstance().addBooking(fragment.beautician.getClerkCode(), fragment.totalDuration, requestedDate, fragment.deliverMessage, fragment.selectedProjects);
    }
}

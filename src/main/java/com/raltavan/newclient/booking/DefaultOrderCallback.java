/*
 * Loads the default booking data and fills the order screen with it: the beautician's avatar, name
 * and rating, the preset project with its duration and slot span, and the week's time slots. The
 * fragment's awaitingProjects flag gates the whole update. When the flag is false, the callback
 * only sets it back to true and leaves the screen as it is.
 */
package com.raltavan.newclient.booking;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.BookingApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.OrderMainDefaultModel;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;

class DefaultOrderCallback extends ResultCallback<OrderMainDefaultModel> {
    final OrderFragment fragment;

    DefaultOrderCallback(OrderFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int status, String errMsg, OrderMainDefaultModel model, AjaxStatus handler) {
        // The first result after projects came back from the chooser only sets awaitingProjects
        // again, so the chosen projects are not overwritten by the defaults.
        if (!fragment.awaitingProjects) {
            fragment.awaitingProjects = true;
        } else {
            fragment.avatarUrl = model.getAvatar();
            // Without an avatar URL the default head image is shown; otherwise the URL is loaded,
            // sized by the image view's current width, with the default image passed as the
            // fallback.
            if (fragment.avatarUrl == null) {
                fragment.views.id(R.id.beautician_avatar).image(R.mipmap.personal_my_head_default_icon);
            } else {
                fragment.views.id(R.id.beautician_avatar).image(fragment.avatarUrl, true, false, fragment.views.id(R.id.beautician_avatar).getImageView().getWidth(), R.mipmap.personal_my_head_default_icon);
            }
            ProjectItem projectItem = model.getProjectItem();
            // With no preset project the duration becomes 30, which is one slot's worth.
            if (projectItem == null) {
                fragment.totalDuration = 30;
            }
            if (projectItem != null && projectItem.getObjName() != null) {
                fragment.selectedProjects.clear();
                projectItem.setName(projectItem.getObjName());
                fragment.selectedProjects.add(projectItem);
                String name = projectItem.getObjName();
                fragment.views.id(R.id.fragment_order_project_name_et).text("1" + "项：" + name);
                fragment.totalDuration = projectItem.getCourseDuration();
                fragment.projectNames = projectItem.getObjName();
                // The slot span is the duration in 30-unit slots, rounded half up. For 75: 2.5,
                // tenths 5, count 2, so 3 slots. For 60: exactly 2. For 40: 1.33, tenths 3, so 1.
                int tenths = (int) (fragment.totalDuration / 30d * 10 % 10);
                int count = fragment.totalDuration / 30;
                if (tenths >= 5) {
                    fragment.slotSpan = count + 1;
                } else {
                    fragment.slotSpan = count;
                }
            } else if (fragment.resetOnResume) {
                fragment.slotSpan = 1;
                fragment.views.id(R.id.fragment_order_project_name_et).text(fragment.selectedProjects.size() + "项");
                fragment.resetOnResume = false;
            }
            ArrayList<ArrayList<HashMap<String, String>>> lists = model.getLists();
            String objName = model.getObjName();
            if (objName != null) {
                fragment.beautician.setObjName(objName);
            }
            // The clerk code and avatar are copied even when null, while the stored name changes
            // only when the model has one; the name label shows the model's value as it is.
            fragment.beautician.setClerkCode(model.getClerkCode());
            String avatar = model.getAvatar();
            fragment.beautician.setAvatar(avatar);
            String averageRank = model.getAverageRank();
            // A beautician with no rating yet (blank or "null") counts as 0.
            fragment.beautician.setAverageRank(DataUtils.isBlank(averageRank) ? 0 : Double.parseDouble(averageRank));
            fragment.views.id(R.id.beautician_name).text(objName);
            fragment.views.id(R.id.fragment_order_ratingBar).getRatingBar().setRating((float) fragment.beautician.getAverageRank());
            // Slots are reloaded and restyled before the first day's slots are enabled and become
            // the selection; its tab and day come back with them, and no start stays chosen.
            fragment.loadDaySlots(lists);
            fragment.loadAvailableSlots();
            fragment.resetSlotStyles();
            fragment.enableSlots(fragment.daySlots1.toArray());
            fragment.selectedSlots.clear();
            fragment.selectedSlots.addAll(fragment.daySlots1);
            fragment.dayRadioGroup.check(R.id.order_rb1);
            fragment.selectedDay = 1;
            fragment.selectedStartTag = null;
            fragment.selectionStep = 0;
        }
    }

    @Override
    public OrderMainDefaultModel getResult() {
        return fetchDefaultOrder();
    }

    public OrderMainDefaultModel fetchDefaultOrder() {
        return BookingApi.getInstance().getBookingDefault();
    }
}

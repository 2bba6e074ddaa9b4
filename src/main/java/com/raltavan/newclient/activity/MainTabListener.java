/*
 * Handles changes of the bottom tab. Users whose bound flag is set may open any tab. Other users
 * may open only the personal tab, and any other choice snaps the check back to personal.
 */
package com.raltavan.newclient.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.event.OrderTabSelectedEvent;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;
import de.greenrobot.event.EventBus;

class MainTabListener implements RadioGroup.OnCheckedChangeListener {

    final MainActivity activity;

    MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Resetting the check to personal fires this listener again with the personal id. That
        // call passes this test and shows the personal fragment.
        if (UserSession.getBooleanFlag(UserSession.getLoginUser().getCode())
                || checkedId == R.id.personal) {
            activity.showFragment(checkedId);
            if (checkedId == R.id.order) {
                // The order-selected event is posted only when the order button really is checked
                // after the switch.
                if (activity.query.id(R.id.order).isChecked()) {
                    EventBus.getDefault().post(new OrderTabSelectedEvent());
                }
            }
        } else {
            ((RadioButton) activity.query.id(R.id.personal).getView()).setChecked(true);
            // Shown each time a blocked tab is tapped.
            UiUtils.showToast(activity, "请先绑定美容院");
        }

    }
}

/*
 * Closes the health dialog without saving and posts a BodyInfoClosedEvent on the default EventBus,
 * so subscribers learn it was dismissed.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.view.View;

import com.raltavan.newclient.event.BodyInfoClosedEvent;
import de.greenrobot.event.EventBus;

class DismissClickListener implements View.OnClickListener {
    
    final HealthSettingDialog dialog;
    
    DismissClickListener(HealthSettingDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EventBus.getDefault().post(new BodyInfoClosedEvent());
    }
    
}

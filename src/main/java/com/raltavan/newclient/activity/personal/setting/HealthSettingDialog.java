/*
 * Shows an untitled, non-cancelable dialog for entering age, height and gender. The listeners it
 * attaches share its holder and gender fields, which are package-visible for that purpose.
 */
package com.raltavan.newclient.activity.personal.setting;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.AppQuery;

public class HealthSettingDialog extends DialogFragment {
    
    AppQuery holder;
    /**
     * Starts at 1, the value GenderCheckListener writes for the male button, so confirming without
     * touching the radio group sends 1.
     */
    int gender = 1;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.health_setting_dialog, container);
        // Because the dialog is not cancelable, leaving without saving goes through the dismiss
        // icon, which also posts BodyInfoClosedEvent.
        this.setCancelable(false);
        holder = new AppQuery(view);
        ((RadioGroup) holder.id(R.id.check_gender).getView()).setOnCheckedChangeListener(new GenderCheckListener(this));
        holder.id(R.id.confirm).clicked(new ConfirmClickListener(this));
        holder.id(R.id.dismiss_personal_info_dialog_iv).clicked(new DismissClickListener(this));
        return view;
    }
    
}

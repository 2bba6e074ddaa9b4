/*
 * Uploads one health record. The constructor captures BMI, six further values and weight, and
 * getResult sends them to HealthyApi.addHealthyRecord in that same order. onResult shows a success
 * toast on status 0 and a failure toast otherwise.
 */
package com.raltavan.newclient.activity.personal;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.HealthyApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseModel;
import com.raltavan.newclient.util.UiUtils;

class HealthSyncCallback extends ResultCallback<BaseModel> {
    final HealthDetailActivity activity;
    final double bmi;
    final double value1;
    final double value2;
    final double value3;
    final double value4;
    final double value5;
    final double value6;
    final double weight;

    /**
     * value1 to value6 are matched to the API purely by position, so reordering the arguments here
     * or in getResult would swap the stored readings.
     */
    HealthSyncCallback(HealthDetailActivity activity, double bmi, double value1, double value2, double value3, double value4, double value5, double value6, double weight) {
        this.activity = activity;
        this.bmi = bmi;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.weight = weight;
    }

    @Override
    public void onResult(int status, String responseString, BaseModel result, AjaxStatus responseHandler) {
        // Any non-zero status, whatever its cause, produces the same failure toast.
        if (status == 0) {
            UiUtils.showToast(activity, "健康数据同步成功！");
        } else {
            UiUtils.showToast(activity, "健康数据同步失败！");
        }
    }

    @Override
    public BaseModel getResult() {
        return HealthyApi.getInstance()
                .addHealthyRecord(bmi, value1, value2,
                        value3, value4, value5,
                        value6, weight);
    }
}

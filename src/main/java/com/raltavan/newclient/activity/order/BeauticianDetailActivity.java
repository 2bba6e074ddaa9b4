/*
 * Shows one beautician's profile. initViews takes the beautician passed as "Selected", then
 * BeauticianDetailCallback fetches the full record by its clerk code and calls bindBeautician.
 * bindBeautician fills the name, counts, rating, gender icon, duty titles, speciality and dreams.
 */
package com.raltavan.newclient.activity.order;

import android.os.Bundle;
import android.widget.RatingBar;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.model.Beautician;
import com.raltavan.newclient.util.DataUtils;

public class BeauticianDetailActivity extends BaseAc{
    /**
     * Set from the "Selected" extra; BeauticianDetailCallback reads only its clerk code.
     */
    Beautician beautician;

    void bindBeautician(Beautician detail) {
        query.id(R.id.avatar).image(detail.getAvatar(), false, false, query.id(R.id.avatar).getImageView().getWidth(), R.mipmap.personal_my_head_default_icon);
        query.id(R.id.name).text(detail.getObjName());
        query.id(R.id.service_times).text("服务" + detail.getServiceTimes() + "次");
        query.id(R.id.work_age).text("工作" + detail.getSeniority() + "年");
        query.id(R.id.favorable_rate).text("好评率" + DataUtils.firstNonEmptyOrEmpty(detail.getGoodRankRate()) + "%");
        ((RatingBar)query.id(R.id.evaluate_rating).getView()).setRating((float) detail.getAverageRank());

        // Gender 1 gets the male icon; every other value, 0 included, gets the female one.
        if(detail.getGender()==1){
            query.id(R.id.gender).getImageView().setBackgroundResource(R.mipmap.icon_male);
        } else {
            query.id(R.id.gender).getImageView().setBackgroundResource(R.mipmap.icon_female);
        }

        // Roles are matched by substring, so one role string can add several titles, each followed
        // by a comma. For example, "DIANZHANG,MEIRONGSHI" builds 店长,美容师, here.
        StringBuilder sb = new StringBuilder();
        if (!DataUtils.isBlank(detail.getRoleNames())) {
            if (detail.getRoleNames().indexOf("DIANZHANG") != -1) {
                sb.append("店长,");
            }
            if (detail.getRoleNames().indexOf("QIANTAI") != -1) {
                sb.append("前台,");
            }
            if (detail.getRoleNames().indexOf("MEIRONGSHI") !=-1 ) {
                sb.append("美容师,");
            }
        } else if (sb.length() == 0) {
            sb.append("美容师,");
        }

        // Trims the trailing comma, turning 店长,美容师, into 店长,美容师. When no role matched, the builder
        // is empty and nothing is trimmed.
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);

        query.id(R.id.duty).text(sb);

        query.id(R.id.speciality).text(detail.getSpeciality());
        query.id(R.id.dream).text(detail.getDreams());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_beautician_detail);
        setTitle("美容师详情");

        Bundle extras = this.getIntent().getExtras();


        if(extras != null || beautician != null) {
            beautician = (Beautician) extras.getSerializable("Selected");
            query.request(new BeauticianDetailCallback(this));
        }

    }
}

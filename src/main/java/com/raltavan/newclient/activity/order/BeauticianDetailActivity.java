package com.raltavan.newclient.activity.order;

import android.os.Bundle;
import android.widget.RatingBar;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.model.Beautician;
import com.raltavan.newclient.util.DataUtils;

public class BeauticianDetailActivity extends BaseAc{
    Beautician beautician;

    /**
     * Fills the detail screen from the server copy of the beautician.
     */
    void bindBeautician(Beautician detail) {
        query.a(R.id.avatar).a(detail.getAvatar(), false, false, query.a(R.id.avatar).e().getWidth(), R.mipmap.personal_my_head_default_icon);
        query.a(R.id.name).a((CharSequence) detail.getObjName());
        query.a(R.id.service_times).a((CharSequence) ("服务" + detail.getServiceTimes() + "次"));
        query.a(R.id.work_age).a((CharSequence) ("工作" + detail.getSeniority() + "年"));
        query.a(R.id.favorable_rate).a((CharSequence) ("好评率" + DataUtils.firstNonEmptyOrEmpty(detail.getGoodRankRate()) + "%"));
        ((RatingBar)query.a(R.id.evaluate_rating).a()).setRating((float) detail.getAverageRank());

        if(detail.getGender()==1){
            query.a(R.id.gender).e().setBackgroundResource(R.mipmap.icon_male);
        } else {
            query.a(R.id.gender).e().setBackgroundResource(R.mipmap.icon_female);
        }

        // Roles are always listed in this fixed order, whatever the order of the codes. For
        // example, "MEIRONGSHI,DIANZHANG" becomes "店长,美容师". The codes are matched as substrings.
        // Blank role names fall back to 美容师.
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

        // Drops the trailing comma. The guard is needed because sb stays empty when roleNames is
        // non-blank but holds none of the three codes.
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);

        query.a(R.id.duty).a(sb);

        query.a(R.id.speciality).a((CharSequence) detail.getSpeciality());
        query.a(R.id.dream).a((CharSequence) detail.getDreams());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_beautician_detail);
        setTitle("美容师详情");

        Bundle extras = this.getIntent().getExtras();


        if(extras != null || beautician != null) {
            beautician = (Beautician) extras.getSerializable("Selected");
            // beautician must be assigned before this request, because the callback reads its
            // clerk code.
            query.request(new BeauticianDetailCallback(this));
        }

    }
}

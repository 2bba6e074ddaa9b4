package com.raltavan.newclient.activity.project;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.entity.EventBusEntity;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.DataUtils;

import java.math.BigDecimal;

/**
 * Shows the project named by the "code" extra and lets the user buy it.
 */
public class ProjectDetailActivity extends BaseAc implements View.OnClickListener {

	String code;
	
	ProjectItem project;

	boolean isLimitedTime;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_project_detail);
		code = getIntent().getStringExtra("code");
		initListeners();
		loadProject();
	}

	/**
	 * Called only with a non-null item. Storing it is what enables the submit button.
	 */
	void bindProject(ProjectItem item) {
		project = item;
		query.a(R.id.project_name_text_view).f().setText(DataUtils.firstNonEmptyOrEmpty(item.getObjName()));
		query.a(R.id.price_text_view).f().setText("\u00a5" + DataUtils.formatMoney(item.getAmount()));
		query.a(R.id.times_text_view).f().setText("包含次数(" + DataUtils.firstNonEmptyOrEmpty(item.getTimes()) + "次)");
		// The market price is drawn struck through as the crossed-out price.
		query.a(R.id.market_price_text).f().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		query.a(R.id.description_text_view).f()
				.setText(DataUtils.isBlank(item.getDescription()) ? "暂时没有项目详情" : DataUtils.firstNonEmptyOrEmpty(item.getDescription()));
		query.a(R.id.end_time_text_view).f().setText("截至时间：" + DataUtils.formatDateOrEmpty(item.getEndDate()));
		query.a(R.id.sale_times_text).f().setText("已抢购：" + DataUtils.firstNonEmptyOrEmpty(item.getCollectNumber()));
		query.a(R.id.project_image).a(item.getCover(), false, true, query.a().getWidth(), R.mipmap.icon_default_youhui);
		query.a(R.id.project_duration).f().setText(DataUtils.firstNonEmptyOrEmpty(item.getCourseDuration()) + "分钟");
		// Requires a non-null card type. Limited-time offers show the time section, the per-unit
		// market price and the gender rule.
		if (item.getCourseCardType().equals("XIANSHIYOUHUI")) {
			// Forwarded to the payment screen as "isXianShi".
			isLimitedTime = true;
			query.a(R.id.project_time_linear_layout).d();
			query.a(R.id.market_price_text).f().setText(DataUtils.formatMoney(item.getPrice()) + "元");
			// Gender 2 means women only and 1 means men only; any other value means everyone.
			if (item.getGender() == 2) {
				query.a(R.id.project_gender_text_view).a((CharSequence) "(仅限女嘉宾使用)");
			} else if (item.getGender() == 1) {
				query.a(R.id.project_gender_text_view).a((CharSequence) "(仅限男嘉宾使用)");
			} else {
				query.a(R.id.project_gender_text_view).a((CharSequence) "(全部通用)");
			}
		} else {
			isLimitedTime = false;
			query.a(R.id.project_time_linear_layout).c();
			query.a(R.id.project_gender_text_view).c();
			// Other cards show the market price for all sessions. For example, price 50 with 10
			// times shows 500元.
			query.a(R.id.market_price_text).f().setText(DataUtils.formatMoney(item.getPrice().multiply(new BigDecimal(item.getTimes()))) + "元");
		}
	}

	
	private void buyProject(ProjectItem item) {
		query.request(new AddOrderCallback(this, item));
	}

	private void loadProject() {
		query.request(new ProjectDetailCallback(this));
	}
	
	private void initListeners() {
		query.a(R.id.submit_text).f().setOnClickListener(this);
		query.a(R.id.back_image_view).a().setOnClickListener(this);
		query.a(R.id.description_text_view).f().setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.submit_text:
			// Taps are ignored until the detail load has bound a project.
			if (project != null) {
				buyProject(project);
			}
			
			break;
		case R.id.back_image_view:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(EventBusEntity eventBusEntity) {
		if ("PAYSUCCESS".equals(eventBusEntity.getStatus())) {
			finish();
		}
	}
}

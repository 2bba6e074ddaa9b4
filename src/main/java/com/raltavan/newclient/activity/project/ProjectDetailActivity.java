/*
 * Shows one project, fetched through ProjectDetailCallback by the intent's "code", and starts its
 * purchase. bindProject fills the views and sets project and isLimitedTime, which AddOrderCallback
 * later reads. The submit button does nothing until a project has been bound. A "PAYSUCCESS" event
 * closes the screen.
 */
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

public class ProjectDetailActivity extends BaseAc implements View.OnClickListener {

	/**
	 * The project code from the intent, which ProjectDetailCallback sends to the server.
	 */
	String code;
	
	ProjectItem project;

	/**
	 * True only for the course card type "XIANSHIYOUHUI"; it is passed on to the payment screen.
	 */
	boolean isLimitedTime;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.activity_project_detail);
		code = getIntent().getStringExtra("code");
		initListeners();
		loadProject();
	}

	void bindProject(ProjectItem item) {
		project = item;
		query.id(R.id.project_name_text_view).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(item.getObjName()));
		// The price is shown with the yen sign in front.
		query.id(R.id.price_text_view).getTextView().setText("\u00a5" + DataUtils.formatMoney(item.getAmount()));
		query.id(R.id.times_text_view).getTextView().setText("包含次数(" + DataUtils.firstNonEmptyOrEmpty(item.getTimes()) + "次)");
		// The market price is shown struck through.
		query.id(R.id.market_price_text).getTextView().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		query.id(R.id.description_text_view).getTextView()
				.setText(DataUtils.isBlank(item.getDescription()) ? "暂时没有项目详情" : DataUtils.firstNonEmptyOrEmpty(item.getDescription()));
		query.id(R.id.end_time_text_view).getTextView().setText("截至时间：" + DataUtils.formatDateOrEmpty(item.getEndDate()));
		query.id(R.id.sale_times_text).getTextView().setText("已抢购：" + DataUtils.firstNonEmptyOrEmpty(item.getCollectNumber()));
		query.id(R.id.project_image).image(item.getCover(), false, true, query.getView().getWidth(), R.mipmap.icon_default_youhui);
		query.id(R.id.project_duration).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(item.getCourseDuration()) + "分钟");
		// Limited-time projects show the time block, the unit price as market price and a gender
		// note: 2 means women only, 1 men only, and any other value universal.
		if (item.getCourseCardType().equals("XIANSHIYOUHUI")) {
			isLimitedTime = true;
			query.id(R.id.project_time_linear_layout).visible();
			query.id(R.id.market_price_text).getTextView().setText(DataUtils.formatMoney(item.getPrice()) + "元");
			if (item.getGender() == 2) {
				query.id(R.id.project_gender_text_view).text("(仅限女嘉宾使用)");
			} else if (item.getGender() == 1) {
				query.id(R.id.project_gender_text_view).text("(仅限男嘉宾使用)");
			} else {
				query.id(R.id.project_gender_text_view).text("(全部通用)");
			}
		} else {
			isLimitedTime = false;
			query.id(R.id.project_time_linear_layout).gone();
			query.id(R.id.project_gender_text_view).gone();
			// Other projects hide those views and show the unit price times the count: price 50
			// with 10 times shows 500元.
			query.id(R.id.market_price_text).getTextView().setText(DataUtils.formatMoney(item.getPrice().multiply(new BigDecimal(item.getTimes()))) + "元");
		}
	}

	
	private void buyProject(ProjectItem item) {
		query.request(new AddOrderCallback(this, item));
	}

	private void loadProject() {
		query.request(new ProjectDetailCallback(this));
	}
	
	private void initListeners() {
		query.id(R.id.submit_text).getTextView().setOnClickListener(this);
		query.id(R.id.back_image_view).getView().setOnClickListener(this);
		query.id(R.id.description_text_view).getTextView().setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.submit_text:
			// Ignored until the detail load has bound a project.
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

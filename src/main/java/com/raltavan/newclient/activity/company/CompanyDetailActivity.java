/*
 * Displays the logged-in user's default company as a fixed two-group expandable list. Group 0
 * shows the cover, the name and a service-type badge; group 1 shows the description, phone and
 * address. The adapter is built in initViews but only attached once CompanyDetailLoader has stored
 * the company, because every row reads that field.
 */
package com.raltavan.newclient.activity.company;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.SingleTypeExpandableAdapter;
import com.raltavan.newclient.model.Company;
import com.raltavan.newclient.util.DataUtils;

public class CompanyDetailActivity extends BaseAc {

	/**
	 * Null until CompanyDetailLoader stores a successful result. getChildView dereferences it, so
	 * the adapter must not reach the list before then.
	 */
	Company company;
	CompanyDetailAdapter detailAdapter = null;

	private void loadCompany() {
		query.request(new CompanyDetailLoader(this));
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.ac_group_list);
		setTitle("美容院");
		// Created here but not attached: CompanyDetailLoader sets it on the list only after a
		// successful load.
		detailAdapter = new CompanyDetailAdapter(this);
		loadCompany();
	}

	public class CompanyDetailAdapter extends SingleTypeExpandableAdapter<Company> {
		public CompanyDetailAdapter(Context context) {
			super(context);

		}

		@Override
		protected View decorateGroupView(int groupPosition, boolean isExpanded, View returnView, ViewGroup parent) {
			// The group-0 header hides both side sections and the group-1 header shows them. Any
			// other position leaves the header as it is.
			switch (groupPosition) {
			case 0:
				viewFinder.id(R.id.linLeft).gone();
				viewFinder.id(R.id.linRight).gone();
				break;
			case 1:
				viewFinder.id(R.id.linLeft).visible();
				viewFinder.id(R.id.linRight).visible();
				break;
			default:
				break;
			}

			return returnView;
		}

		@Override
		public int getGroupCount() {
			return 2;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Group 0 has one cell (the image cell) and group 1 has three (description, phone,
			// address). Any other group has no children.
			int count = 0;
			switch (groupPosition) {
			case 0:
				count = 1;
				break;
			case 1:
				count = 3;
				break;
			default:
				break;
			}
			return count;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			View view = convertView;
			// Group 1 uses two layouts, a text cell for child 0 and icon rows for children 1 and
			// 2. Every call passes null to getHolder instead of convertView.
			if (groupPosition == 0) {
				view = getHolder(R.layout.item_image_cell, null);
			} else if (groupPosition == 1) {
				if (childPosition == 0) {
					view = getHolder(R.layout.n_item_text_noto_cell, null);
				} else {
					view = getHolder(R.layout.item_common_img_sel, null);
				}
			}
			switch (groupPosition) {
			case 0:
				switch (childPosition) {
				case 0:
					// When the cover yields a blank thumbnail URL, the default avatar image is
					// shown instead.
					final String avatarUrl = DataUtils.mediumThumbnailUrl(company.getCover());
					if (!DataUtils.isBlank(avatarUrl)) {
						viewFinder.id(R.id.item_image_view).image(avatarUrl, false, true);
					} else {
						viewFinder.id(R.id.item_image_view).image(R.mipmap.img_user_avatar);
					}
					viewFinder.id(R.id.item_image_cell_abbreviation).text(
							DataUtils.firstNonEmptyOrEmpty(company.getObjName()));
					// A service type of 2 shows the go-home icon and any other non-null value
					// hides the badge. A null company or null type leaves the badge view
					// untouched.
					if (company != null && company.getServiceType () != null) {
						if (company.getServiceType() == 2) {
							viewFinder.id(R.id.item_image_cell_disabled_image_view).image(R.mipmap.icon_go_home);
						}else {
							viewFinder.id(R.id.item_image_cell_disabled_image_view).gone();
						}
					}
					break;
				default:
					break;
				}
				break;
			case 1:
				switch (childPosition) {
				case 0:
					viewFinder.id(R.id.edit_remark_left_cell_text).text("企业简介：");
					viewFinder.id(R.id.edit_remark_left_cell_text).getTextView().setTextSize(14.0F);
					// A blank description shows a "no description yet" placeholder instead of an
					// empty cell.
					if (DataUtils.isBlank(company.getDescription())) {
						viewFinder.id(R.id.edit_remark_cell_text).text("暂无简介哦");
					} else {
						viewFinder.id(R.id.edit_remark_cell_text).text(
								DataUtils.firstNonEmptyOrEmpty(company.getDescription()));
					}
					break;
				case 1:
					viewFinder.id(R.id.item_common_image_view).image(R.mipmap.icon_phone);
					viewFinder.id(R.id.item_name).text("联系电话：");
					viewFinder.id(R.id.item_name).getTextView().setTextSize(14.0F);
					viewFinder.id(R.id.item_content).text(
							DataUtils.firstNonEmptyOrEmpty(company.getServicePhone()));
					break;
				case 2:
					viewFinder.id(R.id.item_common_image_view).image(R.mipmap.icon_address);
					// The address row clears its label, so only the address icon and the address
					// text remain.
					viewFinder.id(R.id.item_name).text("");
					viewFinder.id(R.id.item_content).text(
							DataUtils.firstNonEmptyOrEmpty(company.getAddress()));
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			return view;
		}

	}

}

/*
 * Shows the login user's default shop as an expandable list. initViews creates the adapter and
 * starts ShopLoadCallback. That callback stores the shop, sets the title and calls loadRooms.
 * RoomListCallback then stores the rooms and attaches the adapter. The adapter has three fixed
 * groups: the cover image and description, then phone, hours and address, then one row per room.
 * The order matters, because the adapter reads shop and rooms, which stay null until their
 * callbacks have run.
 */
package com.raltavan.newclient.activity.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.SingleTypeExpandableAdapter;
import com.raltavan.newclient.model.Room;
import com.raltavan.newclient.model.Shop;
import com.raltavan.newclient.util.DataUtils;

import java.util.List;

public class ShopDetailActivity extends BaseAc {

    /**
     * Both fields are filled by the callbacks and stay null until those requests succeed.
     */
    Shop    shop;
    List<Room> rooms;

    ShopDetailAdapter adapter;

    private void loadShop() {

        query.request(new ShopLoadCallback(this));
    }

    /**
     * Package-private so that ShopLoadCallback can chain the room request once the shop is known.
     */
    final void loadRooms() {
        query.request(new RoomListCallback(this));
    }

    /**
     * Binds the three groups through the adapter's shared finder, which is re-pointed at each new
     * row before any field is set.
     */
    public class ShopDetailAdapter extends SingleTypeExpandableAdapter<Shop> {

        /** The rows are bound through the adapter's own finder, which getHolder points at each row. */
        private final AppQuery query = viewFinder;

        public ShopDetailAdapter(Context context) {
            super(context);
        }

        @Override
        protected View decorateGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
            // Group 0 hides both side layouts, groups 1 and 2 show them, and only group 2 sets a
            // header title.
            switch (groupPosition) {
                case 0:
                    query.id(R.id.linLeft).gone();
                    query.id(R.id.linRight).gone();
                    break;
                case 1:
                    query.id(R.id.linLeft).visible();
                    query.id(R.id.linRight).visible();
                    break;
                case 2:
                    setHeaderTitle("房间列表");
                    query.id(R.id.linLeft).visible();
                    query.id(R.id.linRight).visible();
                    break;
            }

            return view;
        }

        @Override
        public int getGroupCount() {
            // The group count is fixed at 3, whatever data has loaded.
            return 3;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            switch (groupPosition) {
                case 0:
                    return 2;
                case 1:
                    return 3;
                case 2:
                    // rooms is non-null here only because the adapter is attached after
                    // RoomListCallback assigns it.
                    return rooms.size();
            }
            return 0;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isExpanded, View view, ViewGroup parent) {
            // The passed view is never reused. Each call takes a fresh row from getHolder for its
            // group: in group 0, child 0 gets the image cell and other children the text cell;
            // group 1 gets an icon row and group 2 a plain row.
            if (groupPosition == 0) {
                if (childPosition == 0) {
                    view = getHolder(R.layout.item_image_cell, null);
                } else {
                    view = getHolder(R.layout.n_item_text_noto_cell, null);
                }
            } else if (groupPosition == 1) {
                view = getHolder(R.layout.item_common_img_sel, null);
            } else if (groupPosition == 2) {
                view = getHolder(R.layout.item_common_sel, null);
            }

            switch (groupPosition) {
                case 0:
                    switch (childPosition) {
                        case 0:
                            String url = DataUtils.mediumThumbnailUrl(shop.getCover());
                            // A blank thumbnail URL falls back to the default shop icon.
                            if (!DataUtils.isBlank(url)) {
                                query.id(R.id.item_image_view).image(url, false, true);
                            } else {
                                query.id(R.id.item_image_view).image(R.mipmap.icon_default_no_shop);
                            }
                            // The image cell's own linear layout is hidden, so only the image
                            // shows.
                            query.id(R.id.item_image_cell_linear_layout).gone();
                            break;
                        case 1:
                            query.id(R.id.edit_remark_left_cell_text).text("门店介绍：");
                            query.id(R.id.edit_remark_left_cell_text).getTextView().setTextSize(14.0F);
                            // A blank description is replaced by placeholder text.
                            query.id(R.id.edit_remark_cell_text).text(DataUtils.isBlank(shop.getDescription())?"暂无介绍":shop.getDescription());
                            break;
                    }
                    break;
                case 1:

                    switch (childPosition) {
                        case 0:
                            query.id(R.id.item_common_image_view).image(R.mipmap.icon_phone);
                            query.id(R.id.item_name).text("门店电话：  ");
                            query.id(R.id.item_name).getTextView().setTextSize(14.0F);
                            query.id(R.id.item_content).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(shop.getServicePhone()));
                            break;
                        case 1:
                            query.id(R.id.item_common_image_view).image(R.mipmap.icon_time);
                            query.id(R.id.item_name).text("营业时间：  ");
                            query.id(R.id.item_name).getTextView().setTextSize(14.0F);
                            // Opening hours are shown as start and end times joined with a hyphen.
                            query.id(R.id.item_content).getTextView().setText(DataUtils.formatTimeOfDay(shop.getStartOperatingTime()) + "-" + DataUtils.formatTimeOfDay(shop.getEndOperatingTime()));
                            break;
                        case 2:
                            query.id(R.id.item_common_image_view).image(R.mipmap.icon_address);
                            // The address row clears its label and relies on the icon alone.
                            query.id(R.id.item_name).text("");
                            query.id(R.id.item_content).getTextView().setText(DataUtils.firstNonEmptyOrEmpty(shop.getAddress()));
                            break;
                    }
                    break;
                case 2:
                    query.id(R.id.item_name).text(rooms.get(childPosition).getObjName());

                    // Room rows show only the room name; the content view is hidden.
                    query.id(R.id.item_content).gone();

                    break;
            }

            return view;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.ac_group_list);

        // The adapter must exist before loadShop, because RoomListCallback attaches
        // activity.adapter once the rooms arrive.
        adapter = new ShopDetailAdapter(this);

        loadShop();
    }
}

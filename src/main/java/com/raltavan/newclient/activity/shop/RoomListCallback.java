/*
 * Fetches the rooms of ShopDetailActivity's shop that have status "NORMAL". It stores them in the
 * activity's rooms field and then attaches the activity's adapter to the group list, so that the
 * adapter's room group can read rooms.
 */
package com.raltavan.newclient.activity.shop;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.R;
import com.raltavan.newclient.api.RoomApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.BaseListModel;
import com.raltavan.newclient.model.Room;

class RoomListCallback extends ResultCallback<BaseListModel<Room>> {

    final ShopDetailActivity activity;

    RoomListCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public void handleRoomList(int status, String error, BaseListModel<Room> model, AjaxStatus handler) {
        // If the request fails or returns no model, rooms stays unset and the adapter is never
        // attached to the list.
        if (status == 0 && model != null) {
            activity.rooms = model.getLists();
            // The adapter is attached only after rooms is assigned, because getChildrenCount for
            // group 2 calls rooms.size().
            activity.query.id(R.id.group_list).adapter(activity.adapter);

            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResult(int status, String error, BaseListModel<Room> model, AjaxStatus handler) {
        handleRoomList(status, error, model, handler);
    }

    @Override
    public BaseListModel<Room> getResult() {
        return buildRoomQuery();
    }

    public BaseListModel<Room> buildRoomQuery() {

        String[] status = {"NORMAL"};

        // shop must already be loaded; ShopLoadCallback only calls loadRooms after it has assigned
        // shop.
        return RoomApi.getInstance().getRoomList(activity.shop.getCode(), status);
    }
}

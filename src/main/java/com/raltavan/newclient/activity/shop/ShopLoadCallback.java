/*
 * Fetches the shop whose code is the login user's default shop code and gives it to
 * ShopDetailActivity. On success it stores the shop, sets the title and starts the room request,
 * so rooms are only loaded once the shop is known.
 */
package com.raltavan.newclient.activity.shop;

import com.androidquery.callback.AjaxStatus;
import com.raltavan.newclient.api.ShopApi;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.Shop;
import com.raltavan.newclient.util.UserSession;

class ShopLoadCallback extends ResultCallback<Shop> {

    final ShopDetailActivity activity;

    ShopLoadCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    public void handleShopLoaded(int status, String error, Shop shop, AjaxStatus handler) {
        // On failure or a null shop, the title is not changed and no room request is made.
        if (status == 0 && shop != null) {
            activity.shop = shop;
            activity.setTitle(activity.shop.getObjName());
            // Rooms are requested only after shop is stored, because RoomListCallback reads
            // activity.shop.getCode().
            activity.loadRooms();
        }
    }

    @Override
    public void onResult(int status, String error, Shop shop, AjaxStatus handler) {
        handleShopLoaded(status, error, shop, handler);
    }

    @Override
    public Shop getResult() {
        return loadCurrentShop();
    }

    public Shop loadCurrentShop() {
        return ShopApi.getInstance().getShop(UserSession.getLoginUser().getDefaultShopCode());
    }
}

/*
 * Opens CardDetailActivity for a tapped card. It takes the Card at the clicked position and passes
 * its code as the "cardCode" extra that CardDetailActivity reads. It then plays a
 * slide-in-from-right transition on the starting activity; a position without a Card does nothing.
 */
package com.raltavan.newclient.activity.card;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.raltavan.newclient.model.Card;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

class CardItemClickListener implements  AdapterView.OnItemClickListener{
    final CardListActivity activity;

    CardItemClickListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Card card = (Card) parent.getItemAtPosition(position);
        if (null != card) {
            Bundle bundles = new Bundle();
            bundles.putString("cardCode", card.getCode());
            IntentUtil.startActivityWithExtras(activity, CardDetailActivity.class, bundles);
            UiUtils.slideInFromRight(activity);
        }
    }
}

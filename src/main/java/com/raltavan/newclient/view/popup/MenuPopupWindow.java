/*
 * A popup that lists MenuItem titles through a MenuAdapter, placed relative to an anchor view.
 * show records the anchor's position on screen and rebuilds the adapter only when needsUpdate is
 * set. It then chooses an x offset from align, while y is always the anchor's bottom edge. The
 * adapter reads items and context straight from this window.
 */
package com.raltavan.newclient.view.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raltavan.newclient.entity.MenuItem;
import com.raltavan.newclient.util.UserSession;

import java.util.ArrayList;

public class MenuPopupWindow extends PopupWindow {
	private static final int ALIGN_CENTER = 0;
	private static final int ALIGN_RIGHT = 2;
    private int screenWidth;
	private ListView listView;
	private Rect anchorRect = new Rect();
	private int[] anchorLocation = new int[2];
	private int gravity;
	private int align;
	/**
	 * Setting this makes the next show rebuild the list adapter; refreshMenu clears it.
	 */
	private boolean needsUpdate;
	ArrayList<MenuItem> items;

    Context context;
	
	private void refreshMenu() {
		needsUpdate = false;
		listView.setAdapter(new MenuAdapter(this));
	}

	public void show(View anchor) {
		anchor.getLocationOnScreen(anchorLocation);
		// The rectangle has zero width. It spans from the anchor's top to its bottom on screen,
		// and only the bottom value is used.
		anchorRect.set(anchorLocation[0], anchorLocation[1], anchorLocation[0], anchorLocation[1] + anchor.getHeight());

		if (needsUpdate) {
			refreshMenu();
		}
		
		if (align == ALIGN_CENTER) {
			// For example, with screenWidth 1080 and dpToPx(100) returning 300, x = 540 − 150 =
			// 390.
			showAtLocation(anchor, gravity, screenWidth / 2 - UserSession.dpToPx(100.0F) / 2, anchorRect.bottom);
		} else if (align == ALIGN_RIGHT) {
			showAtLocation(anchor, gravity, screenWidth, anchorRect.bottom);
		} else {
			// Any align value other than centre or right uses a fixed x offset of 10.
			showAtLocation(anchor, gravity, 10, anchorRect.bottom);
		}
	}
}

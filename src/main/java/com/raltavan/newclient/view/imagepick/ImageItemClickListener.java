/*
 * Handles a tap on one grid image. A missing or empty file gives a "文件已不存在" toast. In single-pick
 * mode (99), the path goes straight to the pick listener, which ChildImgActivity sets for that
 * mode. Otherwise the tap toggles the item and updates the holder's tick and frame directly, along
 * with selectedCount, selectedPaths and the count listener. The total selected across all folders
 * is capped at nine.
 */
package com.raltavan.newclient.view.imagepick;

import android.graphics.Color;
import android.view.View;

import com.raltavan.newclient.R;
import com.raltavan.newclient.entity.ImageItem;
import com.raltavan.newclient.util.UiUtils;

import java.io.File;

/** 列表的点击事件监听器 */
class ImageItemClickListener implements View.OnClickListener {

	final ImageGridAdapter adapter;
	final ImageItem item;
	final ImageGridAdapter.GridViewHolder holder;

	ImageItemClickListener(ImageGridAdapter adapter, ImageItem item, ImageGridAdapter.GridViewHolder holder) {
		super();
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		String path = item.imagePath;
		File f = new File(path);
		if (f.exists() && f.length() > 0) {
			if (adapter.pickMode == 99) {
				adapter.pickListener.onPick(path);
			} else {
				
				// total is taken before the toggle, so the listener receives total + 1 or total -
				// 1. For example, 3 picks from other folders plus 5 here give 8; selecting one
				// more reports 9, and the next tap on an unselected image hits the limit.
				int total = adapter.otherSelectedCount + adapter.selectedCount;
				if (total < 9){
					item.isSelected = !item.isSelected;
					
					if (item.isSelected) {
						holder.checkIcon.setImageResource(R.drawable.icon_data_select);
						holder.container.setBackgroundResource(R.drawable.bgd_relatly_line);
						adapter.selectedCount++;
						if( adapter.countListener != null ){
							adapter.countListener.onCountChanged(total + 1);
						}
						// This guard stops a path from being listed twice when it was already in
						// the incoming selection.
						if (!adapter.selectedPaths.contains(path))
							adapter.selectedPaths.add(path);
					} else if (!item.isSelected) {
						holder.checkIcon.setImageResource(R.drawable.unchecked);
						holder.container.setBackgroundColor(Color.TRANSPARENT);
						adapter.selectedCount--;
						if( adapter.countListener != null ){
							adapter.countListener.onCountChanged(total - 1);
						}
						adapter.selectedPaths.remove(path);
					} 
					
				}else if (total >= 9){
					// At the limit, taps can still deselect an image; a tap on an unselected image
					// only shows the nine-image toast.
					if (item.isSelected) {
					
						item.isSelected = !item.isSelected;
						holder.checkIcon.setImageResource(R.drawable.unchecked);
						holder.container.setBackgroundColor(Color.TRANSPARENT);
						adapter.selectedCount--;
						if( adapter.countListener != null ){
							adapter.countListener.onCountChanged(total - 1);
						}
						adapter.selectedPaths.remove(path);
					}else{
					    UiUtils.showToast(adapter.getContext(),"最多选择9张图片");
					}
				}
				
				
				
			}

		} else
		    UiUtils.showToast(adapter.getContext(),"文件已不存在");
	}
	

}

/*
 * Adapter for one folder's images that keeps the selection state it shares with
 * ImageItemClickListener. The constructor marks each item whose path is in the incoming selection
 * list. It then splits the count into selectedCount for this folder and otherSelectedCount for
 * paths from elsewhere. bindView draws the thumbnail, tick and frame from item.isSelected and
 * attaches a new click listener to each image view. That listener updates the counters and
 * selectedPaths in place.
 */
package com.raltavan.newclient.view.imagepick;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.entity.ImageItem;
import com.raltavan.newclient.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseListAdapter<ImageItem, ImageGridAdapter.GridViewHolder> {

	/**
	 * Decode width in pixels for grid thumbnails, converted from 128dp.
	 */
	private static final int THUMB_SIZE = UserSession.dpToPx(128.0F);

	public interface OnCountListener {

		public void onCountChanged(int count);
	}

	public interface OnPickListener {
		public void onPick(String path);
	}

	/**
	 * This is the same list object the activity passed in; click handling adds to and removes from
	 * it directly.
	 */
	public ArrayList<String> selectedPaths;
	/**
	 * A value of 99 selects single-pick; any other value, including the default 0, means
	 * multi-select.
	 */
	int pickMode;
	OnPickListener pickListener;
	OnCountListener countListener = null;
	int selectedCount = 0;
	/**
	 * Counts selected paths that are not in this folder and is fixed at construction. For example,
	 * 5 paths passed in with 2 of them here gives selectedCount 2 and otherSelectedCount 3.
	 */
	int otherSelectedCount;

	public ImageGridAdapter(Context context, ArrayList<String> selectedPaths, List<ImageItem> itemList) {
		super(context, R.layout.item_image_grid, itemList);
		// Both itemList and selectedPaths must be non-null. isSelected is set on the passed
		// ImageItem objects themselves.
		for (ImageItem item : itemList)
			if (selectedPaths.contains(item.imagePath)) {
				item.isSelected = true;
				selectedCount++;
			}
		otherSelectedCount = selectedPaths.size() - selectedCount;
		this.selectedPaths = selectedPaths;
	}

	@Override
	protected GridViewHolder createViewHolder(View view, GridViewHolder holder) {

		GridViewHolder vh = new GridViewHolder();
		vh.image = (ImageView) view.findViewById(R.id.image);
		vh.checkIcon = (ImageView) view.findViewById(R.id.isselected);
		vh.container = (android.widget.TextView) view.findViewById(R.id.item_image_grid_text);
		return vh;
	}

	public void setPickMode(int pickMode) {
		this.pickMode = pickMode;
	}

	public void setPickListener(OnPickListener pickListener) {
		this.pickListener = pickListener;
	}

	public void setCountListener(OnCountListener countListener) {
		this.countListener = countListener;
	}

	@Override
	protected View bindView(final int position, GridViewHolder holder, ImageItem item, View view, ViewGroup parent) {

		String imagePath;
		// Prefers the thumbnail, falling back to the full image path when no thumbnail is recorded
		// or its file is missing.
		if (TextUtils.isEmpty(item.thumbnailPath)) {
			imagePath = item.imagePath;
		} else {
			imagePath = item.thumbnailPath;
		}

		File imageFile = new File(imagePath);
		if (!imageFile.exists()) {
			imagePath = item.imagePath;
		}

		// Checked again because the full image may be absent too, in which case the plus icon
		// stands in.
		if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
			query.id(holder.image).image(new File(imagePath), true, THUMB_SIZE, new GridThumbCallback(this));
		} else {
			holder.image.setImageResource(R.mipmap.icon_plus);
		}

		// The tick and frame are set on every bind, because a recycled view still shows the
		// previous item's state.
		if (item.isSelected) {
			holder.checkIcon.setImageResource(R.drawable.icon_data_select);
			holder.container.setBackgroundResource(R.drawable.bgd_relatly_line);
		} else {
			holder.checkIcon.setImageResource(R.drawable.unchecked);
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		}
		// A new listener on each bind ties the image view to the item now shown, so a recycled
		// cell never toggles the item it showed before.
		holder.image.setOnClickListener(new ImageItemClickListener(this, item, holder));

		return view;
	}

	class GridViewHolder {
		private ImageView image;
		ImageView checkIcon;
		TextView container;
	}
}

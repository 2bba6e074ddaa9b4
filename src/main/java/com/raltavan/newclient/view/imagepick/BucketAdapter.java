/*
 * Draws one grid cell per image folder, showing its image count, its name and a cover taken from
 * the folder's first image. The cover prefers the media-store thumbnail and falls back to the full
 * image file. When neither exists on disk, it shows the plus icon. Loading goes through the base
 * class's query helper with a BucketThumbCallback, which rotates the bitmap and supplies the same
 * fallback icon on failure.
 */
package com.raltavan.newclient.view.imagepick;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseListAdapter;
import com.raltavan.newclient.entity.ImageBucket;
import com.raltavan.newclient.util.UserSession;

import java.io.File;

public class BucketAdapter extends BaseListAdapter<ImageBucket, BucketAdapter.BucketViewHolder> {

	/**
	 * Target decode width in pixels for covers, converted from 156dp once when the class loads.
	 */
	private static final int thumbnailSize = UserSession.dpToPx(156.0F);

	public BucketAdapter(Context context) {
		super(context, R.layout.item_image_bucket);
	}

	@Override
	protected BucketViewHolder createViewHolder(View view, BucketViewHolder holder) {

		BucketViewHolder vh = new BucketViewHolder();
		vh.image = (ImageView) view.findViewById(R.id.image);
		vh.checkIcon = (ImageView) view.findViewById(R.id.isselected);
		vh.name = (TextView) view.findViewById(R.id.name);
		vh.count = (TextView) view.findViewById(R.id.count);
		return vh;
	}

	@Override
	protected View bindView(int position, BucketViewHolder holder, ImageBucket item, View view, ViewGroup parent) {

		holder.count.setText(item.count + "");
		holder.name.setText(item.bucketName);
		// Folder cells cannot be selected, so the tick icon is hidden on every bind.
		holder.checkIcon.setVisibility(View.GONE);

		if (item.imageList != null && item.imageList.size() > 0) {

			String thumbnailPath = item.imageList.get(0).thumbnailPath;
			String imagePath = item.imageList.get(0).imagePath;

			if (TextUtils.isEmpty(thumbnailPath)) {
				thumbnailPath = imagePath;
			}

			// A thumbnail path from the media store may name a file that is not on disk, so the
			// code checks that it exists before using it.
			File imageFile = new File(thumbnailPath);
			if (!imageFile.exists()) {
				thumbnailPath = imagePath;
			}

			// Checked again because the fallback imagePath may be empty or missing too. For
			// example, a first item with no thumbnail and a missing image file ends with the plus
			// icon.
			if (!TextUtils.isEmpty(thumbnailPath) && new File(thumbnailPath).exists()) {
				// true keeps the decoded bitmap in the loader's memory cache, which both
				// activities clear in onDestroy; thumbnailSize limits the decoded width.
				query.id(holder.image).image(new File(thumbnailPath), true, thumbnailSize, new BucketThumbCallback(this));
			} else {
				holder.image.setImageResource(R.mipmap.icon_plus);
			}

		} else {
			holder.image.setImageResource(R.mipmap.icon_plus);
		}

		return view;
	}

	public static final class BucketViewHolder {
		private ImageView image;
		private ImageView checkIcon;
		private TextView name;
		private TextView count;
	}
}

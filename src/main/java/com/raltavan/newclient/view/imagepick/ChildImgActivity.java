/*
 * Shows a grid of one folder's images as either a single picker or a multi-picker, chosen by the
 * "type" extra. In type 99, the adapter's pick listener returns one "path" and finishes the
 * screen. Otherwise, the count listener keeps the title button showing the selection count, and
 * the "完成" button returns the adapter's selectedPaths as "images". Both the "images" and
 * "imagelist" extras must be present, because the adapter reads both in its constructor.
 */
package com.raltavan.newclient.view.imagepick;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.GridView;

import com.androidquery.callback.BitmapAjaxCallback;
import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ChildImgActivity extends BaseAc {
	private int pickType;
	ImageScanner scanner;
	List<ImageItem> imageItems;
	ArrayList<String> imagePaths;

	GridView gridView;
	ImageGridAdapter imageAdapter;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.n_ac_child_nurse_img);
		setTitle("选择图片");
		setRightTitle("完成");
		scanner = ImageScanner.getInstance();
		scanner.init(getApplicationContext());
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			pickType = bundle.getInt("type");
			imagePaths = bundle.getStringArrayList("images");
			// This cast is unchecked, so the sender must put a List of ImageItem under
			// "imagelist".
			imageItems = (List<ImageItem>) bundle.getSerializable("imagelist");
			if (pickType == 99) {
				// Single-pick mode blanks the done button, because tapping an image already
				// returns a result.
				setRightTitle("");
			}
			initGrid();
		}
	}

	private void initGrid() {
		gridView = (GridView) findViewById(R.id.record_gv_child_image);
		// A transparent selector means selection shows only through the adapter's tick and frame,
		// not the grid's press highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageGridAdapter(this, imagePaths, imageItems);
		gridView.setAdapter(imageAdapter);
		if (pickType == 99) {
			imageAdapter.setPickMode(99);
			imageAdapter.setPickListener(new ChildImgPickListener(this));
		} else {
			imageAdapter.setCountListener(new ChildImgCountListener(this));
		}
		// This item listener only refreshes the grid; the real taps are handled by the
		// ImageItemClickListener attached to each image view.
		gridView.setOnItemClickListener(new ChildImgItemClickListener(this));
		imageAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRightIconClick() {
		if (pickType != 99) {
			super.onRightIconClick();
			// Copies selectedPaths, which is the same list that arrived as "images" and was added
			// to in place, so the result also includes picks made in other folders.
			ArrayList<String> list = new ArrayList<String>(imageAdapter.selectedPaths);
			Intent i = new Intent();
			i.putStringArrayListExtra("images", list);
			setResult(RESULT_OK, i);
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		BitmapAjaxCallback.clearCache();
		super.onDestroy();
	}

}

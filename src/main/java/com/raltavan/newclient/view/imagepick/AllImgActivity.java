/*
 * Shows the device's image folders in a grid, hands the user's choice on to ChildImgActivity, and
 * passes that screen's result back to its own caller. initViews reads the "type" extra. Type 99
 * wires AllImgItemClickListener (single pick, request 99), and any other value wires
 * BucketClickListener (multi-pick, request 88). Both listeners read imageBuckets and imagePaths
 * from this activity, so loadBuckets must run before any click. onActivityResult forwards the
 * child's extras unchanged and finishes, so the caller gets either a "path" or an "images" list.
 */
package com.raltavan.newclient.view.imagepick;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.androidquery.callback.BitmapAjaxCallback;
import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.entity.ImageBucket;

import java.util.ArrayList;
import java.util.List;

public class AllImgActivity extends BaseAc {
	private int pickType;
	ImageScanner scanner;
	List<ImageBucket> imageBuckets;
	ArrayList<String> imagePaths;

	GridView gridView;
	BucketAdapter bucketAdapter;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.n_ac_img_bucket);
		setTitle("图片");
		scanner = ImageScanner.getInstance();
		scanner.init(getApplicationContext());
		Bundle bundle = getIntent().getExtras();
		// Without extras, no buckets are loaded and no grid is set up, so the screen stays empty.
		if (bundle != null) {
			pickType = bundle.getInt("type");
			loadBuckets();
			if (pickType == 99) {
				initSingleGrid();
			} else {
				initMultiGrid();
			}
		}

	}

	private void loadBuckets() {
		// Passing false reuses the singleton scanner's earlier scan if one has run, so only the
		// first call in the process queries the media store.
		imageBuckets = scanner.getBuckets(false);
		// These are the paths the caller has already chosen; they travel on to ChildImgActivity so
		// that earlier picks show as selected there.
		imagePaths = getIntent().getStringArrayListExtra("images");
	}

	private void initSingleGrid() {
		gridView = (GridView) findViewById(R.id.record_gv_all_image);
		bucketAdapter = new BucketAdapter(this);
		gridView.setAdapter(bucketAdapter);
		gridView.setOnItemClickListener(new AllImgItemClickListener(this));
		bucketAdapter.replaceItems(imageBuckets);
		bucketAdapter.notifyDataSetChanged();
	}

	private void initMultiGrid() {
		gridView = (GridView) findViewById(R.id.record_gv_all_image);
		bucketAdapter = new BucketAdapter(this);
		gridView.setAdapter(bucketAdapter);
		gridView.setOnItemClickListener(new BucketClickListener(this));
		bucketAdapter.replaceItems(imageBuckets);
		bucketAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// This is the multi-pick result started by BucketClickListener. A cancel does not finish
		// this screen, so the user can open another folder.
		case 88:
			if (resultCode == RESULT_OK) {
				Intent retData = new Intent();
				retData.putExtras(data.getExtras());
				setResult(RESULT_OK, retData);
				finish();
			}
			break;
		case 99:
			if (resultCode == RESULT_OK) {
				Intent retData = new Intent();
				retData.putExtras(data.getExtras());
				setResult(RESULT_OK, retData);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the image loader's in-memory bitmap cache so the cover bitmaps loaded for this
		// grid are released with the screen.
		BitmapAjaxCallback.clearCache();
		super.onDestroy();
	}

}

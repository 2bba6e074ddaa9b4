/*
 * Process-wide singleton that reads the external image media store and groups images into folders.
 * init stores the first context's resolver and must run before getBuckets. scanBuckets first fills
 * thumbnailMap from the thumbnails table, mapping image id to thumbnail file. It then walks the
 * images table, creating one ImageBucket per bucket id and appending an ImageItem with its
 * thumbnail path from the map. The scanned flag makes later getBuckets(false) calls reuse the
 * buckets map without querying again.
 */
package com.raltavan.newclient.view.imagepick;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;

import com.raltavan.newclient.entity.ImageBucket;
import com.raltavan.newclient.entity.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

public class ImageScanner {

	private static ImageScanner instance;

	/**
	 * The instance is created lazily on the first call and returned on every later call, so its
	 * scan results outlive any one activity.
	 */
	public static ImageScanner getInstance() {
		if (instance == null) {
			instance = new ImageScanner();
		}
		return instance;
	}

	Context context;
	ContentResolver resolver;

	HashMap<String, String> thumbnailMap = new HashMap<String, String>();
	List<HashMap<String, String>> thumbnailRows = new ArrayList<HashMap<String, String>>();
	HashMap<String, ImageBucket> buckets = new HashMap<String, ImageBucket>();
	boolean scanned = false;

	/**
	 * Maps each thumbnail row's image id, as a decimal string, to its file path. The string form
	 * matches the image _ID that scanBuckets reads with getString. A later row for the same image
	 * id replaces the earlier one.
	 */
	private void readThumbnails(Cursor cursor) {

		// An empty cursor leaves the map unchanged.
		if (cursor.moveToFirst()) {
			int image_id;
			String image_path;
			int image_idColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
			int dataColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

			do {
				image_id = cursor.getInt(image_idColumn);
				image_path = cursor.getString(dataColumn);
				thumbnailMap.put("" + image_id, image_path);
			} while (cursor.moveToNext());
		}

	}

	/**
	 * Entries are never removed from thumbnailMap, so a rescan keeps entries from earlier scans
	 * and overwrites only those seen again.
	 */
	private void queryThumbnails() {
		String[] projection = { Thumbnails._ID, Thumbnails.IMAGE_ID, Thumbnails.DATA };

		Cursor cursor = resolver.query(Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);

		readThumbnails(cursor);
		cursor.close();

	}

	private ImageScanner() {

	}

	/**
	 * rescan=true forces a scan; otherwise the scan runs only the first time. Each call returns a new
	 * list in HashMap order, so bucket order is not fixed.
	 */
	public List<ImageBucket> getBuckets(boolean rescan) {
		
		if (rescan) {
			scanBuckets();
		} else {
			if (!rescan && !scanned) {
				scanBuckets();
			}
		}

		// The list is new, but it holds the scanner's own ImageBucket objects, so every caller
		// sees the same buckets and image lists.
		List<ImageBucket> bs = new ArrayList<ImageBucket>();
		Set<Entry<String, ImageBucket>> s = buckets.entrySet();
		for (Entry<String, ImageBucket> e : s) {
			bs.add(e.getValue());
		}

		return bs;
	}

	public void init(Context context) {
		// Only the first context is kept and later ones are ignored, which is why callers pass the
		// application context.
		if (this.context == null) {
			this.context = context;
			resolver = context.getContentResolver();
		}
	}

	void scanBuckets() {

		// A rescan starts from no buckets, or every image would be added again.
		buckets.clear();
		queryThumbnails();

		String[] projection = { ImageColumns._ID, ImageColumns.BUCKET_ID, ImageColumns.PICASA_ID, ImageColumns.DATA, ImageColumns.DISPLAY_NAME, ImageColumns.TITLE,
				ImageColumns.SIZE, ImageColumns.BUCKET_DISPLAY_NAME };

		String selection = null;
		String[] selectionArgs = null;

		// With no selection and no sort order, every external image comes back in the provider's
		// default order, and each bucket's list follows that order.
		Cursor cur = resolver.query(Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

		if (cur.moveToFirst()) {

			String imageId;
			String imagePath;
			String bucketName;
			String bucketId;

			int photoIDIndex = cur.getColumnIndexOrThrow(ImageColumns._ID);
			int photoPathIndex = cur.getColumnIndexOrThrow(ImageColumns.DATA);
			int photoNameIndex = cur.getColumnIndexOrThrow(ImageColumns.BUCKET_DISPLAY_NAME);
			int photoBucketId = cur.getColumnIndexOrThrow(ImageColumns.BUCKET_ID);

			do {
				imageId = cur.getString(photoIDIndex);
				imagePath = cur.getString(photoPathIndex);
				bucketName = cur.getString(photoNameIndex);
				bucketId = cur.getString(photoBucketId);
				// The first image seen for a bucket id creates its bucket and takes the bucket
				// name from that row; later rows only append.
				ImageBucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					buckets.put(bucketId, bucket);
					bucket.imageList = new ArrayList<ImageItem>();
					bucket.bucketName = bucketName;
				}
				// count rises by one for each appended image.
				bucket.count++;
				ImageItem imageItem = new ImageItem();
				imageItem.imageId = imageId;
				imageItem.imagePath = imagePath;
				// This is null when the thumbnails table has no row for the image; the adapters
				// then fall back to imagePath.
				imageItem.thumbnailPath = thumbnailMap.get(imageId);
				bucket.imageList.add(imageItem);
				
			} while (cur.moveToNext());
		}
		cur.close();

		// scanned is set only after a full pass, so an exception part-way through means the next
		// getBuckets(false) scans again.
		scanned = true;
	}

}

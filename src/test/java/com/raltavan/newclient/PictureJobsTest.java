/*
 * Covers the two ways of picking a picture for the avatar, the gallery and the camera, each ending
 * on ClipPictureActivity. MediaStoreRows is registered under MediaStore's authority and answers
 * image queries from its static images list, which image() fills. avatarSheet opens the settings
 * screen, taps the avatar and presses one button of the dialog that appears. The gallery test
 * resets ImageScanner's singleton, seeds the rows and registers the provider before the gallery
 * opens, then walks bucket grid, image grid and back to settings. The camera test writes the photo
 * to the capture URI itself and feeds RESULT_OK back.
 */
package com.raltavan.newclient;

import static com.raltavan.newclient.PersonalJobsTest.bitmap;
import static com.raltavan.newclient.PersonalJobsTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.raltavan.newclient.activity.personal.PersonalSettingActivity;
import com.raltavan.newclient.entity.ImageBucket;
import com.raltavan.newclient.view.imagepick.AllImgActivity;
import com.raltavan.newclient.view.imagepick.ChildImgActivity;
import com.raltavan.newclient.view.imagepick.ImageScanner;
import com.raltavan.newclient.view.imagepick.clipimage.ClipPictureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Issue 8, jobs N1-N2: a picture from the gallery or the camera, on its way to the avatar crop. */
public class PictureJobsTest extends AppTest {

    /** The media store: one map of columns per image. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Static, so rows outlive a test and are shared by every provider instance; the gallery
         * test clears the list before it seeds rows.
         */
        static final List<Map<String, Object>> images = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are exactly the caller's projection, so the scanner gets back
            // whatever columns it asked for in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the external images URI yields rows; any other URI gets an empty cursor that
            // still has the projection's columns.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                for (Map<String, Object> image : images) {
                    Object[] row = new Object[projection.length];
                    // A projected column missing from the row's map leaves a null in that cell,
                    // because Map.get returns null for an absent key.
                    for (int i = 0; i < projection.length; i++) row[i] = image.get(projection[i]);
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        /**
         * Returning true lets the provider count as loaded; the write methods below change nothing
         * and report no rows affected.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * _data and _size come from the File; for a file never written, File.length() gives 0. Map.of
     * rejects null values, so bucket ids and names must be non-null.
     */
    static void image(int id, String bucketId, String bucket, File file) {
        MediaStoreRows.images.add(Map.of("_id", id, "bucket_id", bucketId, "bucket_display_name", bucket,
            "_data", file.getPath(), "_display_name", file.getName(), "title", file.getName(), "_size", file.length()));
    }

    /** The settings screen's avatar sheet, one of its two buttons pressed. */
    static PersonalSettingActivity avatarSheet(int button) throws Exception {
        PersonalSettingActivity settings = settings(meTab("13800000001"));
        click(settings, R.id.avatar_container);
        // The sheet is whatever dialog the avatar click opened last; the button id picks the
        // action: button1 leads to the gallery and button0 to the camera in the tests below.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return settings;
    }

    @Test
    public void galleryListsBucketsAndReturnsThePickedPicture() throws Exception {
        // Clears ImageScanner's static instance through reflection, so a new scanner is created
        // and it queries the provider registered below rather than one kept from an earlier test.
        Field scanner = ImageScanner.class.getDeclaredField("instance");
        scanner.setAccessible(true);
        scanner.set(null, null);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        File photo = picture(new File(dir, "a.png"), 120, 80);
        MediaStoreRows.images.clear();
        // Bucket B1 gets two rows, one of them pointing at a file that is never written; B2 gets
        // one. So the gallery should list two buckets, with B1 counting 2.
        image(1, "B1", "相机", photo);
        image(2, "B1", "相机", new File(dir, "gone.png"));
        image(3, "B2", "截屏", picture(new File(dir, "b.png"), 50, 50));
        // Registered before the settings screen opens the gallery, so the first scan already sees
        // these rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreRows());

        PersonalSettingActivity settings = avatarSheet(R.id.button1);
        AllImgActivity gallery = started(AllImgActivity.class);
        GridView buckets = gallery.findViewById(R.id.record_gv_all_image);
        assertEquals(2, buckets.getAdapter().getCount());
        // Bucket order is not fixed, so the index of the B1 bucket is found by its name.
        int camera = ((ImageBucket) buckets.getAdapter().getItem(0)).bucketName.equals("相机") ? 0 : 1;
        assertEquals(2, ((ImageBucket) buckets.getAdapter().getItem(camera)).count);
        buckets.performItemClick(null, camera, camera);
        ChildImgActivity bucket = started(ChildImgActivity.class);
        GridView grid = bucket.findViewById(R.id.record_gv_child_image);
        ListAdapter images = grid.getAdapter();
        assertEquals(2, images.getCount());
        // Position 1 is the missing file: tapping it only shows a toast and leaves the bucket
        // screen open.
        images.getView(1, null, grid).findViewById(R.id.image).performClick();
        assertEquals("文件已不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(bucket.isFinishing());
        images.getView(0, null, grid).findViewById(R.id.image).performClick();
        // Picking the existing photo closes the bucket screen and then the gallery. The assertion
        // below checks that the crop screen receives that File as its "file" extra.
        back(gallery, bucket);
        back(settings, gallery);
        ClipPictureActivity clip = started(ClipPictureActivity.class);
        assertEquals(photo, clip.getIntent().getSerializableExtra("file"));
    }

    @Test
    public void cameraPhotoIsCroppedIntoTheAvatar() throws Exception {
        // The camera button starts an ACTION_IMAGE_CAPTURE intent carrying EXTRA_OUTPUT; nothing
        // answers it in the test, so the test plays the camera.
        PersonalSettingActivity settings = avatarSheet(R.id.button0);
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 160 by 240 picture at the output URI's path. The result below carries null
        // data, so the app has to read the photo from its own output URI.
        picture(new File(output.getPath()), 160, 240);
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);
        ClipPictureActivity clip = started(ClipPictureActivity.class);
        // rl_right confirms the crop; going back then lands on settings with the new avatar set.
        click(clip, R.id.rl_right);
        back(settings, clip);
        assertEquals(160, bitmap((ImageView) settings.findViewById(R.id.avatar)).getHeight());
        // Polls until the account stored on the server holds an avatar path containing
        // "/files/u-", which shows the upload went through.
        waitFor(() -> PersonalJobsTest.account().avatar.contains("/files/u-"));
    }
}

/*
 * initViews reads the "file" extra, decodes it scaled down to at most MAX_SIDE, cuts out the
 * centre square into clipBitmap and shows it. onRightIconClick then compresses that same
 * clipBitmap into CameraFiles.cropFile and returns it. The bitmap therefore has to exist before
 * the right icon can save anything.
 */
package com.raltavan.newclient.view.imagepick.clipimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.view.imagepick.CameraFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image of the "file" extra to the square in its centre. The page shows the crop;
 * 完成 writes it as JPEG to CameraFiles.cropFile and returns RESULT_OK with that file as "file".
 */
public class ClipPictureActivity extends BaseAc {

    /**
     * The crop shape passed as the "type" extra by AppUtils.clipImage; 0 is the centre square, the
     * only shape there is.
     */
    public static int clipType;

    /**
     * The longest side the image is decoded to, so camera photos fit in memory.
     */
    static final int MAX_SIDE = 1280;

    Bitmap clipBitmap;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clip_picture);
        setTitle("裁剪图片");
        setRightTitle("完成");
        File file = (File) getIntent().getSerializableExtra("file");
        Bitmap bitmap = decodeFile(file);
        // A null result means the file could not be decoded, so the page shows a toast and closes
        // without setting a result.
        if (bitmap == null) {
            UiUtils.showToast(this, "图片读取失败");
            finish();
            return;
        }
        // Example: a 1280x960 image gives size 960, an x offset of 160 and a y offset of 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        clipBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
        query.id(R.id.clip_image_view).image(clipBitmap);
    }

    private static Bitmap decodeFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills in outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // The sample size doubles until the longer side fits. Example: for 4000x3000, 4000 and
        // 2000 are both too large, 1000 fits, so the sample size is 4 and the image decodes to
        // about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    @Override
    public void onRightIconClick() {
        FileOutputStream out = null;
        try {
            // Overwrites whatever an earlier crop left in cropFile.
            out = new FileOutputStream(CameraFiles.cropFile);
            clipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            UiUtils.showToast(this, "图片保存失败");
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening and writing raised no IOException.
        Intent data = new Intent();
        data.putExtra("file", CameraFiles.cropFile);
        setResult(RESULT_OK, data);
        finish();
    }
}

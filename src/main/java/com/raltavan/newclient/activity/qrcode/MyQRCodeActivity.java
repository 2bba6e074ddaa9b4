/*
 * Shows a QR code holding the login user's code and mobile number, serialised as JSON.
 * createQrBitmap asks ZXing for a QR bit matrix sized 130dp and paints each set module as a black
 * pixel in an ARGB_8888 bitmap. initViews builds the screen and fills the image view once.
 * Pressing back posts a StatusFlag on EventBus before the activity closes.
 */
package com.raltavan.newclient.activity.qrcode;

import de.greenrobot.event.EventBus;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.event.StatusFlag;
import com.raltavan.newclient.util.JsonUtil;
import com.raltavan.newclient.util.UserSession;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class MyQRCodeActivity extends BaseAc {


    /**
     * 把字符串转为二维码图片
     *
     * @param content  url/text
     * @return Bitmap
     * @throws WriterException 编码失败时抛出
     */
    public static Bitmap createQrBitmap(String content) throws WriterException {
        // The size is only requested from the encoder; the bitmap takes its width and height from
        // the returned matrix.
        int size = UserSession.dpToPx(130.0f);
        /**
         * 如果二维码中有中文的话，这个编码格式的设置就有必要了
         */
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        // 编码
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // 边框距
        hints.put(EncodeHintType.MARGIN, 1);
        // 二维码的纠错级别(排错率),4个级别：
        // L (7%)、M (15%)、Q (25%)、H (30%)
        // 选择H,纠错率最高，不管玩不玩的出来先选最高
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 位矩阵对象
        BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size,
                size, hints);
        // 宽，也就是图片宽
        int width = bitMatrix.getWidth();
        // 高，也就是图片高
        int height = bitMatrix.getHeight();
        // Pixels are stored row by row: the pixel at (x, y) is at y * width + x, so with width 390
        // the point (2, 1) is index 392. Entries that are never written stay 0, which in ARGB_8888
        // is fully transparent, so only the dark modules are drawn.
        int[] pixels = new int[width * height];
        // 下面这里按照二维码的算法，逐个生成二维码的图片，
        // 两个for循环是图片横列扫描的结果
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // 有数据的地方就填充黑色
                if (bitMatrix.get(x, y)) {
                    // 0xff000000 is opaque black.
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        /**
         * 生成二维码图片的格式
         */
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // The stride equals width because each row takes exactly width entries of the array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private void showQrCode() {
        Map<String, Object> loginFields = new HashMap<>();
        // With no login user, nothing is encoded and the image view is left as it is.
        if (UserSession.getLoginUser() != null) {
            loginFields.put("LoginAccountCode", UserSession.getLoginUser().getCode());
            loginFields.put("LoginAccountMobile", UserSession.getLoginUser().getMobile());

            String data = JsonUtil.toJson(loginFields);
            try {
                // If encoding fails, the stack trace is printed and no image is set.
                Bitmap qrBitmap = createQrBitmap(data);
                query.id(R.id.core_image_view).getImageView().setImageBitmap(qrBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_qr);

        setTitle("我的二维码");

        showQrCode();
    }

    @Override
    public void onBackPressed() {
        // The event is posted before super.onBackPressed() closes the activity.
        EventBus.getDefault().post(new StatusFlag());

        super.onBackPressed();
    }
}

/*
 * Fetches the current user's pay code from HomeRequestHelper, keyed by the user id kept in
 * MyApplication, and draws it as a QR image. On a reply whose result is "0", the code string goes
 * to createQRImage. That method encodes it with ZXing into a 600 by 600 bit matrix and copies the
 * matrix into a bitmap. Other results and network errors leave the image view as it was.
 */
package com.daldevex.ztx.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.LadderCodeBean;
import com.daldevex.ztx.request.HomeRequestHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
 * 支付扫码: the user's pay code from the server, shown as a QR image.
 */
public class PayCodeActivity extends BaseActivity {

    private ImageView ivQrcode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_code);
        findViewById(R.id.app_text_key).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivQrcode = (ImageView) findViewById(R.id.iv_Qrcode);
        HomeRequestHelper.getInstance().HomePayCode(((MyApplication) getApplication()).getCurrentUserId(), new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                LadderCodeBean bean = (LadderCodeBean) response;
                if (bean.getResult().equals("0")) {
                    // A null or empty code, or a failed encode, gives a null bitmap, which leaves
                    // the image view with no picture.
                    ivQrcode.setImageBitmap(createQRImage(bean.getCode(), 600));
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /** A size x size black-on-white QR image of the text, or null when there is none. */
    private Bitmap createQRImage(String text, int size) {
        // Checked before encoding, so an empty code never reaches the QR writer.
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // Pixels are stored row by row, so point (x, y) lands at y * size + x. With size 600,
            // the point (5, 2) is index 1205.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encode failure is logged and yields null, the same as an empty text.
            e.printStackTrace();
            return null;
        }
    }
}

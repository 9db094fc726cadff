/*
 * Shows a screen that builds a ladder-access QR code when it is created and displays it under a
 * header with a back button. onCreate sets the layout, binds the views through ButterKnife, reads
 * the current user id from the application object and then calls initView. initView asks
 * BluetoothClientManger for a code string built from the current time and fixed arguments, then
 * renders that string through createQRImage. initData sends an access-code request for the user id
 * and stores the parsed response in ladderCodeBean.
 */
package com.daldevex.ztx.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.inuker.bluetooth.library.BluetoothClientManger;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.LadderCodeBean;
import com.daldevex.ztx.request.HomeRequestHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class LadderControlActivity extends BaseActivity {
    private String TAG = LadderControlActivity.class.getSimpleName();
    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;
    @InjectView(R.id.iv_Qrcode)
    ImageView ivQrcode;

    private LadderCodeBean ladderCodeBean;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laddercontrol);
        // Views must be bound before initView runs, since it dereferences all three injected
        // fields.
        ButterKnife.inject(this);
        userId = ((MyApplication) getApplication()).getCurrentUserId();
        initView();
    }

    private void initData() {
        HomeRequestHelper.getInstance().HomeAccessCode(userId, new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                ladderCodeBean = (LadderCodeBean) response;
                if (ladderCodeBean.getResult().equals("0")) {

                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    private void initView() {
        BluetoothClientManger mBluetoothClientManger = new BluetoothClientManger(getApplicationContext());
        // Formats the current time as a 14-digit string of year, month, day, 24-hour hours,
        // minutes and seconds with no separators; it becomes the first argument of produceQRCode.
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateStr = formatDate.format(new Date());
        // The second argument evaluates to "30": replace removes "分钟", and trim then has nothing
        // left to strip.
        String code = mBluetoothClientManger.produceQRCode(dateStr, "30分钟".replace("分钟", "").trim(), "1", "01", "AA 6B 5C 7D 8E 9A", "2", "3,4,5,6", "1002");
        Log.e("MainActivity", code);
        // Renders the code as a 1000 by 1000 pixel bitmap; createQRImage returns null for an empty
        // code or an encoding failure.
        ivQrcode.setImageBitmap(createQRImage(code.toString(), 1000, 1000));
        app_text_key.setVisibility(View.VISIBLE);
        multifunctional_title.setVisibility(View.VISIBLE);
        multifunctional_title.setText("个人二维码");
        app_text_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // -----------------------------------二维码生成-----------------------------------------------
    public Bitmap createQRImage(String url, final int width, final int height) {
        // Encodes url as a QR code of the requested size and returns it as an opaque
        // black-on-white ARGB_8888 bitmap. It returns null when url is null or empty, or when
        // encoding throws WriterException.
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // The UTF-8 character set lets non-ASCII text in the content be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维码矩阵信息
            QRCodeWriter writer = new QRCodeWriter();

            BitMatrix martix = writer.encode(url, BarcodeFormat.QR_CODE, width, height, hints);

            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[width * height];

            // Fills pixels row by row: set modules become opaque black 0xff000000 and the rest
            // opaque white 0xffffffff. The index is y * width + x, so with width 1000 the point
            // x=3, y=2 lands at 2003; setPixels below reads the array with the same stride, width.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (martix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}

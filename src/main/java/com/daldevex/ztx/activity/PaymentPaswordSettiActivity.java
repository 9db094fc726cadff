/*
 * Collects a six-digit payment password twice and, when both entries match, sends its MD5 hash to
 * the server as a user-info update. onCreate reads the current user id from the application, binds
 * the views and sets up the PayPwdEditText. Its finish callback moves through psw1, psw2 and
 * isAgain. The first full entry fills psw1, and later entries fill psw2 and are compared with
 * psw1. A successful response closes the activity.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.request.PersonHelper;
import com.daldevex.ztx.util.MD5Util;
import com.daldevex.ztx.util.PayPwdEditText;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
 * 支付密码设置 输入支付密码
 */
public class PaymentPaswordSettiActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.payment_password_box_1)
    PayPwdEditText payment_password_box_1;
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    private String psw1 = "";
    private String psw2 = "";
    /**
     * Set after the first complete entry and never cleared, so every later entry counts as the
     * confirmation.
     */
    private boolean isAgain;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_pasword_setti);
        userId = ((MyApplication) getApplication()).getCurrentUserId();
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {

        app_customer_service.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        main_title_page_name.setText("输入支付密码");
        main_title_page_name.setOnClickListener(this);
        app_customer_service.setOnClickListener(this);
        // Sets the input up with six boxes; the drawable, colour and number arguments are passed
        // on to PayPwdEditText unchanged.
        payment_password_box_1.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        payment_password_box_1.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // Only a full six-character entry moves the flow forward; any other length is
                // ignored.
                if (str.length() == 6) {
                    if (isAgain)
                        psw2 = str;
                    else {
                        psw1 = str;
                        isAgain = true;
                    }
                    main_title_page_name.setText("再次输入支付密码");

                    // only submit once the password has been entered a second time
                    if (psw2.length() == 6) {
                        // On a mismatch psw2 keeps the wrong entry and isAgain stays true. The
                        // next entry replaces psw2 and is compared with the same psw1 again.
                        if (!psw1.equals(psw2))
                            Toast.makeText(PaymentPaswordSettiActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                        else
                            PersonHelper.getInstance().UpdateUserInfo(userId, MD5Util.encrypt(str), "3", new HttpLoader.HttpListener() {
                                @Override
                                public void onGetResponseSuccess(int i, IResponse response) {
                                    finish();
                                }

                                @Override
                                public void onGetResponseError(int i, VolleyError volleyError) {

                                }
                            });
                    }
                    // Called after every complete entry, whether or not a request was sent.
                    payment_password_box_1.setSocus();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_customer_service:
            case R.id.main_title_page_name:
                finish();
                break;
        }
    }
}

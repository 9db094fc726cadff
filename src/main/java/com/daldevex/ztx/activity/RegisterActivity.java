/*
 * First registration step: the user enters a phone number, asks for a verification code, then
 * submits that code. showTime checks the number, starts a 60-second countdown on the code button
 * and asks LoginHelper to send a code. SubmitAuCode sends the phone number, the fixed argument "1"
 * and the entered code. On result "0" it opens InputPasswordActivity with the phone number and
 * closes this screen. Views are bound in onCreate and released in onDestroy.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.LoginRequestBean;
import com.daldevex.ztx.request.LoginHelper;
import com.daldevex.ztx.util.MyCountDownTimer;
import com.daldevex.ztx.util.PhoneFormatCheckUtils;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "RegisterActivity";
    @InjectView(R.id.user_agreement_sc)
    TextView user_agreement_sc;

    @InjectView(R.id.register_edit_text)
    EditText registerEditText;
    @InjectView(R.id.register_button)
    Button registerButton;
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.app_get_verification)
    Button app_get_verification;
    @InjectView(R.id.verification_code)
    EditText verification_code;

    /**
     * Holds whichever response came back last, from either the code request or the code
     * submission.
     */
    private LoginRequestBean loginRequestBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {

        app_customer_service.setVisibility(View.VISIBLE);
        multifunctional_title.setVisibility(View.VISIBLE);
        multifunctional_title.setText(R.string.app_register_title);

        // Both this title view and the customer service icon close the screen, as the switch in
        // onClick shows.
        main_title_page_name.setOnClickListener(this);
        app_customer_service.setOnClickListener(this);
        app_get_verification.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every bound view. Network callbacks that arrive later must check for that before
        // touching the views.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_customer_service:
                finish();
                break;
            case R.id.main_title_page_name:
                finish();
                break;
            case R.id.register_button:
                SubmitAuCode();
                break;
            case R.id.app_get_verification:
                showTime();
                break;

        }
    }

    /**
     * 再次验证验证码
     */
    private void SubmitAuCode() {
        // A code that is empty after trimming shows a toast and sends nothing. The phone number is
        // not checked again here and is sent as typed, once trimmed.
        if (verification_code.getText().toString().trim().equals("")) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            LoginHelper.getInstance().SubmitAuCode(registerEditText.getText().toString().trim(), "1", verification_code.getText().toString().trim(), new HttpLoader.HttpListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, IResponse response) {
                    // The user has left this screen: onDestroy has reset its views.
                    if (registerEditText == null) {
                        return;
                    }
                    loginRequestBean = (LoginRequestBean) response;
                    // Result "0" moves on to setting a password. Any other result shows the
                    // server's msg text as a toast.
                    if (loginRequestBean.getResult().equals("0")) {
                        Intent intent = new Intent(RegisterActivity.this, InputPasswordActivity.class);
                        intent.putExtra("phone", registerEditText.getText().toString().trim());
                        startActivity(intent);
                        // Finishing here means Back from the password screen does not return to
                        // this step.
                        finish();
                    } else {
                        Toast.makeText(RegisterActivity.this, loginRequestBean.getMsg().toString(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {

                }
            });
        }
    }

    //获取验证码倒计时60秒
    public void showTime() {
        // The number is checked in order: first for empty, then for format with isChinaPhoneLegal.
        // Only a number that passes both starts the timer and the request.
        if (registerEditText.getText().toString().trim().equals("")) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (PhoneFormatCheckUtils.isChinaPhoneLegal(registerEditText.getText().toString().trim()) == false) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            // The countdown starts before the request is sent, so it runs whatever the request's
            // outcome.
            initButtonState();

            LoginHelper.getInstance().requestAuCode(registerEditText.getText().toString().trim(), "1", new HttpLoader.HttpListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, IResponse response) {
                    loginRequestBean = (LoginRequestBean) response;
                    if (loginRequestBean.getResult().equals("0")) {
                    }
                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {

                }
            });

        }
    }

    private void initButtonState() {
        // Built from the button, a total of 60000 ms and a step of 1000 ms, which gives 60
        // one-second steps.
        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(app_get_verification, 60000L, 1000L);
        myCountDownTimer.start();
    }
}

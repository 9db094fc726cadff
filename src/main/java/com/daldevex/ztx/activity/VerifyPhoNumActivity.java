/*
 * Verifies a phone number with an SMS code, then moves on to a password screen or a phone-entry
 * screen. onCreate reads the "phone" and "type" extras before binding the views, and initView
 * shows the phone in a label. The obtain button starts a countdown on itself and asks LoginHelper
 * for a code. The submit button sends the phone with the typed code, and on success the type
 * decides the next screen.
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

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class VerifyPhoNumActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.et_smsCode)
    EditText etSmsCode;
    @InjectView(R.id.app_text_key)
    ImageView app_text_key;//返回
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.verify_btn_obtain)
    Button verify_btn_obtain;
    @InjectView(R.id.determination_of_mobile_phone_verification_code_interface)
    Button determination_of_mobile_phone_verification_code_interface;
    @InjectView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    /**
     * Taken from the "phone" extra; used by both requests and shown in tvPhoneNumber.
     */
    private String phone;
    private LoginRequestBean loginRequestBean;
    private String AuCode;
    /**
     * Taken from the "type" extra. "1" leads to PaymentPaswordSettiActivity and any other value to
     * InputPhoneActivity. It must not be null when a submit succeeds, because equals is called on
     * it.
     */
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_pho_num);
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getStringExtra("type");
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        app_text_key.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        app_text_key.setOnClickListener(this);
        verify_btn_obtain.setOnClickListener(this);
        determination_of_mobile_phone_verification_code_interface.setOnClickListener(this);
        tvPhoneNumber.setOnClickListener(this);
        tvPhoneNumber.setText(phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_btn_obtain:
                MyCountDownTimer myCountDownTimer;//自定义状态
                // 60000 ms in total with 1000 ms steps gives 60 ticks; a fresh timer is created on
                // every tap of the button.
                myCountDownTimer = new MyCountDownTimer(verify_btn_obtain, 60000, 1000);//倒计时动画
                myCountDownTimer.start();//开始计时
                // The code request is sent at once, alongside the countdown, without waiting for
                // the timer.
                getAuCode();
                break;
            case R.id.determination_of_mobile_phone_verification_code_interface:
                SubmitAuCode();
                break;
            case R.id.app_text_key:
                finish();
                break;
            default:
                break;
        }

    }


    public void getAuCode() {
        // Only a successful response is acted on: its message is shown in a toast, prefixed with
        // the request path.
        LoginHelper.getInstance().requestAuCode(phone, "1", new HttpLoader.HttpListener() {

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }

            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // The response is cast to LoginRequestBean, so LoginHelper must deliver that type.
                loginRequestBean = (LoginRequestBean) response;
                Toast.makeText(VerifyPhoNumActivity.this, "/preLogin/smsSend" + loginRequestBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void SubmitAuCode() {
        // The typed code is read at the moment of the tap and sent with the phone.
        LoginHelper.getInstance().SubmitAuCode(phone, "1", etSmsCode.getText().toString(), new HttpLoader.HttpListener() {

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }

            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                loginRequestBean = (LoginRequestBean) response;
                // A result other than "0" shows the server message and keeps this screen. "0"
                // starts the next screen and then finishes this one, so going back does not return
                // here.
                if (!loginRequestBean.getResult().equals("0")) {
                    Toast.makeText(VerifyPhoNumActivity.this, loginRequestBean.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (type.equals("1")) {
                    Intent intent = new Intent();
                    intent.setClass(VerifyPhoNumActivity.this,
                            PaymentPaswordSettiActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(VerifyPhoNumActivity.this, InputPhoneActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }
}

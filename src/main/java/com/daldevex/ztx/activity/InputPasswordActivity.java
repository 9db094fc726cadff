/*
 * Takes a password typed twice and submits it for the phone number passed in the "phone" intent
 * extra, closing the screen when the server reports success. onClick routes the submit button to
 * submitPassword. submitPassword compares both entries after trimming, then either calls
 * LoginHelper.submitPassword or shows a mismatch toast. The customer-service icon only shows a
 * toast asking the user to finish registration and does not close the screen.
 */
package com.daldevex.ztx.activity;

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

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
 * 输入密码以及提交
 */

public class InputPasswordActivity extends BaseActivity implements View.OnClickListener {
 
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.registration_password_input_submission)
    Button registration_password_input_submission;
    @InjectView(R.id.registration_password_input_submission_ed_1)
    EditText registration_password_input_submission_ed_1;
    @InjectView(R.id.registration_password_input_submission_ed_2)
    EditText registration_password_input_submission_ed_2;
    private LoginRequestBean loginRequestBean;
    private String TAG = "InputPasswordActivity";
     
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_input_password);
            ButterKnife.inject(this);
        initView();
        
    }
 
     private void initView() {
        app_customer_service.setVisibility(View.VISIBLE);
         multifunctional_title.setVisibility(View.VISIBLE);
         // The title comes from the registration string resource; the injected
         // main_title_page_name is left unchanged.
         multifunctional_title.setText(R.string.app_register_title);
         app_customer_service.setOnClickListener(this);
        registration_password_input_submission.setOnClickListener(this);
     }
 
        @Override
        
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.registration_password_input_submission:
                    submitPassword();
                    break;
                case R.id.app_customer_service:
                    Toast.makeText(this, "请完成注册", Toast.LENGTH_SHORT).show();
                    break;
            }
     }
 
        private void submitPassword() {
        // Both entries are trimmed before the comparison, so " abc" and "abc " count as equal, and
        // two empty fields also match and are submitted.
        if (registration_password_input_submission_ed_1.getText().toString().trim().equals(registration_password_input_submission_ed_2.getText().toString().trim())) {
            // getStringExtra returns null when no "phone" extra was passed, and phone.toString()
            // on the next line then throws NullPointerException.
            String phone=getIntent().getStringExtra("phone");
                // The second field's trimmed text is sent; after the equality check it equals the
                // first.
                LoginHelper.getInstance().submitPassword(phone.toString(),registration_password_input_submission_ed_2.getText().toString().trim(), new HttpLoader.HttpListener() {
            
                @Override
                public void onGetResponseSuccess(int requestCode, IResponse response) {
                    // The response is cast to LoginRequestBean; any other IResponse type throws
                    // ClassCastException here.
                    loginRequestBean = (LoginRequestBean) response;
                     // Only a result of "0" closes the screen; any other result leaves it open
                     // with no message.
                     if (loginRequestBean.getResult().equals("0")) {//注册成功
                    finish();   
                        }
                }
 
                      // Errors are ignored, so the screen stays open with no message and the user
                      // can tap submit again.
                      @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
            
                }
            });          
        } else {//两次输入的密码不一样重新输入
            // Both fields keep their text, so the user can correct either one.
            Toast.makeText(this, "两次密码不一样请重新输入", Toast.LENGTH_SHORT).show();
        }
    }
}

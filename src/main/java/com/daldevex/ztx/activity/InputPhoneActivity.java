/*
 * Lets the current user enter a new phone number and sends it with PersonHelper.UpdateUserInfo,
 * closing the screen once the request succeeds. onCreate reads the user id from MyApplication
 * before initView wires the confirm button and the back icon to onClick.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.request.PersonHelper;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
 * 重新输入手机号
 */

public class InputPhoneActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.replace_phone_number_2)
    Button replace_phone_number_2;
    @InjectView(R.id.et_new_phone)
    EditText etNewPhone;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
        ButterKnife.inject(this);
        // userId is set before any click can happen, and the update request sends it.
        userId = ((MyApplication) getApplication()).getCurrentUserId();
        initView();
    }

    private void initView() {
        app_text_key.setVisibility(View.VISIBLE);
        app_text_key.setOnClickListener(this);
        main_title_page_name.setVisibility(View.VISIBLE);
        main_title_page_name.setText("更换手机号码");
        replace_phone_number_2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.replace_phone_number_2:
                // The text is sent untrimmed and unchecked, so an empty field is sent too.
                PersonHelper.getInstance().UpdateUserInfo(userId,etNewPhone.getText().toString(), "4", new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, IResponse response) {
                        // Any success response closes the screen without its content being read,
                        // while an error leaves the screen open with no message.
                        finish();
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });
                break;
            case R.id.app_text_key:
                finish();
                break;
        }

    }
}

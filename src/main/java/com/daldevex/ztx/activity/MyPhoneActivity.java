/*
 * Shows the phone number passed in by the caller and offers to replace it. onCreate reads the
 * "phone" extra, displays it, and wires the back icon and the replace button. Replacing opens the
 * verification screen with the same number and type "2".
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldevex.ztx.base.BaseActivity;

/**
* Description: 我的绑定手机
*/
public class MyPhoneActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.replace_phone_number_1)
    Button replace_phone_number_1;
    @InjectView(R.id.tv_myphone)
    TextView tvMyphone;
    String phone;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_phone);
        ButterKnife.inject(this);
        // A missing extra gives null. setText shows null as empty text, and the same null is
        // passed on when replacing.
        phone = getIntent().getStringExtra("phone");
        tvMyphone.setText(phone);
        intitView();

    }


    private void intitView() {
        app_text_key.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);

        app_text_key.setOnClickListener(this);
        replace_phone_number_1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.replace_phone_number_1:     //更换手机号
                Intent i = new Intent(MyPhoneActivity.this, VerifyPhoNumActivity.class);   //  页面跳转
                i.putExtra("phone", phone);
                i.putExtra("type", "2");
                // The verification screen is started without finishing this one. Nothing in this
                // class refreshes the displayed number afterwards, so the old number is still
                // shown on return.
                startActivity(i);
                break;
            case R.id.app_text_key:
                finish();
                break;

        }

    }

}

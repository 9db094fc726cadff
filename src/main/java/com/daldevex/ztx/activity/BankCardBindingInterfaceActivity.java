/*
 * Shows a bound bank card with a title bar whose right-hand action starts the password-entry
 * screen. onCreate sets the layout, binds the three views and lets initView make them visible and
 * clickable. onClick routes the title and customer-service icon to finish and the right-hand text
 * to EnterPasswordLayoutActivity, with no extras passed.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldevex.ztx.base.BaseActivity;

public class BankCardBindingInterfaceActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.app_title_right_name)
    TextView app_title_right_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_binding_interface);
        // Binding must come after setContentView and before initView, which uses the injected
        // fields.
        ButterKnife.inject(this);
        initView();

    }

    private void initView() {
        app_customer_service.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        main_title_page_name.setText("银行卡");
        main_title_page_name.setOnClickListener(this);
        app_customer_service.setOnClickListener(this);
        // The right-hand title text is given its label and made visible here, since the layout
        // does not show it by default.
        app_title_right_name.setText("解除绑定");
        app_title_right_name.setVisibility(View.VISIBLE);
        app_title_right_name.setOnClickListener(this);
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
            case R.id.app_title_right_name:
                // The password screen is started on top of this one, so this activity stays on the
                // back stack.
                Intent intent = new Intent(this, EnterPasswordLayoutActivity.class);
                startActivity(intent);
                break;


        }

    }
}

/*
 * Shows the reason-for-cancellation screen, whose only behaviour is closing itself. onCreate sets
 * the layout, binds the two title-bar views and makes them visible and clickable. Tapping either
 * the title or the customer-service icon calls finish.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldevex.ztx.base.BaseActivity;

public class CancellationOfOrderActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_of_order);
        // Injection must follow setContentView so both ids resolve before initView uses them.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        main_title_page_name.setVisibility(View.VISIBLE);
        app_customer_service.setVisibility(View.VISIBLE);
        main_title_page_name.setOnClickListener(this);
        main_title_page_name.setText("取消原因");
        app_customer_service.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.main_title_page_name:
            // The title and icon share this branch, so either tap closes the screen.
            case R.id.app_customer_service:
                finish();
                break;

        }
    }
}

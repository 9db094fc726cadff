/*
 * Shows a screen whose header contains only a visible back image and the title 我的钱包. initView
 * makes both header views visible and sets the title. The back image then finishes the activity
 * through onClick. No data is loaded.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldevex.ztx.R;
import com.daldevex.ztx.base.BaseActivity;

public class DetailsTransactionRecordActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_transaction_record);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        app_customer_service.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        main_title_page_name.setText("我的钱包");
        // The title is visible but gets no listener, so only the back image reacts to taps.
        app_customer_service.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_customer_service:
                finish();
                break;
        }
    }
}

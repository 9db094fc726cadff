/*
 * Shows a payment success notice whose only action is a back icon. onCreate sets the layout, binds
 * the two views and calls initVIew. initVIew sets the title text, makes the icon and the title
 * visible, and registers the activity as the icon's click listener.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldevex.ztx.base.BaseActivity;

/**
 * 支付成功提示
 */
public class PaymentSuccessActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        ButterKnife.inject(this);
        initVIew();
    }

    private void initVIew() {
        multifunctional_title.setText("支付成功");
        app_text_key.setVisibility(View.VISIBLE);
        multifunctional_title.setVisibility(View.VISIBLE);
        app_text_key.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The icon is the only view given this listener, so this is the only case that can
            // fire.
            case R.id.app_text_key:
                finish();
                break;
        }
    }
}

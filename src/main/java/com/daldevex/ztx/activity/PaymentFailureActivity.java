/*
 * Shows a payment failure screen with a back icon and a button that leads to recharging. onCreate
 * sets the layout and binds the views. initView then sets the title text, shows the icon and the
 * title, and registers the activity as click listener for the icon and the button.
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
 * 支付失败
 */
public class PaymentFailureActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;
    @InjectView(R.id.go_button_payment_failure)
    Button go_button_payment_failure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_failure);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        multifunctional_title.setText("支付失败");
        app_text_key.setVisibility(View.VISIBLE);
        multifunctional_title.setVisibility(View.VISIBLE);
        app_text_key.setOnClickListener(this);
        go_button_payment_failure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon only closes this screen.
            case R.id.app_text_key:
                finish();
                break;
            case R.id.go_button_payment_failure:
                // The retry button opens RechargeActivity and then finishes this screen, so going
                // back from recharging does not return to the failure page.
                Intent intent = new Intent(this, RechargeActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}

package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daldevex.ztx.base.BaseActivity;

import payment.PayClient;

/**
 * The 充值 screen asks the payment provider to pay the amount entered, then shows the provider's
 * answer: the success screen if it was paid, the failure screen if not.
 */
public class RechargeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        findViewById(R.id.app_text_key).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final EditText amount = (EditText) findViewById(R.id.recharge_amount);
        findViewById(R.id.recharge_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = amount.getText().toString().trim();
                if (money.isEmpty()) {
                    Toast.makeText(RechargeActivity.this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean paid = PayClient.pay(money);
                startActivity(new Intent(RechargeActivity.this, paid ? PaymentSuccessActivity.class : PaymentFailureActivity.class));
                finish();
            }
        });
    }
}

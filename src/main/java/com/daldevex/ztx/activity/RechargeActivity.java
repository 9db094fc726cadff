package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.daldevex.ztx.base.BaseActivity;

import payment.PayClient;

/**
 * 充值: tops up the wallet through the payment provider, then shows whether it was paid.
 */
public class RechargeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        findViewById(R.id.app_text_key).setOnClickListener(v -> finish());
        final EditText amount = (EditText) findViewById(R.id.recharge_amount);
        findViewById(R.id.recharge_pay).setOnClickListener(v -> {
            String money = amount.getText().toString().trim();
            if (money.isEmpty()) {
                Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            boolean paid = PayClient.pay(money);
            startActivity(new Intent(this, paid ? PaymentSuccessActivity.class : PaymentFailureActivity.class));
            finish();
        });
    }
}

/*
 * Screen with a back icon, the title "交易失败" and a button that opens BankCardInfoActivity. onCreate
 * sets the layout, then ButterKnife.inject fills the three annotated fields, then initView makes
 * the title and icon visible and registers the activity as their click listener. initView has to
 * run after inject, because the fields are still null before it.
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

public class AddBankActivity extends BaseActivity implements View.OnClickListener{


    @InjectView(R.id.app_text_key)
    ImageView app_text_key;//返回
    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;//交易失败
    @InjectView(R.id.add_bank_binding)
    Button add_bank_binding;//绑定银行卡

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        multifunctional_title.setText("交易失败");
        multifunctional_title.setVisibility(View.VISIBLE);
        app_text_key.setVisibility(View.VISIBLE);
        app_text_key.setOnClickListener(this);
        add_bank_binding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the back icon and the bind button are registered, so any other id falls to default
        // and does nothing; the back icon just finishes this screen.
        switch (v.getId()) {
            case R.id.app_text_key:
                finish();
                break;
            case R.id.add_bank_binding:
                Intent intent = new Intent(this,BankCardInfoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

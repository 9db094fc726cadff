/*
 * Starts bank-card setup by sending the user on to phone verification. onCreate sets the layout,
 * binds views and wires clicks in initView. The add button opens VerifyPhoNumActivity with the
 * application's stored phone number and type "1", while the key icon closes this screen.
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

public class BankCardInfoActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.btn_exit_btn_bv_bank_add)
    Button btn_exit_btn_bv_bank_add;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_info);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        app_text_key.setVisibility(View.VISIBLE);
        app_text_key.setOnClickListener(this);
        main_title_page_name.setVisibility(View.VISIBLE);
        // Only the key icon and add button get this activity as listener; the title text is shown
        // but not clickable here.
        main_title_page_name.setText("完善银行卡信息");
        btn_exit_btn_bv_bank_add.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_exit_btn_bv_bank_add:
                Intent intent= new Intent(this, VerifyPhoNumActivity.class);
                // The phone number comes from the MyApplication instance, so the application class
                // must be MyApplication or this cast fails.
                intent.putExtra("phone", ((MyApplication) getApplication()).getPhoneNum());
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            // This is the last case, so finish ends the switch without needing a break.
            case R.id.app_text_key:
                finish();
        }

    }
}

/*
 * Withdrawal screen that shows a title, opens a bank-card selection dialog when the card row is
 * tapped, and closes on the back icon or the withdraw button. onCreate sets the layout and binds
 * the views; initView then registers this activity as click listener on five views, and onClick
 * routes by view id.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.fragment.MainDialog;

/**
 * 提现界面
 */
public class WalletFunctionCashWithdrawalActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;//标题
    @InjectView(R.id.bank_card_select_name_relative_1)
    RelativeLayout bank_card_select_name_relative_1;//选择银行卡
    @InjectView(R.id.bank_card_select_name_textview_1)
    TextView bank_card_select_name_textview_1;
    @InjectView(R.id.bank_card_select_name_textview_2)
    TextView bank_card_select_name_textview_2;
    @InjectView(R.id.bank_card_select_name_edittext_1)
    EditText bank_card_select_name_edittext_1;
    @InjectView(R.id.bank_card_select_name_button_1)
    Button bank_card_select_name_button_1;//立即提现按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_function_cash_withdrawal);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        app_customer_service.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        main_title_page_name.setText("提现");
        app_customer_service.setOnClickListener(this);
        bank_card_select_name_relative_1.setOnClickListener(this);
        // Both text views get this listener too, but onClick has no case for their ids, so tapping
        // them does nothing.
        bank_card_select_name_textview_1.setOnClickListener(this);
        bank_card_select_name_textview_2.setOnClickListener(this);
        bank_card_select_name_button_1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_card_select_name_relative_1:
                showDialogBankCard();
                break;
            case R.id.bank_card_select_name_button_1:
                // The withdraw button only closes the screen; nothing is submitted.
                finish();
                break;
            case R.id.app_customer_service:
                this.finish();
                break;
        }
    }

    /**
     * 选择银行卡弹窗
     */
    private void showDialogBankCard() {
        // Inflated with a null parent, so the layout params of the layout's root are not applied.
        View dialogview = LayoutInflater.from(this).inflate(R.layout.bank_dialog, null); // 获取自定义布局
        MainDialog alertDialog = new MainDialog(this, 0, 0, dialogview,
                R.style.dialog);
        // The radio button is looked up through the dialog, so it has to be part of the content
        // MainDialog builds from dialogview; its text is set before the dialog is shown.
        RadioButton radioButton = (RadioButton) alertDialog.findViewById(R.id.radiogroup_radiobutton_1);
        radioButton.setText("hahahahahahah");
        alertDialog.show();
    }
}

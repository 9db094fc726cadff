/*
 * Shows the signed-in user's wallet: a title bar, the balance and ticket amounts, and five
 * function rows that open other screens. onCreate sets the layout, binds the views and reads the
 * user id and phone number from the application object. It then wires listeners in initView and
 * starts the balance request in initData. The request's callback is the only place the two amount
 * fields are filled, and onClick routes every tap by view id.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.GetMoneyBean;
import com.daldevex.ztx.request.PersonHelper;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.wallet_function_5)
    LinearLayout wallet_function_5;
    @InjectView(R.id.wallet_function_4)
    LinearLayout wallet_function_4;
    @InjectView(R.id.wallet_function_3)
    LinearLayout wallet_function_3;
    @InjectView(R.id.wallet_function_2)
    LinearLayout wallet_function_2;
    @InjectView(R.id.tv_money)
    TextView tv_money;
    @InjectView(R.id.tv_moneyticket)
    TextView tv_moneyticket;
    @InjectView(R.id.wallet_function_1)
    LinearLayout wallet_function_1;
    /**
     * userId and phone are read once in onCreate and are not refreshed while the screen lives.
     * userId keys the balance request.
     */
    private String userId;
    private String phone;
    /**
     * Holds the latest balance response. It is replaced on each success and read only inside that
     * callback.
     */
    private GetMoneyBean getmoneyBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. It must also come before initView, which uses them.
        ButterKnife.inject(this);
        userId = ((MyApplication) getApplication()).getCurrentUserId();
        phone = ((MyApplication) getApplication()).getPhoneNum();
        // initView runs before initData, so the listeners and visible title are in place before
        // the asynchronous reply can arrive.
        initView();
        initData();
    }

    /**
     * 查询余额
     */
    private void initData() {
        // The reply arrives through the listener. The amounts are written only when the result
        // field equals "0". Any other result, or a network error (ignored here), leaves both text
        // views as the layout defined them.
        PersonHelper.getInstance().Money(userId, new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // The cast assumes the Money request yields a GetMoneyBean; any other response
                // type throws here.
                getmoneyBean = (GetMoneyBean) response;
                if (getmoneyBean.getResult().equals("0")) {
                    tv_money.setText(getmoneyBean.getData().getMoney());
                    tv_moneyticket.setText(getmoneyBean.getData().getMoneyTicket());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    private void initView() {
        app_customer_service.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        main_title_page_name.setText("我的钱包");

        main_title_page_name.setOnClickListener(this);
        app_customer_service.setOnClickListener(this);
        wallet_function_5.setOnClickListener(this);
        wallet_function_4.setOnClickListener(this);
        wallet_function_3.setOnClickListener(this);
        wallet_function_2.setOnClickListener(this);
        wallet_function_1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each row opens a separate screen with a plain intent; only wallet_function_4 adds
        // extras.
        switch (v.getId()) {
            // The title text and the service icon both close the screen, so they share one case by
            // fall-through.
            case R.id.main_title_page_name:
            case R.id.app_customer_service:
                finish();
                break;
            // 交易记录
            case R.id.wallet_function_5:
                intent = new Intent(MyWalletActivity.this, TransactionRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.wallet_function_4:
                // VerifyPhoNumActivity receives the phone read in onCreate and a type of "1". How
                // those values are used is left to the receiving screen.
                intent = new Intent(MyWalletActivity.this, VerifyPhoNumActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            // 提现
            case R.id.wallet_function_3:
                intent = new Intent(MyWalletActivity.this, WalletFunctionCashWithdrawalActivity.class);
                startActivity(intent);
                break;
            // 充值
            case R.id.wallet_function_2:
                intent = new Intent(MyWalletActivity.this, RechargeActivity.class);
                startActivity(intent);
                break;
            // 添加银行卡
            case R.id.wallet_function_1:
                intent = new Intent(MyWalletActivity.this, AddBankActivity.class);
                startActivity(intent);
                break;
        }
    }
}

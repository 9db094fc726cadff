/*
 * Collects a six-character payment password through a custom keyboard and stores its hash. The
 * keyboard reports each key press through onChange, which adds or removes one character in the
 * password view. When the password reaches six characters, it is hashed, committed to preferences,
 * and the activity returns RESULT_CODE to its caller. The back image closes the screen without
 * setting a result.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldevex.ztx.R;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.util.MD5Util;
import com.daldevex.ztx.util.PreferencesUtil;
import com.daldevex.ztx.wiget.KeyboardView;
import com.daldevex.ztx.wiget.PasswordView;

public class EnterPasswordLayoutActivity extends BaseActivity implements KeyboardView.OnPasswordChangerListener {
    @InjectView(R.id.passwordview1)
    PasswordView passwordview1;
    @InjectView(R.id.keyboardview)
    KeyboardView keyboardview;
    /**
     * Result code returned only after a password has been saved, so a caller can tell a saved
     * password apart from leaving with the back image.
     */
    public static final int RESULT_CODE=1;
    @InjectView(R.id.password_view_1_back_im)
    ImageView password_view_1_back_im;
    private static final String TAG = "EnterPasswordLayoutActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password_layout);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        keyboardview.setOnPasswordChangerListener(this);
        password_view_1_back_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onChange(String number, boolean add) {
        if (add){
            passwordview1.addOnePasswordChar(number);
        }else {
            passwordview1.deleteLastPasswordChar();
        }
        // 输满6位后保存支付密码的MD5并返回
        if (passwordview1.getPassword().length()==6){
            PreferencesUtil.commitString("payPassword", MD5Util.encrypt(passwordview1.getPassword()));
            Intent intent=new Intent();
            // The Intent carries no extras; the caller learns only the result code, and the hash
            // is read from preferences.
            setResult(RESULT_CODE,intent);
            finish();
            finish();
        }
    }
}

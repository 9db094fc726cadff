/*
 * Lets the current user enter a new login password twice and save it. onCreate inflates the
 * layout, binds the views, reads the user id from the application object and then prepares the
 * title bar. A tap on the key icon closes the screen. A tap on the right-hand title text checks
 * the two entries and, when they agree, sends the user id, the password and the literal "2"
 * through PersonHelper.UpdateUserInfo. The screen closes only when that request reports success;
 * on an error it stays open with no message.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.request.PersonHelper;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
 * 设置新密码
 */

public class ChangePasswordNewPassActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    /**
     * 标题名称
     */
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    /**
     * 右边保存按钮
     */
    @InjectView(R.id.app_title_right_name)
    TextView app_title_right_name;
    /*
        输入新密码的
     */
    @InjectView(R.id.et_new_psw)
    EditText etNewPsw;
    /*
        再次输入新密码的
     */
    @InjectView(R.id.wt_new_psw_again)
    EditText wtNewPswAgain;
    /*
        用户id
     */
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_new_pass);
        // Must come after setContentView, since the views are looked up in the inflated layout;
        // initVIew relies on the fields this sets.
        ButterKnife.inject(this);
        // Read once here, so the same id is sent with every save from this screen.
        userId = ((MyApplication) getApplication()).getCurrentUserId();
        initVIew();
    }

    /*
        初始化页面
     */
    private void initVIew() {
        app_title_right_name.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        app_text_key.setVisibility(View.VISIBLE);

        app_title_right_name.setText("保存");
        main_title_page_name.setText("修改登录密码");

        // Both controls send their clicks to onClick below, which tells them apart by view id.
        app_title_right_name.setOnClickListener(this);
        app_text_key.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_text_key:
                finish();
                break;
            case R.id.app_title_right_name:
                // The two entries must match exactly, character for character, with no trimming,
                // so a trailing space makes them differ. On an empty password or a mismatch only a
                // toast is shown and nothing is sent.
                if (etNewPsw.getText().toString().equals("")) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!etNewPsw.getText().toString().equals(wtNewPswAgain.getText().toString())) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    PersonHelper.getInstance().UpdateUserInfo(userId,
                            etNewPsw.getText().toString(), "2", new HttpLoader.HttpListener() {
                                @Override
                                public void onGetResponseSuccess(
                                        int requestCode, IResponse response) {
                                    // Success closes the screen whatever the response holds; the
                                    // response object is not inspected.
                                    finish();
                                }

                                @Override
                                public void onGetResponseError(
                                        int requestCode, VolleyError error) {
                                }
                            });
                }
                break;
        }

    }
}

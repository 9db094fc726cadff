/*
 * Lets the signed-in user type a new nickname and save it. onCreate sets the layout, binds the
 * views, reads the current user id from the application object and wires the title bar. The back
 * icon only closes the screen. The save label sends the update and, on success, hands the typed
 * name back to the caller before closing.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.request.PersonHelper;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
* Description: 修改昵称
*/
public class ModifyNicknameActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.app_title_right_name)
    TextView app_title_right_name;
    /**
     * Result code the caller receives with the "nickname" extra. It is set only in the success
     * callback, so leaving through the back icon sets no result here.
     */
    private int RESULT_CODE = 22;
    @InjectView(R.id.et_new_nickname)
    EditText etNewNickname;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // it installs.
        ButterKnife.inject(this);
        userId = ((MyApplication) getApplication()).getCurrentUserId();
        initView();
    }
    private void initView() {
        app_title_right_name.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        app_text_key.setVisibility(View.VISIBLE);

        app_title_right_name.setText("保存");
        main_title_page_name.setText("修改昵称");

        app_text_key.setOnClickListener(this);
        app_title_right_name.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_text_key:
                finish();
                break;
            // Save sends the update and, once the server has replied, returns the typed text to the
            // caller and closes; on an error the screen stays open.
            case R.id.app_title_right_name:
                //保存
                PersonHelper.getInstance().UpdateUserInfo(userId, etNewNickname.getText().toString(), "1", new HttpLoader.HttpListener() {

                    @Override
                    public void onGetResponseSuccess(int i, IResponse iResponse) {
                        Intent intent = new Intent();
                        // The text is read again when the reply arrives, not when save is tapped,
                        // so the caller gets whatever the box holds at that moment.
                        intent.putExtra("nickname",etNewNickname.getText().toString());
                        setResult(RESULT_CODE,intent);
                        finish();
                    }

                    @Override
                    public void onGetResponseError(int i, VolleyError volleyError) {

                    }
                });

                break;
        }
    }
}

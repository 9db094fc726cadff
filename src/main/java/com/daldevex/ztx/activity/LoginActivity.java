/*
 * Handles sign-in. It checks connectivity, sends the account and password, and on success opens
 * MainActivity and saves the user id, company id, role and token to the application object and
 * preferences; for some roles it also fetches a chat token and connects the RongIM client. Both
 * the register link and the forgot-password row open RegisterActivity. A touch outside the focused
 * input hides the soft keyboard, and two back presses within two seconds close the app.
 * ListOfMaintenanceWorksheetsActivity reads the saved role to pick its tabs.
 */
package com.daldevex.ztx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.GetTokenBean;
import com.daldevex.ztx.bean.LoginRequestBean;
import com.daldevex.ztx.request.LoginHelper;
import com.daldevex.ztx.request.PostHelper;
import com.daldevex.ztx.util.NetworkUtils;
import com.daldevex.ztx.util.NoDoubleClickListener;
import com.daldevex.ztx.util.PreferencesUtil;

import cz.msebera.android.httpclient.Header;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = LoginActivity.class.getSimpleName();
    @InjectView(R.id.account_input)
    EditText accountInput;
    @InjectView(R.id.password_input)
    EditText passwordInput;
    @InjectView(R.id.click_sign)
    Button clickSign;
    @InjectView(R.id.app_register_acti)
    TextView app_register_acti;
    @InjectView(R.id.button_forget_password)
    RelativeLayout button_forget_password;

    private LoginRequestBean loginRequestBean;
    /**
     * Reused for each navigation and holds the last Intent started.
     */
    private Intent intent;
    /**
     * Chat token from the last GetToken response; it is passed to connect.
     */
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        button_forget_password.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ForgotPassword();
            }
        });
        // Sign-in goes through onClick, which dispatches on the view id.
        clickSign.setOnClickListener(this);
        app_register_acti.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();

    }

    //    空白处按软件盘收回的方法控制
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on finger down, before the event reaches the views, and always passes the
        // event on afterwards so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isShouldHideKeyboard returns true only for a focused EditText, so v is non-null when
            // its window token is used.
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with v's bounds in window coordinates. For an EditText at left 100
     * and top 200, sized 300 by 50, a touch at x 250, y 220 is inside and keeps the keyboard,
     * while a touch at y 260 is outside and hides it. The comparisons are strict, so a touch
     * exactly on the edge counts as outside. Returns false when nothing is focused or the focused
     * view is not an EditText.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    //点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_sign://登陆
                Login();
                break;
            default:
                break;
        }
    }

    private void ForgotPassword() {
        intent = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    private void Login() {
        // isAvailableByPing is called again inside the message, so the toast text shows the result
        // of a second check.
        if (!NetworkUtils.isAvailableByPing()) {
            Toast.makeText(LoginActivity.this, "NetworkUtils.isAvailableByPing()" + NetworkUtils.isAvailableByPing(), Toast.LENGTH_SHORT).show();
        } else {
            // Sends the account and password text as typed; the outcome arrives on the listener.
            LoginHelper.getInstance().login(accountInput.getText().toString(), passwordInput.getText().toString(), new HttpLoader.HttpListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, IResponse response) {
                    loginRequestBean = (LoginRequestBean) response;
                    // Only result "0" counts as success; any other result leaves the screen open
                    // with no message.
                    if (loginRequestBean.getResult().equals("0")) {
                        intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        ((MyApplication) getApplication()).setUserId(loginRequestBean.getData().getId());
                        ((MyApplication) getApplication()).setCompanyId(loginRequestBean.getData().getCompanyId());
                        ((MyApplication) getApplication()).setRole(loginRequestBean.getData().getRole());
                        // The role is committed before the check below reads it back from
                        // preferences, so that check sees this login's role.
                        PreferencesUtil.commitString("token", loginRequestBean.getToken());
                        PreferencesUtil.commitString("role", loginRequestBean.getData().getRole());
                        PreferencesUtil.commitString("userId", loginRequestBean.getData().getId());
                        PreferencesUtil.commitString("CompanyId", loginRequestBean.getData().getCompanyId());
                        // Roles "1" and "5" skip the chat token. Every other role requests one for
                        // the user id and connects with it.
                        if (!PreferencesUtil.getString("role", "").equals("1") && !PreferencesUtil.getString("role", "").equals("5")) {
                            PostHelper postHelper = new PostHelper();
                            postHelper.GetToken(LoginActivity.this, loginRequestBean.getData().getId(), new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                                    // The body is decoded with the platform default charset and
                                    // parsed as GetTokenBean. The token is kept in the field and
                                    // saved under "Rongtoken" before connecting.
                                    String response = new String(bytes);
                                    Gson gson = new Gson();
                                    GetTokenBean getTokenBean = gson.fromJson(response, GetTokenBean.class);
                                    token = getTokenBean.getData().getToken();
                                    PreferencesUtil.commitString("Rongtoken", getTokenBean.getData().getToken());
                                    connect(token);
                                }

                                @Override
                                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                                }
                            });
                        }
                        // finish runs right after the token request is started, so the token
                        // callback arrives after this screen has begun closing.
                        finish();
                    }

                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
                    Toast.makeText(LoginActivity.this, "连接不到服务器", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //再按一次退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by exit and returns false; other keys get the default handling.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = false;
            exit();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Time of the last back press that showed the hint. Because it starts at 0, the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    /**
     * Two back presses within 2000 ms close the app. For example, a press at 10000 ms shows the
     * hint and records 10000. A second press at 11500 ms (difference 1500) finishes and calls
     * System.exit(0). A second press at 12500 ms instead (difference 2500) shows the hint again
     * and records that time.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Connects the RongIM client only when the current process name equals the package name, so
     * other processes of the app skip the connection. Of the callbacks, only onError has an
     * effect: it logs the error code.
     */
    private void connect(String token) {
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
            /**
             * 建立与服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String userid) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i("LoginActivity", "--onFile" + errorCode);
                }
            });

        }
    }

}

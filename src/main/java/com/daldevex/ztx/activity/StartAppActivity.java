/*
 * Splash screen that waits 1500 ms before routing the user. With a saved non-empty "token", it
 * restores userId, CompanyId and role into MyApplication and opens MainActivity. Unless the role
 * is "1" or "5", it also connects to RongIM with the saved "Rongtoken". Without a token it opens
 * LoginActivity. Both branches finish the splash, so it does not stay in the back stack.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.util.PreferencesUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class StartAppActivity extends BaseActivity {
    Intent intent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start_app);

        Handler handler;
        handler = new Handler();
        // The Runnable is posted on a Handler created on the main thread, so the routing and the
        // startActivity calls run there after the delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A token counts only if it is both non-null and non-empty. The stored userId,
                // CompanyId and role are then restored into the application.
                if (PreferencesUtil.getString("token", null) != null && !"".equals(PreferencesUtil.getString("token", ""))) {
                    ((MyApplication) getApplication()).setUserId(PreferencesUtil.getString("userId", ""));
                    ((MyApplication) getApplication()).setCompanyId(PreferencesUtil.getString("CompanyId", ""));
                    ((MyApplication) getApplication()).setRole(PreferencesUtil.getString("role", ""));
                    // A missing role reads as "", which is neither "1" nor "5", so it still
                    // connects. A missing Rongtoken is passed on as null.
                    if(!"1".equals(PreferencesUtil.getString("role",""))&&!"5".equals(PreferencesUtil.getString("role",""))){
                        connect(PreferencesUtil.getString("Rongtoken",null));
                    }
                    intent = new Intent(StartAppActivity.this, MainActivity.class);
                    startActivity(intent);

                    finish();
                } else {
                    intent = new Intent(StartAppActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        },1500);
    }

    /**
     * 连接融云服务器
     *
     * @param userToKen 从服务端获取的用户身份令牌（Token）。
     */
    private void connect(String userToKen) {
        // The connection is made only when the current process name equals the package name, that
        // is, in the app's main process. In any other process this method does nothing.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(userToKen, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {

                }

                /**
                 * 连接融云成功
                 *
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    // Both callbacks only write a log line, under the tag "LoginActivity". Routing
                    // to MainActivity does not wait for the connection result.
                    Log.i("LoginActivity", "--onSuccess" + userid);
                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i("LoginActivity", "--onFile" + errorCode);
                }
            });
        }
    }
}

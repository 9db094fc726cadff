/*
 * Shows the about-us layout and, each time the screen resumes rather than only when it is first
 * created, sends a request through LoginHelper.log with an X-YAuth-Token header built from the
 * stored "token" preference.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.request.LoginHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class AboutUsActivity extends BaseActivity {

    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void onResume(){
        super.onResume();
        inithttp();

    }
    private void inithttp(){
        Map<String,String> headers=new HashMap<String,String>();
        // The token is read from preferences on every call, so a token saved since the last resume
        // is the one sent; with none stored, the default given here is sent instead.
        headers.put("X-YAuth-Token", PreferencesUtil.getString("token", ""));

        LoginHelper.getInstance().log(headers, new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse iResponse) {
            }

            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {

            }
        });
    }
}

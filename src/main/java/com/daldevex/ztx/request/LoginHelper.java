/*
 * Builds the sign-in, SMS-code, sign-up, index and token requests. Each one sends a fresh
 * HttpParams to HOST plus a path through the shared loader and answers only through the caller's
 * listener. Most methods name LoginRequestBean; log is the only one that attaches headers.
 */
package com.daldevex.ztx.request;

import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.bean.LoginRequestBean;
import com.daldevex.ztx.constant.Constants;

import java.util.Map;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.HttpParams;

public class LoginHelper {

    private static final String HOST = Constants.LOGIN_URL + "/";
    /**
     * Created eagerly at class initialisation and holding no fields, so every caller gets the same
     * stateless object.
     */
    private static LoginHelper sInstance = new LoginHelper();

    public static LoginHelper getInstance() {
        return sInstance;
    }

    /**
     * 登录请求，用手机号和密码登录
     * @param loginName
     * @param password
     */
    public void login(String loginName, String password, HttpLoader.HttpListener httpListener) {
        HttpParams params = new HttpParams();
        // The loginName argument travels under the key phoneNum, the same key used by the SMS and
        // sign-up calls.
        params.put("phoneNum", loginName).put("password", password);
        MyApplication.getHttpLoader().get(HOST+"preLogin/signIn", params, LoginRequestBean.class, 0, httpListener);
    }

    public void log(Map<String,String> headers, HttpLoader.HttpListener httpListener) {
        HttpParams params = new HttpParams();

        // The caller's map is added as headers rather than query values, and null is passed in
        // place of a bean class.
        params.addHeader(headers);
        MyApplication.getHttpLoader().get(HOST+"api/index", params, null, 0, httpListener);
    }

    /**
     * 请求验证码
     * @param phone
     * @param sendType  1注册 2忘记密码 3登录
     */
    public void requestAuCode(String phone, String sendType,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        // sendType is sent unchanged as the caller's string; nothing here checks that it is one of
        // the listed codes.
        params.put("phoneNum", phone).put("sendType", sendType);
        MyApplication.getHttpLoader().get(HOST+"preLogin/smsSend", params,LoginRequestBean.class, 0, httpListener);
    }



    /**
     * 提交验证码 1注册 2忘记密码 3登录
     */
    public void SubmitAuCode(String phone,String sendType,String code, HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        // Repeats the phoneNum and sendType keys used by requestAuCode and adds the entered code
        // under smsCode.
        params.put("phoneNum", phone).put("sendType", sendType).put("smsCode", code);
        MyApplication.getHttpLoader().get(HOST+"preLogin/smsCheck", params,LoginRequestBean.class, 0, httpListener );
    }

    /**
     * 注册提交密码
     * @param phone
     * @param pass
     */
    public void submitPassword(String phone, String pass, HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        // Uses the same phoneNum and password keys as login but posts to preLogin/signUp.
        params.put("phoneNum", phone).put("password", pass);
        MyApplication.getHttpLoader().get(HOST+"preLogin/signUp", params, LoginRequestBean.class, 0, httpListener );
    }

    /**
     * Token网络请求
     */
    public void GetToken(String userId, String pass, HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        // Only userId is put into the parameters.
        params.put("userId",userId);
        MyApplication.getHttpLoader().get(HOST+"rongYunRest/getToken", params, LoginRequestBean.class, 0, httpListener );
    }
}

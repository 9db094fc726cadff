/*
 * Wraps the home-screen, profile and company queries. Each method fills a fresh HttpParams with
 * its string arguments under fixed keys, then calls the loader returned by
 * MyApplication.getHttpLoader(). The call uses HOST plus a userRest path, a bean class, 0 and the
 * caller's HttpLoader.HttpListener. No method returns a value or keeps state, so the calls may
 * come in any order, and results reach the caller only through the listener.
 */
package com.daldevex.ztx.request;

import android.util.Log;

import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.bean.AddressSaveBean;
import com.daldevex.ztx.bean.EmployeeBean;
import com.daldevex.ztx.bean.HomeRequestBean;
import com.daldevex.ztx.bean.LadderCodeBean;
import com.daldevex.ztx.bean.ParkingCarBean;
import com.daldevex.ztx.bean.UserInfoBean;
import com.daldevex.ztx.bean.UserMoney;
import com.daldevex.ztx.constant.Constants;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.HttpParams;

public class HomeRequestHelper {

    /**
     * Every path below is appended straight to this prefix. If LOGIN_URL were "base",
     * HOST+"userRest/message" would give "base/userRest/message", so the paths must not begin with
     * a slash.
     */
    private static final String HOST = Constants.LOGIN_URL + "/";
    /**
     * Built once when the class initialises, so getInstance never returns null and needs no
     * locking. The object holds no fields, so callers share nothing through it.
     */
    private static HomeRequestHelper sInstance = new HomeRequestHelper();

    public static HomeRequestHelper getInstance() {
        return sInstance;
    }

    /**
     * 用户消息列表
     */
    public void HomeMessageList(String userId,String page,String pageSize,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        // page and pageSize go out as the caller formatted them; nothing here checks them, parses
        // them or supplies defaults.
        params.put("userId",userId)
                .put("page",page)
                .put("pageSize",pageSize);
        MyApplication.getHttpLoader().get(HOST+"userRest/message", params, HomeRequestBean.class, 0, httpListener);
    }
    /**
     * Home页面消息
     */
    public void HomeMessage(String  page,String pageSize,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("page",page)
                .put("pageSize",pageSize);
        // Unlike HomeMessageList, no userId is sent, and the path is userRest/messageList rather
        // than userRest/message.
        MyApplication.getHttpLoader().get(HOST + "userRest/messageList", params, HomeRequestBean.class, 0, httpListener);
    }


    /**
     * Home主页消息
     * @param httpListener
     */
    public void MainMessage(String userId,String page,String pageSize,HttpLoader.HttpListener httpListener){
        Log.i("data数据","bbbbbbbbb");
        HttpParams params = new HttpParams();
        params.put("userId",userId)
                .put("page",page)
                .put("pageSize",pageSize);
        // Same path, keys and bean class as HomeMessageList, so the two methods send identical
        // requests for identical arguments.
        MyApplication.getHttpLoader().get(HOST+"userRest/message", params, HomeRequestBean.class, 0, httpListener);
    }

    /**
     * 梯控码
     */

    public void HomeAccessCode(String userId,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        // The lift code and the pay code (HomePayCode) both name LadderCodeBean and differ only in
        // path.
        MyApplication.getHttpLoader().get(HOST + "userRest/liftCode", params, LadderCodeBean.class, 0, httpListener);
    }
    /**
     * 支付码
     * @param httpListener
     */
    public void HomePayCode(String userId,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        MyApplication.getHttpLoader().get(HOST+"userRest/payCode",params, LadderCodeBean.class, 0, httpListener);
    }

    /**
     * Paking停车车位
     * @param httpListener
     */
    public void HomePakingCar(String userId,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        // Only userId is sent, which keeps this request per user.
        MyApplication.getHttpLoader().get(HOST+"userRest/parkCar", params, ParkingCarBean.class, 0, httpListener);
    }

    /**
     * 请求个人信息
     * @param userId
     * @param httpListener
     */

    public void HomeUserInfo(String userId,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        MyApplication.getHttpLoader().get(HOST+"userRest/userInfo", params, UserInfoBean.class, 0, httpListener);
    }
    /**
     * 请求获取停车车牌号
     */
    public void HomeUserParkCarList(String userId, HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        // PersonHelper.CarList requests this same path but names CarListBean instead of
        // HomeRequestBean.
        MyApplication.getHttpLoader().get(HOST+"userRest/parkCarList", params, HomeRequestBean.class, 0, httpListener);
    }

    /**
     * 请求获取用户余额
     */
    public void HomeUsergetMoney(String userId, HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        // PersonHelper.Money requests this same path but names GetMoneyBean.
        MyApplication.getHttpLoader().get(HOST+"userRest/getMoney", params, UserMoney.class, 0, httpListener);
    }
    /**
     * 地址
     */
    public void HomeUsergetaddress(String userId, HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        // PersonHelper.Address requests this same path with AddressDataBean; this method names
        // AddressSaveBean.
        MyApplication.getHttpLoader().get(HOST+"userRest/address", params, AddressSaveBean.class, 0, httpListener);
    }

    /**
     * 公司用户列表
     */
    public void CompanyUserList(String commpanyId,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        // The argument spelled commpanyId is sent under the key companyId, so callers pass a
        // company id here, not a user id.
        params.put("companyId",commpanyId);
        MyApplication.getHttpLoader().get(HOST+"userRest/companyUserList",params, EmployeeBean.class,0,httpListener);
    }
}

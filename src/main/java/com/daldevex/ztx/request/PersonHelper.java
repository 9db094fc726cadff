/*
 * Issues the profile requests for balance, addresses, user fields, licence plates, companies and
 * feedback. Each method fills a new HttpParams under fixed keys and calls the shared loader's get
 * with HOST plus a path, an optional bean class, 0 and the caller's listener. Some calls pass null
 * for the parameters or the bean class. Nothing is stored between calls, so the methods are
 * independent and order-free.
 */
package com.daldevex.ztx.request;

import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.bean.AddressDataBean;
import com.daldevex.ztx.bean.AddressSaveBean;
import com.daldevex.ztx.bean.CarListBean;
import com.daldevex.ztx.bean.CompanyListBean;
import com.daldevex.ztx.bean.FeedBackListBean;
import com.daldevex.ztx.bean.GetMoneyBean;
import com.daldevex.ztx.constant.Constants;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.HttpParams;

public class PersonHelper {

    private static final String HOST = Constants.LOGIN_URL + "/";
    private static PersonHelper sInstance = new PersonHelper();

    public static PersonHelper getInstance() {
        return sInstance;
    }

    /**
     * 获取个人货币
     */
    public void Money(String userId,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        // HomeRequestHelper.HomeUsergetMoney hits this same path but names UserMoney.
        MyApplication.getHttpLoader().get(HOST+"userRest/getMoney", params, GetMoneyBean.class, 0, httpListener);
    }
    /**
     * 获取个人地址
     */
    public void Address(String userId,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        MyApplication.getHttpLoader().get(HOST+"userRest/address", params, AddressDataBean.class, 0, httpListener);
    }

    /**
     * 删除个人地址
     */
    public void RemoveAddress(String Id, HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("id",Id);
        // The address is identified only by its id, with no userId. The reply is described with
        // the same AddressDataBean used by Address.
        MyApplication.getHttpLoader().get(HOST+"userRest/deleteAddress", params, AddressDataBean.class, 0, httpListener);
    }

    /**
     * 保存个人地址
     */
    public void SaveAddress(String Id, String userId, String building,String phoneNum, String floor,String username,String roomNum,  HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        // The signature order (Id, userId, building, phoneNum, floor, username, roomNum) differs
        // from the order the keys are put here, so callers must follow the signature. For example,
        // passing username third would send it as building.
        params.put("id",Id)
                .put("userId",userId)
                .put("username",username)
                .put("building",building)
                .put("floor",floor)
                .put("roomNum",roomNum)
                .put("phoneNum",phoneNum);
        MyApplication.getHttpLoader().get(HOST+"userRest/saveAddress", params, AddressDataBean.class, 0, httpListener);
    }

    /**
     * 更新用户信息
     */
    public void UpdateUserInfo(String userId, String value, String updateType, HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId)
                .put("value",value)
                .put("updateType",updateType);
        // value is interpreted according to updateType. No bean class is given, so the listener
        // receives no typed response class from this call.
        MyApplication.getHttpLoader().get(HOST+"userRest/updateUserInfo", params, null, 0, httpListener);
    }

    /**
     * 获取车牌号列表
     */
    public void CarList(String userId,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId);
        MyApplication.getHttpLoader().get(HOST+"userRest/parkCarList", params, CarListBean.class, 0, httpListener);
    }

    /**
     * 更新车牌号
     */
    public void UpdateCar(String userId,String carNum,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("userId",userId)
                .put("carNum",carNum);
        // The plate is sent under carNum alongside userId. AddressSaveBean, not a car bean, is the
        // class argument.
        MyApplication.getHttpLoader().get(HOST+"userRest/updateParkCar", params, AddressSaveBean.class, 0, httpListener);
    }

    /**
     * 删除车牌
     */
    public void DeleteCar(String carNum,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        // Only the plate number is sent, so the request does not say which user the plate belongs
        // to.
        params.put("carNum",carNum);
        MyApplication.getHttpLoader().get(HOST+"userRest/deleteParkCar", params, null, 0, httpListener);
    }

    /**
     * 保存车牌号
     */
    public void SaveCar(String userId,String carNum,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        // Same keys as UpdateCar but a different path, and null as the class argument.
        params.put("carNum",carNum)
                .put("userId",userId);
        MyApplication.getHttpLoader().get(HOST+"userRest/saveParkCar", params, null, 0, httpListener);
    }

    /**
     * 获取公司列表
     */
    public void CompanyList(HttpLoader.HttpListener httpListener){

        // null replaces HttpParams, so the request carries no query values or headers.
        MyApplication.getHttpLoader().get(HOST+"userRest/findAllCompany", null, CompanyListBean.class, 0, httpListener);
    }

    /**
     * 获取反馈信息列表
     */
    public void FeedbackList(String objId, String isCompany, String page ,String pageSize, HttpLoader.HttpListener httpListener) {
        HttpParams params = new HttpParams();
        // isCompany tells how objId is to be read, as a company or as a user. page and pageSize go
        // out unchanged.
        params.put("objId", objId)
                .put("isCompany", isCompany)
                .put("page", page)
                .put("pageSize", pageSize);
        MyApplication.getHttpLoader().get(HOST+"userRest/findFeedback", params,  FeedBackListBean.class, 0, httpListener);
    }
}

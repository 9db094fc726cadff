/*
 * Sends form POSTs to the server's REST paths through one shared asynchronous HTTP client. Each
 * public method builds RequestParams from its arguments under fixed field names and hands them to
 * post, which joins the path onto the base URL. The caller's handler gets the reply later. Methods
 * return at once and the class has no instance fields, so instances are interchangeable.
 */
package com.daldevex.ztx.request;

import android.content.Context;

import com.daldevex.ztx.constant.Constants;
import com.daldevex.ztx.util.PreferencesUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;

public class PostHelper {

    /**
     * The base URL gets a trailing slash here, so each path below is written without a leading
     * one; rongYunRest/getToken becomes LOGIN_URL/rongYunRest/getToken.
     */
    private static final String HOST = Constants.LOGIN_URL + "/";
    /**
     * One static client is shared by every instance, so settings applied to it, such as headers or
     * timeouts, affect every request sent here.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Passing the Context ties each request to it, so requests can later be cancelled by that
     * Context.
     */
    private void post(Context context, String path, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(context, HOST + path, params, handler);
    }

    public void GetToken(Context context, String userId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        post(context, "rongYunRest/getToken", params, handler);
    }

    /**
     * Parameter names differ from the fields sent: arrive goes out as isNeedArrive, time as
     * repairDate and memo as manageRemark.
     */
    public void SubmissionAssignment(Context context, String repairId, String arrive, String repairUserId, String time,
                                     String memo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("repairId", repairId);
        params.put("isNeedArrive", arrive);
        params.put("repairUserId", repairUserId);
        params.put("repairDate", time);
        params.put("manageRemark", memo);
        post(context, "propertyRest/assignRepair", params, handler);
    }

    public void SaveFeedBack(Context context, String userId, String companyId, String content, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("companyId", companyId);
        params.put("content", content);
        post(context, "userRest/saveFeedback", params, handler);
    }

    public void saveRepair(Context context, String companyId, String repairType, String reportAddress, String reportRemark,
                           AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        params.put("repairType", repairType);
        params.put("reportAddress", reportAddress);
        params.put("reportRemark", reportRemark);
        // Unlike the other methods, the user id comes from stored preferences rather than an
        // argument, with an empty string passed as the fallback.
        params.put("userId", PreferencesUtil.getString("userId", ""));
        post(context, "propertyRest/saveRepair", params, handler);
    }

    public void closeOrder(Context context, String orderId, String closeType, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("closeType", closeType);
        post(context, "shopRest/closeOrder", params, handler);
    }

    public void upDateOrder(Context context, String orderId, String updateType, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("updateType", updateType);
        post(context, "shopRest/updateOrder", params, handler);
    }

    public void saveScore(Context context, String repairId, String score, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("repairId", repairId);
        params.put("score", score);
        post(context, "propertyRest/saveScore", params, handler);
    }

    /**
     * totalPrice goes out as paySum, afterCoupon as payMoney and coupon as payTicket, the same
     * names as the amount fields in OrderDetailsBean.
     */
    public void TestCommoditySettlement(Context context, String userId, String shopId, JSONArray goods, String totalPrice,
                                        String afterCoupon, String coupon, String addressId, String payPassword,
                                        AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("shopId", shopId);
        // The goods array is sent as its JSON text in a single form field; a null array throws
        // before any request is made.
        params.put("goods", goods.toString());
        params.put("paySum", totalPrice);
        params.put("payMoney", afterCoupon);
        params.put("payTicket", coupon);
        params.put("addressId", addressId);
        params.put("payPassword", payPassword);
        post(context, "shopRest/saveOrder", params, handler);
    }

    /**
     * Sends the new status as updateStatus; nothing here restricts its value.
     */
    public void StatusChangeOrder(Context context, String repairId, String updateStatus, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("repairId", repairId);
        params.put("updateStatus", updateStatus);
        post(context, "propertyRest/updateRepairStatus", params, handler);
    }
}

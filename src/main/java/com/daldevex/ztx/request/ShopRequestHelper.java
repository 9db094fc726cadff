/*
 * Builds the shop and order queries. The shop list, a shop's goods, a paged order list, and two
 * per-order requests each go to HOST plus a shopRest path through the shared loader. Each result
 * comes back only through the caller's listener, under the bean class named in the call. Nothing
 * is kept between calls, so the shop-to-goods-to-order sequence is up to the caller.
 */
package com.daldevex.ztx.request;

import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.bean.HereIsAnotherOneBean;
import com.daldevex.ztx.bean.ListGoodsBean;
import com.daldevex.ztx.bean.OrderDetailsBean;
import com.daldevex.ztx.bean.OrderListBean;
import com.daldevex.ztx.bean.ShopRequestBean;
import com.daldevex.ztx.constant.Constants;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.HttpParams;

public class ShopRequestHelper {

    private static final String HOST = Constants.LOGIN_URL + "/";
    private static ShopRequestHelper sInstance = new ShopRequestHelper();

    public static ShopRequestHelper getInstance() {
        return sInstance;
    }

    /**
     * 店铺列表
     */
    public void ShopRequest(HttpLoader.HttpListener httpListener) {
        // No parameters object is sent; the list is requested without filters or paging.
        MyApplication.getHttpLoader().get(HOST + "shopRest/shopList", null, ShopRequestBean.class, 0, httpListener);

    }

    /**
     * 商品Gridview
     */
    public void ShopgoodList(String id, HttpLoader.HttpListener httpListener) {
        HttpParams params = new HttpParams();
        // The caller's id is sent under shopId.
        params.put("shopId", id).getHeaders();
        MyApplication.getHttpLoader().get(HOST + "shopRest/goodList", params, ListGoodsBean.class, 0, httpListener);
    }

    /**
     * 订单列表
     */
    public void orderList(String userId, String page, String pageSize, String orderType, String isShop, HttpLoader.HttpListener httpListener) {
        HttpParams params = new HttpParams();
        // orderType and isShop are sent as given together with paging. One user's orders can be
        // requested as a buyer or from the shop side, depending on isShop.
        params.put("userId", userId)
                .put("page", page)
                .put("pageSize", pageSize)
                .put("orderType", orderType)
                .put("isShop", isShop)
        ;
        MyApplication.getHttpLoader().get(HOST + "shopRest/orderList", params, OrderListBean.class, 0, httpListener);
    }

    /**
     * 订单详情
     */
    public void OrderDetails(String id, HttpLoader.HttpListener httpListener) {
        HttpParams params = new HttpParams();
        params.put("orderId", id);
        // OrderDetails and orderDetail both take orderId but call different paths (orderInfo
        // versus orderDetail) with different bean classes.
        MyApplication.getHttpLoader().get(HOST + "shopRest/orderInfo", params, OrderDetailsBean.class, 0, httpListener);
    }

    /**
     * 订单明细
     */
    public void orderDetail(String orderId, HttpLoader.HttpListener httpListener) {
        HttpParams params = new HttpParams();
        params.put("orderId", orderId);
        MyApplication.getHttpLoader().get(HOST + "shopRest/orderDetail", params, HereIsAnotherOneBean.class, 0, httpListener);
    }

}

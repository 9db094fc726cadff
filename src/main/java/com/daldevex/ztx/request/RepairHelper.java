/*
 * Requests the repair list and the detail of one repair through the shared loader, answering
 * through the caller's listener. The paths and keys are identical to those in
 * PropertyRestRepairListRequestHelper, but the replies are described with RepairBean and
 * RepairDetailsBean.
 */
package com.daldevex.ztx.request;

import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.bean.RepairBean;
import com.daldevex.ztx.bean.RepairDetailsBean;
import com.daldevex.ztx.constant.Constants;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.HttpParams;

public class RepairHelper {

    private static final String HOST = Constants.LOGIN_URL + "/";
    /**
     * Created eagerly at class initialisation, so getInstance always returns this one stateless
     * object.
     */
    private static  RepairHelper sInstance = new  RepairHelper();

    public static RepairHelper getInstance() {
        return sInstance;
    }

    /**
     * 维修记录列表
     */
    public void RepairList(String userId, String companyId, String role, String repairType, String page, String pageSize, HttpLoader.HttpListener httpListener) {
        HttpParams params = new HttpParams();
        // Same six keys, in the same order, as PropertyRestRepairList.
        params.put("userId", userId)
                .put("companyId", companyId)
                .put("role",role)
                .put("repairType", repairType)
                .put("page", page)
                .put("pageSize", pageSize);
        MyApplication.getHttpLoader().get(HOST+"propertyRest/repairList", params, RepairBean.class, 0, httpListener);
    }

    /**
     * 维修详情
     */
    public void RepairInfo(String repairId ,String role,HttpLoader.HttpListener httpListener){
        HttpParams params = new HttpParams();
        params.put("repairId",repairId)
                .put("role",role)
        ;
        // Keyed by repairId plus role, the same pair as PropertyRestRepairInfo.
        MyApplication.getHttpLoader().get(HOST+"propertyRest/repairInfo", params, RepairDetailsBean.class, 0,httpListener);
    }
}

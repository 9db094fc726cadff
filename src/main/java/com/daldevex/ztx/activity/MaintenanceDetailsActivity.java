/*
 * Shows the details of one repair record. onCreate binds the views, then initData asks
 * PropertyRestRepairListRequestHelper for the record whose id came in the intent extra "repairId",
 * passing the role stored in preferences, and fills eight text views from the reply. initView
 * shows the title and customer-service icon and sets the title text.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.AuditWorkBean;
import com.daldevex.ztx.request.PropertyRestRepairListRequestHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class MaintenanceDetailsActivity extends BaseActivity {

    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;

    @InjectView(R.id.view_maintenance_details_text_1)
    TextView view_maintenance_details_text_1;
    @InjectView(R.id.view_maintenance_details_text_2)
    TextView view_maintenance_details_text_2;
    @InjectView(R.id.view_maintenance_details_text_3)
    TextView view_maintenance_details_text_3;
    @InjectView(R.id.name_of_maintenance_company_text_4)
    TextView view_maintenance_details_text_4;
    @InjectView(R.id.view_maintenance_details_text_5)
    TextView view_maintenance_details_text_5;
    @InjectView(R.id.view_maintenance_details_text_6)
    TextView view_maintenance_details_text_6;
    @InjectView(R.id.view_maintenance_details_text_7)
    TextView view_maintenance_details_text_7;
    @InjectView(R.id.view_maintenance_details_text_8)
    TextView view_maintenance_details_text_8;
    /**
     * Holds the last reply, cast from the response in the success callback; it is assigned before
     * its result is checked.
     */
    private AuditWorkBean auditWorkBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_details);
        ButterKnife.inject(this);
        initData();
        initView();


    }

    private void initData() {
        // The repair id comes only from the launching intent and is passed on unchanged, together
        // with the stored role.
        String repairId = getIntent().getStringExtra("repairId");
        PropertyRestRepairListRequestHelper.getInstance().PropertyRestRepairInfo(repairId, PreferencesUtil.getString("role",""), new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                // The response is cast straight to AuditWorkBean, so the helper must produce that
                // type for this request.
                auditWorkBean = (AuditWorkBean) response;
                // Only a result of "0" fills the views. Any other result, and the empty error
                // callback, leave them showing whatever the layout set.
                if(auditWorkBean.getResult().equals("0")){
                    view_maintenance_details_text_1.setText(auditWorkBean.getRepairInfo().getCompanyName());
                    view_maintenance_details_text_2.setText(auditWorkBean.getRepairInfo().getRepairType());
                    view_maintenance_details_text_3.setText(auditWorkBean.getRepairInfo().getReportAddress());
                    view_maintenance_details_text_4.setText(auditWorkBean.getRepairInfo().getReportRemark());
                    // An isNeedArrive of "0" shows the first arrival text in text_8, and any other
                    // value shows the second; for example, "1" shows the second.
                    if (auditWorkBean.getRepairInfo().getIsNeedArrive().equals("0")){
                        view_maintenance_details_text_8.setText("不到场");
                    }else {
                        view_maintenance_details_text_8.setText("到场");
                    }
                    view_maintenance_details_text_5.setText(auditWorkBean.getRepairInfo().getRepairDate());
                    view_maintenance_details_text_6.setText(auditWorkBean.getRepairInfo().getUsername());
                    view_maintenance_details_text_7.setText(auditWorkBean.getRepairInfo().getManageRemark());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }


    private void initView() {
        // Both title-area views are shown here, and the title gets a fixed string. initView runs
        // after initData has issued its request.
        app_customer_service.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        main_title_page_name.setText("报修详情");

    }
}

/*
 * Shows a repair order for review and lets the user assign an employee to it and submit the
 * assignment. onCreate sets the layout, binds views, wires listeners, then initData loads the
 * order by the intent's repairId and fills four text fields and the on-site checkbox. Tapping the
 * personnel row clears employeeBeanList, fetches the company's staff and opens a list dialog;
 * picking an entry stores repairUserId and shows the name. The submit button posts repairId, the
 * checkbox flag, repairUserId, the stored "time" preference and the trimmed memo, and closes the
 * screen when the reply's result is "0". Both requests complete asynchronously, so repairUserId
 * stays null until an employee is picked.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.daldevex.ztx.adapter.DialogDesignatedAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.AuditWorkBean;
import com.daldevex.ztx.bean.EmployeeBean;
import com.daldevex.ztx.fragment.MainDialog;
import com.daldevex.ztx.request.HomeRequestHelper;
import com.daldevex.ztx.request.PostHelper;
import com.daldevex.ztx.request.PropertyRestRepairListRequestHelper;
import com.daldevex.ztx.util.PreferencesUtil;
import com.daldevex.ztx.wiget.PopuTextView;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class AuditWorkOrderAssigActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = AuditWorkOrderAssigActivity.class.getSimpleName();

    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.tv_live_time)
    PopuTextView tv_live_time;
    @InjectView(R.id.select_maintenance_personnel_linearlayout_1)
    LinearLayout select_maintenance_personnel_linearlayout_1;
    /**
     * Created anew by showStaffDialog on each staff fetch, so it stays null until the first
     * successful fetch.
     */
    private DialogDesignatedAdapter dialogDesignatedAdapter;
    /**
     * Replaced by every showStaffDialog call; the item listener dismisses whichever dialog is
     * current at click time.
     */
    private MainDialog dialog;
    @InjectView(R.id.select_maintenance_personnel_linearlayout_text_1)
    TextView select_maintenance_personnel_linearlayout_text_1;
    @InjectView(R.id.name_of_maintenance_company_text_1)
    TextView name_of_maintenance_company_text_1;
    @InjectView(R.id.name_of_maintenance_company_text_2)
    TextView name_of_maintenance_company_text_2;
    @InjectView(R.id.name_of_maintenance_company_text_3)
    TextView name_of_maintenance_company_text_3;
    @InjectView(R.id.name_of_maintenance_company_text_4)
    TextView name_of_maintenance_company_text_4;
    @InjectView(R.id.is_the_status_display_on_site)
    CheckBox is_the_status_display_on_site;
    @InjectView(R.id.property_memo_name_edittext_1)
    EditText property_memo_name_edittext_1;
    @InjectView(R.id.property_memo_name_button_1)
    Button property_memo_name_button_1;
    private AuditWorkBean auditWorkBean;
    /**
     * Backs the dialog adapter directly, so list positions equal indexes here; it is cleared
     * before each staff fetch and filled when the response arrives.
     */
    private List<EmployeeBean.DataBean> employeeBeanList = new ArrayList<>();
    private EmployeeBean employeeBean;
    /**
     * Read once from the intent and sent in both the detail request and the submission;
     * getStringExtra yields null when the extra is absent.
     */
    private String repairId;
    /**
     * Set only by a dialog item click; submitting before any pick sends null as the assignee.
     */
    public String repairUserId;
    private PostHelper postHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_work_order_assig);
        // Injection must follow setContentView so the ids resolve, and precede initView, which
        // dereferences the injected fields.
        ButterKnife.inject(this);
        initView();
        initData();

    }

    private void initData() {
        repairId = getIntent().getStringExtra("repairId");
        // The request also carries the stored "role" preference, defaulting to an empty string
        // when none is saved.
        PropertyRestRepairListRequestHelper.getInstance().PropertyRestRepairInfo(repairId, PreferencesUtil.getString("role", ""),
                new HttpLoader.HttpListener() {

                    @Override
                    public void onGetResponseSuccess(int i, IResponse iResponse) {
                        auditWorkBean = (AuditWorkBean) iResponse;
                        // Only result "0" updates the views; any other result leaves the layout's
                        // initial contents in place.
                        if (auditWorkBean.getResult().equals("0")) {
                            name_of_maintenance_company_text_1.setText(auditWorkBean.getRepairInfo().getCompanyName());
                            name_of_maintenance_company_text_2.setText(auditWorkBean.getRepairInfo().getRepairType());
                            name_of_maintenance_company_text_3.setText(auditWorkBean.getRepairInfo().getReportAddress());
                            name_of_maintenance_company_text_4.setText(auditWorkBean.getRepairInfo().getReportRemark());

                            // isNeedArrive "0" unchecks the box and any other value, such as "1",
                            // checks it; SubmissionAssignment maps the box back to "1" or "0".
                            if (auditWorkBean.getRepairInfo().getIsNeedArrive().equals("0")) {
                                is_the_status_display_on_site.setChecked(false);
                            } else {
                                is_the_status_display_on_site.setChecked(true);
                            }

                        }

                    }

                    @Override
                    public void onGetResponseError(int i, VolleyError volleyError) {

                    }
                });
    }

    private void initView() {
        property_memo_name_button_1.setOnClickListener(this);
        // Picking a date only flips the view's right-time flag; the chosen Calendar itself is not
        // stored by this activity.
        tv_live_time.setOnDateSelectedListener(new PopuTextView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                tv_live_time.setRightTimeTrue(true);
            }
        });
        select_maintenance_personnel_linearlayout_1.setOnClickListener(this);
        app_customer_service.setVisibility(View.VISIBLE);
        app_customer_service.setOnClickListener(this);
        // Both the title text and the customer-service icon share the finish branch in onClick.
        main_title_page_name.setOnClickListener(this);
        main_title_page_name.setVisibility(View.VISIBLE);
        main_title_page_name.setText("审核指派");


    }

    /**
     * 选择时间
     */
    public void goSelectLiveTime(View v) {
        // Opens the date selection by calling the PopuTextView's own onClick.
        tv_live_time.onClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_maintenance_personnel_linearlayout_1:
                // Clearing before the fetch keeps repeated taps from appending the same staff
                // twice, because the response uses addAll.
                employeeBeanList.clear();
                initDialogData();
                break;
            case R.id.property_memo_name_button_1:

                SubmissionAssignment();

                break;
            case R.id.app_customer_service:
            // The customer-service icon and the title both close the screen without submitting.
            case R.id.main_title_page_name:

                finish();


                break;
        }


    }

    /**
     * 提交指派
     */
    private void SubmissionAssignment() {
        String arrive;
        // Checked sends "1" and unchecked sends "0", matching the encoding read from isNeedArrive.
        if(is_the_status_display_on_site.isChecked()){
            arrive ="1";
        }else{
            arrive ="0";
        }
        postHelper = new PostHelper();
        // The time sent is the saved "time" preference rather than a value read from tv_live_time,
        // and the memo is trimmed so whitespace-only input becomes empty.
        postHelper.SubmissionAssignment(this,repairId,arrive,repairUserId, PreferencesUtil.getString("time", ""),
                property_memo_name_edittext_1.getText().toString().trim(), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        try {
                            // The reply body is decoded as UTF-8 and parsed as JSON; getString
                            // throws JSONException if "result" or "msg" is missing, which is
                            // caught below and leaves the screen open.
                            String resultDate = new String(bytes, "utf-8");
                            JSONObject js = new JSONObject(resultDate);
                            String code = js.getString("result");
                            String msg = js.getString("msg");
                            // Only a result of "0" closes the screen; any other code keeps it open
                            // with the entered data intact.
                            if ("0".equals(code)) {
                                finish();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                    }
                });

    }

    /**
     * 获取指派数据
     */
    private void initDialogData() {
        // The staff list is requested for the "CompanyId" preference, or an empty string when none
        // is stored.
        HomeRequestHelper.getInstance().CompanyUserList(PreferencesUtil.getString("CompanyId",""), new HttpLoader.HttpListener() {

            @Override
            public void onGetResponseSuccess(int i, IResponse iResponse) {
                employeeBean = (EmployeeBean) iResponse;
                if (employeeBean.getResult().equals("0")) {
                    employeeBeanList.addAll(employeeBean.getData());
                    // showStaffDialog must run before notifyDataSetChanged because it is what
                    // creates dialogDesignatedAdapter; on a first fetch the field is still null
                    // beforehand.
                    showStaffDialog();
                    dialogDesignatedAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {

            }
        });
    }

    private void showStaffDialog() {
        // Inflated with no parent because the view is handed to MainDialog as its content.
        View view = LayoutInflater.from(this).inflate(R.layout.designated_selection_officer_dialog, null);
        dialog = new MainDialog(this, 0, 0, view, R.style.dialog);
        ListView designated_selection_officer_dialog_listview = (ListView) view.findViewById(R.id.designated_selection_officer_dialog_listview);
        // A fresh adapter wraps the shared list itself, so later additions to employeeBeanList
        // show up after a notify.
        dialogDesignatedAdapter = new DialogDesignatedAdapter(employeeBeanList);
        designated_selection_officer_dialog_listview.setAdapter(dialogDesignatedAdapter);
        designated_selection_officer_dialog_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes employeeBeanList directly; for example position 2
                // takes the third employee's username and id.
                select_maintenance_personnel_linearlayout_text_1.setText(employeeBeanList.get(position).getUsername());
                repairUserId = employeeBeanList.get(position).getId();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

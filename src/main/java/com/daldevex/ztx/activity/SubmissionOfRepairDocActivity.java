/*
 * Lets a user file a repair request for the company held by the application. The address and
 * remark come from two text fields, and the repair type comes from two spinners, one for location
 * and one for kind. onCreate binds the views, then initView fills the spinners and wires the title
 * bar, and setListener keeps repairType1 and repairType2 in step with the spinner choices. Tapping
 * the right-hand title text runs saveRepair, which checks both text fields and posts the request.
 * A success closes the screen; a failure only shows a message.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.R;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.request.PostHelper;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class SubmissionOfRepairDocActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.submission_of_repair_doc)
    RelativeLayout submission_of_repair_doc;
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.app_title_right_name)
    TextView app_title_right_name;
    @InjectView(R.id.tv_company)
    TextView tvCompany;
    @InjectView(R.id.et_address)
    EditText etAddress;
    @InjectView(R.id.et_reportremark)
    EditText etReportremark;
    @InjectView(R.id.building_selector_1)
    Spinner buildingSelector1;
    @InjectView(R.id.building_selector_2)
    Spinner buildingSelector2;

    /**
     * Read once in onCreate from MyApplication. companyId is sent with the request, and company is
     * only shown in tvCompany.
     */
    private String companyId="";
    private String company="";
    /**
     * These stay empty until a spinner reports a selection. If neither has fired, the type sent is
     * a single space.
     */
    private String repairType1= "";
    private String repairType2= "";
    /**
     * Each array feeds one spinner's adapter and is also indexed by that spinner's listener, so a
     * position from the spinner is always a valid index here.
     */
    final String[] locationOptions = {"户内", "公共区域"};
    final String[] typeOptions = {"土建", "水电", "门窗","其他"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submission_of_repair_doc);
        // Binding must come before initView and setListener, because both use the injected fields.
        ButterKnife.inject(this);
        companyId = ((MyApplication) (getApplication())).getCompanyId();
        company = ((MyApplication) (getApplication())).getCompany();
        initView();
        setListener();
    }

    private void setListener(){
        buildingSelector1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                repairType1 = locationOptions[position];
            }
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(getApplicationContext(), "没有改变的处理", Toast.LENGTH_LONG).show();
            }
        });
        buildingSelector2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                repairType2 = typeOptions[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(getApplicationContext(), "没有改变的处理", Toast.LENGTH_LONG).show();

            }
        });

    }

    private void initView() {
        //设置状态栏颜色
        setWindowStatusBarColor(this, R.color.springgreen);
        submission_of_repair_doc.setBackgroundResource(R.color.springgreen);
        tvCompany.setText(company);
        main_title_page_name.setVisibility(View.VISIBLE);
        app_customer_service.setVisibility(View.VISIBLE);
        app_title_right_name.setVisibility(View.VISIBLE);
        main_title_page_name.setText("新增报修");
        app_title_right_name.setText("完成");
        // The title text, the service icon and the title label all route to onClick.
        app_title_right_name.setOnClickListener(this);
        app_customer_service.setOnClickListener(this);
        main_title_page_name.setOnClickListener(this);
        ArrayAdapter<String> arrayAdapterone = new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1, locationOptions);
        buildingSelector1.setAdapter(arrayAdapterone);
        ArrayAdapter<String> arrayAdaptertwo = new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1, typeOptions);
        buildingSelector2.setAdapter(arrayAdaptertwo);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_customer_service:
                finish();
                break;
                case R.id.main_title_page_name:
                finish();
                break;
                // Only this item submits. The other two close the screen without saving.
                case R.id.app_title_right_name:
                saveRepair();
                break;
        }
    }

    //保存上传报修
    private void saveRepair(){
        // The address is checked before the remark, so with both empty only the address message
        // shows. Text made only of spaces is not equal to the empty string and passes.
        if(etAddress.getText().toString()!=null&&!etAddress.getText().toString().equals("")){
            if(etReportremark.getText().toString()!=null && !etReportremark.getText().toString().equals("")){
                PostHelper postHelper = new PostHelper();
                // The type joins both choices with a space; for example, 公共区域 and 水电 give "公共区域
                // 水电".
                postHelper.saveRepair(this,companyId,repairType1+" "+repairType2,etAddress.getText().toString(),etReportremark.getText().toString(),new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Toast.makeText(SubmissionOfRepairDocActivity.this,"报修提交成功",Toast.LENGTH_SHORT).show();
                        // Closing only on success leaves the form filled after a failure, so the
                        // user can press 完成 again.
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Toast.makeText(SubmissionOfRepairDocActivity.this,"报修提交失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }else{
                Toast.makeText(this,"请填写备注",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this,"请填写地址",Toast.LENGTH_SHORT).show();
        }

    }
}

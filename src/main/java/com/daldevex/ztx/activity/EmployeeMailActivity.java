/*
 * Shows the staff of the signed-in user's company as a list sorted with PinyinComparator. onCreate
 * first makes the back control finish the screen and binds DialogDesignatedAdapter to the list
 * field. It then asks HomeRequestHelper for the company's users, using the company id held by
 * MyApplication. A reply whose result is "0" and whose data is not null is appended to that shared
 * list, sorted, and the adapter is told to redraw.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.adapter.DialogDesignatedAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.EmployeeBean;
import com.daldevex.ztx.request.HomeRequestHelper;
import com.daldevex.ztx.util.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
 * The 员工通讯录 screen lists the company's staff, sorted by name.
 */
public class EmployeeMailActivity extends BaseActivity {

    /**
     * The adapter reads this same list object, so it is changed in place and, being final, never
     * replaced.
     */
    private final List<EmployeeBean.DataBean> list = new ArrayList<>();
    private DialogDesignatedAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_mail);
        findViewById(R.id.app_text_key).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.employee_mail_list);
        adapter = new DialogDesignatedAdapter(list);
        listView.setAdapter(adapter);
        HomeRequestHelper.getInstance().CompanyUserList(((MyApplication) getApplication()).getCompanyId(), new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                EmployeeBean bean = (EmployeeBean) response;
                // Any other result, a null data list or a network error leaves the list unchanged,
                // and no message is shown.
                if (bean.getResult().equals("0") && bean.getData() != null) {
                    list.addAll(bean.getData());
                    Collections.sort(list, new PinyinComparator());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }
}

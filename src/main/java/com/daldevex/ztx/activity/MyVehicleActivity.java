/*
 * Lists the user's licence plates, lets the user pick one from the list, and lets them add a new
 * one through a dialog. onCreate binds the views, wires the title bar, attaches the adapter to
 * LicenseList and then requests the plate list, whose reply appends to that same list. Tapping a
 * row sends that plate as an update and closes the screen once the server succeeds. The add icon
 * opens a dialog whose confirm button sends the new plate and adds it to the list straight away.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.adapter.LicensePlateAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.CarListBean;
import com.daldevex.ztx.fragment.MainDialog;
import com.daldevex.ztx.request.PersonHelper;
import com.daldevex.ztx.wiget.ZListView;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
 * Description: 车牌
 */
public class MyVehicleActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.app_title_right_image)
    ImageView app_title_right_image;
    @InjectView(R.id.list_view_vehicle)
    ZListView listViewVehicle;

    @InjectView(R.id.app_title_right_name)
    TextView appTitleRightName;
    private LicensePlateAdapter licensePlateAdapter;
    /**
     * Dialog view fields are rebound each time showAddPlateDialog runs, so they always refer to
     * the latest dialog.
     */
    private TextView tvCancle;
    private TextView tvEnsure;
    private EditText etNewCar;
    private String userId;


    /**
     * Shared with LicensePlateAdapter and only appended to in this class, so each change is
     * followed by notifyDataSetChanged to keep the rows in step.
     */
    public List<CarListBean.ParkCarBean> LicenseList = new ArrayList<>();

    private CarListBean carListBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vehicle);
        ButterKnife.inject(this);
        userId = ((MyApplication) getApplication()).getCurrentUserId();

        initView();
        // The adapter is attached before the request starts, so the success callback finds
        // licensePlateAdapter already set.
        setAdapter();
        initListViewData();
        setListener();
    }

    private void setListener() {
        listViewVehicle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                PersonHelper.getInstance().UpdateCar(userId, LicenseList.get(i).getCarNum(),
                        new HttpLoader.HttpListener() {
                            @Override
                            public void onGetResponseSuccess(int i, IResponse iResponse) {
                                // Closes only on success; on an error the screen stays open and
                                // the list is unchanged.
                                finish();
                            }

                            @Override
                            public void onGetResponseError(int i, VolleyError volleyError) {

                            }
                        });

            }
        });
    }

    private void setAdapter() {
        licensePlateAdapter = new LicensePlateAdapter(this, LicenseList);
        listViewVehicle.setAdapter(licensePlateAdapter);
    }

    private void initView() {
        main_title_page_name.setVisibility(View.VISIBLE);
        app_text_key.setVisibility(View.VISIBLE);
        app_title_right_image.setOnClickListener(this);
        app_title_right_image.setImageResource(R.drawable.vehicle_management_add);
        app_title_right_image.setVisibility(View.VISIBLE);
        main_title_page_name.setText("车牌");
        app_text_key.setOnClickListener(this);

    }


    private void initListViewData() {
        PersonHelper.getInstance().CarList(userId, new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int i, IResponse iResponse) {
                carListBean = (CarListBean) iResponse;
                if (carListBean.getResult().equals("0")) {
                    // Appends to the rows already in the list. onCreate is the only caller, so
                    // this runs once per activity instance.
                    LicenseList.addAll(carListBean.getParkCar());
                    licensePlateAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LicenseList == null) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_text_key:
                finish();
                break;
            case R.id.app_title_right_image:
                showAddPlateDialog();
                break;
        }
    }


    /**
     * 添加车牌
     */
    private void showAddPlateDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.add_vehicle_layout, null);
        // The dialog is built with the inflated view, and its child views are then looked up
        // through it.
        final MainDialog dialog = new MainDialog(this, 0, 0, view, R.style.dialog);
        // Every id must be in add_vehicle_layout. A missing one leaves the field null, and setting
        // a listener on it below then fails.
        tvCancle = (TextView) dialog.findViewById(R.id.tv_cancle);
        tvEnsure = (TextView) dialog.findViewById(R.id.tv_ensure);
        etNewCar = (EditText) dialog.findViewById(R.id.et_new_vehicle);
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonHelper.getInstance().SaveCar(userId, etNewCar.getText().toString(), new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int i, IResponse iResponse) {

                    }

                    @Override
                    public void onGetResponseError(int i, VolleyError volleyError) {

                    }
                });
                // The row is added and the dialog closed right after the request is sent, without
                // waiting for the reply, so the plate is listed even if the save fails. Empty text
                // is added too.
                LicenseList.add(new CarListBean.ParkCarBean(etNewCar.getText().toString()));
                licensePlateAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

/*
 * Lists the current user's saved addresses and lets the user pick one; a tap stores the chosen
 * address in shared preferences and closes the screen. AddressmList is the list every adapter here
 * reads. initListViewData refills it from the address request and notifies listViewAdapter, and
 * onResume empties and reloads it, so an address added through the fill-in screen shows up on
 * return. onCreate must run setAdapter before onResume, because onResume and the response callback
 * both call listViewAdapter.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.R;
import com.daldevex.ztx.adapter.ListViewAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.AddressDataBean;
import com.daldevex.ztx.data.AddressShopData;
import com.daldevex.ztx.request.PersonHelper;
import com.daldevex.ztx.wiget.ZListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class TakeawayAddressManagementActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CODE = 1;

    final String TAG = "TakeawayAddressManagementActivity";
    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.the_address_information_is_filled)
    RelativeLayout the_address_information_is_filled;
    @InjectView(R.id.list_view_addrss)
    ZListView list_view_addrss;
    private ListViewAdapter listViewAdapter;
    private AddressDataBean addressDataBean;
    private AddressShopData addressShopData;
    private List<AddressShopData> addressShopDataList;
    private String userId;
    /**
     * Public and shared by both adapters built here, so clearing or refilling it changes what the
     * list shows once the adapter is notified.
     */
    public List<AddressDataBean.AddressBean> AddressmList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeaway_address_management);
        ButterKnife.inject(this);
        userId = ((MyApplication) (getApplication())).getCurrentUserId();
        initListViewData();
        initView();
        setAdapter();

    }

    private void setAdapter() {

        // Replaces the adapter set in initView. Only this instance is kept in listViewAdapter and
        // notified later.
        listViewAdapter = new ListViewAdapter(TakeawayAddressManagementActivity.this, AddressmList);
        list_view_addrss.setAdapter(listViewAdapter);
        listViewAdapter.notifyDataSetChanged();

    }

    private void initView() {
        list_view_addrss.setAdapter(new ListViewAdapter(this, AddressmList));
        main_title_page_name.setVisibility(View.VISIBLE);
        app_text_key.setVisibility(View.VISIBLE);

        main_title_page_name.setText("提交订单");

        app_text_key.setOnClickListener(this);
        the_address_information_is_filled.setOnClickListener(this);

        //设置是否可以上下拉动
        list_view_addrss.setPullLoadEnable(true); //为true则上下拉动,为false则下拉去不能上拉
        //设置点击监听
//点击获取点击当前项的内容
        list_view_addrss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepositData(position);
            }
        });
        //长按获取当前选中的信息。
        list_view_addrss.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(TakeawayAddressManagementActivity.this, "onItemLongClick=" + position, Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

    }

    /**
     * Copies the chosen address into preferences and closes. position indexes AddressmList, the
     * adapter's list, which a swipe-delete shortens.
     */
    private void DepositData(int position) {
        // The preference file and the key inside it are both named addressDataBean, and each pick
        // overwrites the previous one.
        SharedPreferences sharedPreferences = getSharedPreferences("addressDataBean",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        // Only id, building, floor, room number, user name and phone are copied; the user id and
        // the delete flag are not set here.
        AddressShopData selectedAddress = new AddressShopData();
        selectedAddress.setId(AddressmList.get(position).getId());
        selectedAddress.setBuilding(AddressmList.get(position).getBuilding());

        selectedAddress.setFloor(AddressmList.get(position).getFloor());
        selectedAddress.setRoomNum(AddressmList.get(position).getRoomNum());
        selectedAddress.setUsername(AddressmList.get(position).getUsername());
        selectedAddress.setPhoneNum(AddressmList.get(position).getPhoneNum());

        String addressString;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            // The object is written with Java serialization and stored as Base64 text, so a reader
            // must Base64-decode it and read it back with ObjectInputStream. An object that cannot
            // be serialized makes writeObject throw, and then nothing is stored.
            oos.writeObject(selectedAddress);
            addressString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            editor.putString("addressDataBean", addressString);
            editor.apply();
            oos.close();
        } catch (IOException e) {
            // On an IOException nothing is saved, yet the screen still closes below.
            e.printStackTrace();
        }
        finish();
    }

    private void initListViewData() {

        PersonHelper.getInstance().Address(userId, new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int i, IResponse response) {
                addressDataBean = (AddressDataBean) response;

                // Only a result of "0" changes the list. Any other result leaves it as it was,
                // which after onResume means empty.
                if (addressDataBean.getResult().equals("0")) {
                    // overlapping loads (onCreate and onResume) must not add the same entries twice
                    AddressmList.clear();
                    AddressmList.addAll(addressDataBean.getAddress());

                    // Builds a fresh list of AddressShopData copies, one per address, holding
                    // every field including the user id and the delete flag.
                    addressShopDataList = new ArrayList<>();
                    for (int j = 0; j < addressDataBean.getAddress().size(); j++) {
                        addressShopData = new AddressShopData(
                                addressDataBean.getAddress().get(j).getId(),
                                addressDataBean.getAddress().get(j).getUserId(),
                                addressDataBean.getAddress().get(j).getUsername(),
                                addressDataBean.getAddress().get(j).getPhoneNum(),
                                addressDataBean.getAddress().get(j).getBuilding(),
                                addressDataBean.getAddress().get(j).getFloor(),
                                addressDataBean.getAddress().get(j).getRoomNum(),
                                addressDataBean.getAddress().get(j).isIsDelete());
                        addressShopDataList.add(addressShopData);
                    }
                    listViewAdapter.notifyDataSetChanged();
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
        // Clearing before the reload empties the list on screen until the response arrives. On
        // first start this request overlaps the one from onCreate.
        AddressmList.clear();
        listViewAdapter.notifyDataSetChanged();
        initListViewData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.the_address_information_is_filled:
                // Started without a request code. The new address appears because onResume reloads
                // the list when this screen returns.
                Intent intent = new Intent(this, AddressInfoFillingActivity.class);
                startActivity(intent);
                break;

            case R.id.app_text_key:
                // The back icon closes the screen without storing any address.
                finish();
                break;
        }
    }
}

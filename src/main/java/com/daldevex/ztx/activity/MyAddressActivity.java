/*
 * Shows the user's saved addresses and leads to the form for adding or editing one. onCreate binds
 * the views, sets up the title bar and list listeners, starts the address request and attaches the
 * adapter. onResume clears the list and requests it again. Both requests fill the shared
 * AddressmList that the adapter displays, and the rows are replaced only when the response's
 * result is "0". Tapping a row opens the form with that address's fields, and the add icon opens
 * an empty form.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.adapter.ListViewAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.AddressDataBean;
import com.daldevex.ztx.data.AddressDdataPhone;
import com.daldevex.ztx.request.PersonHelper;
import com.daldevex.ztx.util.PreferencesUtil;
import com.daldevex.ztx.wiget.ZListView;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
 * Description:地址管理
 */
public class MyAddressActivity extends BaseActivity implements View.OnClickListener {
    final String TAG = "MyAddressActivity";
    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.the_address_information_is_filled)
    RelativeLayout the_address_information_is_filled;
    @InjectView(R.id.app_title_right_image)
    ImageView app_title_right_image;
    @InjectView(R.id.list_view_addrss)
    ZListView list_view_addrss;
    /**
     * Request code passed when the add icon opens the empty form; the list itself is reloaded by
     * onResume when this screen comes back to the front.
     */
    private static final int REQUEST_CODE=1;

    private ListViewAdapter listViewAdapter;//适配器
    /**
     * Backing list shared with the adapter. Here it is only cleared and refilled in place, never
     * reassigned, so the adapter keeps reading the same instance.
     */
    public List<AddressDataBean.AddressBean> AddressmList = new ArrayList<>();

    private AddressDataBean addressDataBean;//实体类

    private AddressDdataPhone AddressDdataPhone;
    private String userId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeaway_address_management);
        ButterKnife.inject(this);
        userId = ((MyApplication) getApplication()).getCurrentUserId();
        initView();

        // The request is started before setAdapter runs, and its success callback calls
        // notifyDataSetChanged on listViewAdapter, so a reply must not be handled before the
        // adapter has been created.
        initListViewData();
        setAdapter();



    }

    private void initView() {
        the_address_information_is_filled.setVisibility(View.GONE);
        main_title_page_name.setVisibility(View.VISIBLE);
        app_text_key.setVisibility(View.VISIBLE);
        app_title_right_image.setOnClickListener(this);
        app_title_right_image.setImageResource(R.drawable.vehicle_management_add);
        app_title_right_image.setVisibility(View.VISIBLE);
        main_title_page_name.setText("地址");
        app_text_key.setOnClickListener(this);
        list_view_addrss.setPullLoadEnable(true);
        list_view_addrss.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the form in edit mode. changeaddress is true, the id is turned into a
                // string by concatenation, and position indexes AddressmList, which is the same
                // list the adapter shows.
                Intent intent=new Intent(MyAddressActivity.this,AddressInfoFillingActivity.class);
                intent.putExtra("changeaddress",true);
                intent.putExtra("AddressId",AddressmList.get(position).getId()+"");
                intent.putExtra("Addressname",AddressmList.get(position).getUsername());
                intent.putExtra("Addressphone",AddressmList.get(position).getPhoneNum());
                intent.putExtra("AddressBuilding",AddressmList.get(position).getBuilding());
                intent.putExtra("Addresslayer",AddressmList.get(position).getFloor());
                intent.putExtra("Addressroom",AddressmList.get(position).getRoomNum());
                startActivity(intent);

            }

        });
        list_view_addrss.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true marks the long press as handled, so it is not also treated as a
                // click; nothing else happens.
                return true;
            }

        });


    }

    private void setAdapter() {

        listViewAdapter = new ListViewAdapter(this, AddressmList);
        list_view_addrss.setAdapter(listViewAdapter);


    }

    private void initListViewData() {
        // The user id comes from preferences under "userId", not from the userId field, and an
        // empty string is sent when that key is absent.
        PersonHelper.getInstance().Address(PreferencesUtil.getString("userId", ""),
                new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, IResponse iResponse) {
                        addressDataBean = (AddressDataBean) iResponse;
                        // Only a result of "0" updates the rows; any other result, or an error,
                        // leaves the list as it was, which after onResume means empty.
                        if (addressDataBean.getResult().equals("0")) {

                            // onCreate and onResume both request the list; keep only the latest result
                            AddressmList.clear();
                            AddressmList.addAll(addressDataBean.getAddress());
                                listViewAdapter.notifyDataSetChanged();


                        }

                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError volleyError) {

                    }
                });


}

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first leaves an empty list until the reply arrives, and then an address added
        // or edited in the form shows up on return.
        AddressmList.clear();
        listViewAdapter.notifyDataSetChanged();
        initListViewData();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_text_key:

                finish();
                break;
            case R.id.app_title_right_image:
                Intent intent =new Intent(this,AddressInfoFillingActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
                break;
        }
    }

}

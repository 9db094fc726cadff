/*
 * Runs the parking screen: it loads the user's parked car and monthly fee and shows whether the
 * car is on a monthly plan or parked temporarily. It also drives renewal and plate selection.
 * onCreate binds views, reads the user id, wires listeners and requests the parking data. The
 * renew button first checks the balance, caches it under the "Money" preference and opens the
 * renew screen for a result. onActivityResult compares the returned amount with that cached
 * balance. The plate row opens a dialog whose list is filled by a separate car-list request.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.CarListBean;
import com.daldevex.ztx.bean.GetMoneyBean;
import com.daldevex.ztx.bean.ParkingCarBean;
import com.daldevex.ztx.fragment.MainDialog;
import com.daldevex.ztx.request.HomeRequestHelper;
import com.daldevex.ztx.request.PersonHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class ParkingActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.button_parking_renew)
    Button button_parking_renew;
    @InjectView(R.id.multifunctional_title)
    TextView multifunctional_title;
    @InjectView(R.id.app_text_key)
    ImageView app_text_key;
    @InjectView(R.id.tv_linting)
    TextView tvLinting;
    @InjectView(R.id.layout_change_carnumber)
    LinearLayout layoutChangeCarnumber;
    @InjectView(R.id.layout_renew)
    RelativeLayout layoutRenew;
    @InjectView(R.id.tv_car_number)
    TextView tvCarNumber;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Read once in onCreate and used as the key for all three requests this screen sends.
     */
    private String userId;
    // 选择车牌号的对话框
    private MainDialog dialog;
    // 车牌号列表的数据
    private List<String> itemList = new ArrayList<>();
    /**
     * Recreated each time the dialog opens, always over the same itemList. Callbacks that change
     * the list must therefore notify whichever adapter is current.
     */
    private ArrayAdapter<String> myAdapter;
    private ParkingCarBean parkingCarBean;
    /**
     * Stays null until the parking-data reply arrives, and is handed to the renew screen as it
     * stands.
     */
    private String monthMoney;
    private GetMoneyBean getmoneyBean;
    private CarListBean carlistBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking);
        ButterKnife.inject(this);
        userId = ((MyApplication) getApplication()).getCurrentUserId();
        initView();
        initData();
    }

    /**
     * 停车首页接口
     */
    private void initData() {
        // On success, the plate text and monthly fee are always set, and the monthly flag then
        // picks the branch. On error nothing changes, so the labels keep their layout values.
        HomeRequestHelper.getInstance().HomePakingCar(userId, new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                parkingCarBean = (ParkingCarBean) response;
                tvCarNumber.setText(parkingCarBean.getData().getParkCar().getCarNum());
                monthMoney = parkingCarBean.getData().getMonthMoney();
                // Monthly plan: the change-plate row is hidden and the end date is shown.
                // Temporary parking: the row is shown and tvEndTime is left untouched.
                if (parkingCarBean.getData().getParkCar().isIsMonth()) {
                    tvLinting.setText("月租");
                    layoutChangeCarnumber.setVisibility(View.GONE);
                    tvEndTime.setText(parkingCarBean.getData().getParkCar().getEndDate().toString());
                } else {
                    layoutChangeCarnumber.setVisibility(View.VISIBLE);
                    tvLinting.setText("临停");
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    private void initView() {
        multifunctional_title.setText("停车");
        app_text_key.setVisibility(View.VISIBLE);
        multifunctional_title.setVisibility(View.VISIBLE);
        app_text_key.setOnClickListener(this);
        button_parking_renew.setOnClickListener(this);

        // Only the back icon, the renew button and the change-plate row get this listener, and
        // onClick dispatches on their ids.
        layoutChangeCarnumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_text_key:
                finish();
                break;
            case R.id.button_parking_renew:
                // Renewal is gated on a fresh balance. The request runs on every tap, and nothing
                // happens unless its result equals "0".
                PersonHelper.getInstance().Money(userId, new HttpLoader.HttpListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, IResponse response) {
                        getmoneyBean = (GetMoneyBean) response;
                        if (getmoneyBean.getResult().equals("0")) {
                            // The balance is stored before branching so that onActivityResult can
                            // compare against it later. It is kept as the raw text, not as a
                            // number.
                            PreferencesUtil.commitString("Money", getmoneyBean.getData().getMoney());
                            // Any positive balance is enough to open the renew screen. For
                            // example, "0.00" parses to 0, fails the test, shows a short toast and
                            // leads to the recharge screen.
                            if (Double.parseDouble(getmoneyBean.getData().getMoney()) > 0) {
                                Intent intent = new Intent(ParkingActivity.this, ParkingRenewActivity.class);
                                intent.putExtra("monthMoney", monthMoney);
                                // The renew screen returns result code 1 with a "money" extra.
                                startActivityForResult(intent, 1);
                            } else {
                                Toast.makeText(ParkingActivity.this, "您的余额不足，请充值", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(ParkingActivity.this, RechargeActivity.class);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                });

                break;
            case R.id.layout_change_carnumber:
                showChoosePlateDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        // Only the renew screen's result code 1 is acted on. Any other result is ignored.
        switch (requestCode == 1 ? resultCode : 0) {
            case 1:
                // Example: a returned money of "30" against a stored "50.5" gives 30 < 50.5, which
                // opens the password screen with request code 3. "50" against "50" is not less, so
                // the recharge screen opens instead. The stored value is the one written in the
                // renew-button callback before the renew screen started.
                String money = data.getStringExtra("money");
                if (Double.valueOf(money) < Double.valueOf(PreferencesUtil.getString("Money", ""))) {
                    intent = new Intent(ParkingActivity.this, EnterPasswordLayoutActivity.class);
                    // The password screen's reply comes back here with request code 3, which the
                    // switch maps to 0, so no case handles it.
                    startActivityForResult(intent, 3);
                } else {
                    intent = new Intent(ParkingActivity.this, RechargeActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 选择车牌号
     */
    private void showChoosePlateDialog() {
        // The layout is inflated without a parent and handed to MainDialog. Views inside it are
        // then found through the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.feedback_dialog, null);
        dialog = new MainDialog(this, 0, 0, view, R.style.dialog);
        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        title.setText("选择车牌");
        final ListView feedBackList = (ListView) dialog.findViewById(R.id.feedback_object_list);
        // The adapter wraps itemList itself. On a second opening it first shows the plates left
        // from the previous request, until the new reply replaces them.
        myAdapter = new ArrayAdapter<String>(this, R.layout.list_item, itemList);
        feedBackList.setAdapter(myAdapter);
        // 加载车牌号数据
        initDialogData();
        dialog.show();
        // Tapping any row only dismisses the dialog.
        feedBackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the user's cars and refills itemList with their plate numbers in response order. The
     * adapter created in showChoosePlateDialog must already exist, because the callback notifies
     * it. Errors leave the list as it was.
     */
    private void initDialogData() {
        PersonHelper.getInstance().CarList(userId, new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                carlistBean = (CarListBean) response;
                // itemList holds the plates of this response only, which the dialog's adapter displays.
                itemList.clear();
                // Example: a reply with two cars yields a two-entry list, with the first plate
                // first. An empty car list leaves the dialog's list empty after the clear.
                for (int i = 0; i < carlistBean.getParkCar().size(); i++) {
                    itemList.add(carlistBean.getParkCar().get(i).getCarNum());
                }
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });

    }
}

/*
 * Lets the user renew a parking rental: it shows a start date chosen in a date dialog, turns a
 * typed month count into a price, and returns that price to the caller. onCreate binds the views
 * and sets up the title bar. It then seeds the date fields from the current calendar and finally
 * attaches the text watcher. The fields mYear, mMonth and mDay are shared by the dialog factory,
 * the date listener and display. Pressing the confirm button puts the shown price into the result
 * Intent under "money" with result code 1.
 */
package com.daldevex.ztx.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daldevex.ztx.base.BaseActivity;

import java.util.Calendar;

public class ParkingRenewActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.app_customer_service)
    ImageView appTextKey;
    @InjectView(R.id.main_title_page_name)
    TextView mainTitlePageName;
    @InjectView(R.id.tv_live_time)
    TextView tvLiveTime;
    @InjectView(R.id.et_month)
    EditText etMonth;
    @InjectView(R.id.tv_parking_money)
    TextView tvParkingMoney;
    @InjectView(R.id.picker_yes)
    Button pickerYes;
    /**
     * The month is kept zero-based, as Calendar and DatePickerDialog use it; display adds one when
     * showing it.
     */
    int mYear;
    int mMonth;
    int mDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_renew);
        ButterKnife.inject(this);
        initView();
        // Seeding here makes the first dialog open on today's date.
        final Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        setListener();
    }

    private void setListener() {
        etMonth.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the text captured in beforeTextChanged, not s. Empty captured
                // text shows "0.00". Otherwise the count is multiplied by the "monthMoney" extra,
                // so "3" and "200" give "600". Integer.parseInt throws on text that is not a whole
                // number.
                if (temp.length() > 0) {
                    tvParkingMoney.setText(Integer.parseInt(temp.toString()) * Integer.parseInt(getIntent().getStringExtra("monthMoney")) + "");
                } else {
                    tvParkingMoney.setText("0.00");
                }
            }
        });
    }

    private void initView() {
        appTextKey.setVisibility(View.VISIBLE);
        appTextKey.setOnClickListener(this);
        mainTitlePageName.setVisibility(View.VISIBLE);
        mainTitlePageName.setText("续租");
        mainTitlePageName.setOnClickListener(this);
        pickerYes.setOnClickListener(this);
    }

    /**
     * 设置日期 利用StringBuffer追加
     */
    public void display() {
        // Writes year-month-day with the month shifted to one-based, so a stored month of 0 is
        // shown as 1.
        tvLiveTime.setText(new StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay));
    }

    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Stores the picked date so that display and any later dialog use it.
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            display();
        }
    };

    public void goSelectLiveTime(View view) {
        // Id 1 is the only id onCreateDialog builds. Activity creates the dialog once per id and
        // reuses it on later calls.
        showDialog(1);
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {
            case 1:
                return new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay);
        }
        // Any other id yields no dialog.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_customer_service:
            case R.id.main_title_page_name:
                finish();
                break;
            case R.id.picker_yes:
                // The result carries the text currently shown in tvParkingMoney, either "0.00" or
                // the computed product, so the caller receives it as a string.
                setResult(1, new Intent().putExtra("money", tvParkingMoney.getText().toString()));
                finish();
                break;
        }
    }
}

/*
 * Form for adding or changing an address: the user picks a building and a floor from two spinners,
 * types a name, phone and room, and confirms. onCreate injects the views, reads the user id and
 * runs initView, which prefills the form when editing, sets both adapters and only then the
 * spinner listeners. The building listener updates selectedBuilding and can switch the floor list;
 * the floor listener writes the floor number to floor_selector_3_tv. Confirm checks the three text
 * fields, and initVolley sends them with the joined building and floor through
 * PersonHelper.SaveAddress.
 */
package com.daldevex.ztx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.request.PersonHelper;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

import java.util.Arrays;

public class AddressInfoFillingActivity extends BaseActivity implements View.OnClickListener {


    public static final int RESULT_CODE = 1;
    public static final int RESULT = 10;
    /**
     * Id from the "AddressId" extra, read again on each save and passed to SaveAddress as is; it
     * is null when the extra is absent.
     */
    String strID;
    @InjectView(R.id.app_text_key)
    ImageView app_text_key;//返回
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;//标题文字
    @InjectView(R.id.app_title_right_name)
    TextView app_title_right_name;//确定

    //楼层选择
    @InjectView(R.id.floor_selector_2)
    Spinner floor_selector_2;

    @InjectView(R.id.building_selector_1)
    Spinner building_selector_1;


    @InjectView(R.id.info_edit_address_1)
    EditText info_edit_address_1;//姓名
    @InjectView(R.id.info_edit_address_2)
    EditText info_edit_address_2;//手机号
    @InjectView(R.id.info_edit_address_3)
    EditText info_edit_address_3;//房间号

    @InjectView(R.id.floor_selector_3_tv)
    TextView floor_selector_3_tv; //楼层
    @InjectView(R.id.building_selector_tv_1)
    TextView building_selector_tv_1; //楼栋

    private String building;
    /**
     * Current user id from MyApplication, read once in onCreate and sent with every save from this
     * screen.
     */
    private String userId;
    /**
     * Chooses highFloors over lowFloors for the floor spinner. initView sets it from the prefilled
     * building, and the building listener sets it to true for positions above 4. It is read only
     * once, when initView builds the first floor adapter.
     */
    private boolean ishight;//判断第二次选中的布局

    private void initView() {


        final Intent intent = getIntent();
        // With "changeaddress" set, fields are prefilled from extras; a missing name, phone or room
        // yields null text. The stored floor holds the building and the floor, e.g. "A3 3层"; one
        // without a space is all building, as the address list shows it.
        final boolean changeAddress = intent.getBooleanExtra("changeaddress", false);
        // The appended space makes sure layer[1] exists: "A3 3层" becomes ["A3", "3层", ""] and "A3"
        // becomes ["A3", ""]. A missing extra is concatenated as the text "null".
        final String[] layer = changeAddress ? (intent.getStringExtra("Addresslayer") + " ").split(" ", -1) : null;

        if (changeAddress) {
            info_edit_address_1.setText(intent.getStringExtra("Addressname"));
            info_edit_address_2.setText(intent.getStringExtra("Addressphone"));
            selectedBuilding = layer[0];
            building_selector_tv_1.setText(selectedBuilding);
            // Drops the 层 suffix so the text matches what the floor listener writes: "3层" becomes
            // "3" and "-1层" becomes "-1".
            floor_selector_3_tv.setText(layer[1].replace("层", ""));
            info_edit_address_3.setText(intent.getStringExtra("Addressroom"));
            // Uses the same index-above-4 rule as the building listener; a building not in the
            // list gives -1, which selects the low floor list.
            ishight = Arrays.asList(buildings).indexOf(selectedBuilding) > 4;

        }

        info_edit_address_3.setOnClickListener(this);
        info_edit_address_2.setOnClickListener(this);
        info_edit_address_1.setOnClickListener(this);
        app_text_key.setVisibility(View.VISIBLE);
        main_title_page_name.setVisibility(View.VISIBLE);
        app_title_right_name.setVisibility(View.VISIBLE);
        main_title_page_name.setText("添加收货地址");
        main_title_page_name.setOnClickListener(this);
        app_title_right_name.setText("确定");

        app_text_key.setOnClickListener(this);
        app_title_right_name.setOnClickListener(this);

        //楼号列表
        ArrayAdapter<String> arrayAdapterone = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, buildings);

        // buildings is declared below initView, but as an instance field initializer it is filled
        // when the activity is constructed, before onCreate calls initView.
        building_selector_1.setAdapter(arrayAdapterone);

        //设置楼层的长度
        if (ishight) {
            ArrayAdapter<String> arrayAdaptertwo = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, highFloors);

            //将显示器放入框, select绑定数据
            floor_selector_2.setAdapter(arrayAdaptertwo);
        } else {
            ArrayAdapter<String> arrayAdaptertwo = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lowFloors);

            //将显示器放入框, select绑定数据
            floor_selector_2.setAdapter(arrayAdaptertwo);

        }
        // The spinners start on the address being changed, selected before their listeners are
        // set, so no first selection at layout overwrites it.
        if (changeAddress) {
            building_selector_1.setSelection(Arrays.asList(buildings).indexOf(selectedBuilding), false);
            // The floor is looked up in highFloors whichever adapter was set; a floor missing from
            // that list gives index -1.
            floor_selector_2.setSelection(Arrays.asList(highFloors).indexOf(layer[1]), false);
        }
        //点击切换楼号
        building_selector_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                Spinner spinner = (Spinner) adapterView;
                // Positions 5 to 8 (A6, A7, A8, B1) get the longer highFloors list, which goes up
                // to 10层.
                if (position > 4) {
                    ishight = true;
                    // Each such selection replaces the floor adapter; positions 0 to 4 leave the
                    // current floor adapter unchanged.
                    ArrayAdapter<String> arrayAdaptertwo = new ArrayAdapter<String>(AddressInfoFillingActivity.this, android.R.layout.simple_list_item_1, highFloors);

                    //将显示器放入框, select绑定数据
                    floor_selector_2.setAdapter(arrayAdaptertwo);
                }
                // selectedBuilding holds the building label, e.g. "A3", and is sent as the building
                // part of the address.
                selectedBuilding = (String) spinner.getItemAtPosition(position);
                building_selector_tv_1.setText(selectedBuilding.toString());
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                // No field changes here, so selectedBuilding keeps the last building chosen.
                Toast.makeText(getApplicationContext(), "没有改变的处理", Toast.LENGTH_LONG).show();
            }
        });

          /*楼层的点击事件*/
        floor_selector_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Entry i in lowFloors and highFloors is "i层" for i ≥ 1, so the index is the floor
                // number; index 0 is "-1层". Example: position 3 gives "3".
                if (position == 0) {
                    floor_selector_3_tv.setText("-1");
                } else {
                    floor_selector_3_tv.setText(""+position );
                }

            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(getApplicationContext(), "没有改变的处理", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Order matters: indices 0 to 4 take lowFloors and 5 to 8 take highFloors, as the > 4 tests in
     * initView and in the building listener expect.
     */
    final String[] buildings = {"A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "B1"};
    /**
     * Its seven entries are the first seven of highFloors, so a position names the same floor in
     * either list.
     */
    final String[] lowFloors = {"-1层", "1层", "2层", "3层", "4层", "5层", "6层",

    };
    final String[] highFloors = {"-1层", "1层", "2层", "3层", "4层", "5层", "6层",
            "7层", "8层", "9层", "10层"
    };

    /**
     * Matches buildings[0], the first building shown.
     */
    private String selectedBuilding = "A1";//初始值

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_info_filling);
        ButterKnife.inject(this);
        userId = ((MyApplication) getApplication()).getCurrentUserId();
        initView();
    }

    //tag定义
    private String TAG = AddressInfoFillingActivity.class.getSimpleName();

    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, at the start of a touch. The event is always passed on to
        // super, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v is null when nothing has focus; isShouldHideKeyboard returns false in that case,
            // so getWindowToken is only called on a focused EditText.
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断如果输入不是正在获得焦点的EditText
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Compares the touch with the focused field's bounds in window coordinates. Example: a
            // field at left 40, top 300, 600 wide and 80 high spans x 40–640 and y 300–380, so a
            // touch at (100, 350) keeps the keyboard and one at (100, 500) hides it.
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1];
            int bottom = top + v.getHeight(), right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside and
            // hides the keyboard.
            if ((event.getX() > left && event.getX() < right)
                    && (event.getY() > top && event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        // With no focus, or focus on a view that is not an EditText, the keyboard is never hidden.
        return false;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.info_edit_address_1:
                // Only the tapped field shows its caret; the other two hide theirs.
                info_edit_address_3.setCursorVisible(false);
                info_edit_address_2.setCursorVisible(false);
                info_edit_address_1.setCursorVisible(true);
                break;

            case R.id.info_edit_address_2:
                info_edit_address_3.setCursorVisible(false);
                info_edit_address_1.setCursorVisible(false);
                info_edit_address_2.setCursorVisible(true);
                break;

            case R.id.info_edit_address_3:
                info_edit_address_2.setCursorVisible(false);
                info_edit_address_1.setCursorVisible(false);
                info_edit_address_3.setCursorVisible(true);
                break;
            case R.id.app_text_key:
            // Tapping the title text also closes the screen, the same as the back icon.
            case R.id.main_title_page_name:
                //直接退回之前的界面
                finish();
                break;
            case R.id.app_title_right_name:

                // Fields are checked in the order name, phone, room, and only the first blank one
                // is reported. trim makes a field holding only spaces count as blank.
                if (info_edit_address_1.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if (info_edit_address_2.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (info_edit_address_3.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "房间号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    initVolley();
                }
                break;
            default:
                break;
        }
    }

    private void initVolley() {

        strID = getIntent().getStringExtra("AddressId");
        // Building and floor are joined as selectedBuilding + " " + floor text + "层". Example: "A3"
        // and "3" give "A3 3层"; "A1" and "-1" give "A1 -1层".
        PersonHelper.getInstance().SaveAddress(strID, userId, "动漫大厦", info_edit_address_2.getText().toString(), selectedBuilding + " " + floor_selector_3_tv.getText().toString() + "层", info_edit_address_1.getText().toString(), info_edit_address_3.getText().toString(), new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int i, IResponse iResponse) {
                // Only a successful save closes the screen; on error the form stays open as the
                // user filled it.
                finish();

            }

            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {

            }
        });
    }
}

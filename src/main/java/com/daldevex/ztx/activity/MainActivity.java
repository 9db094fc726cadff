/*
 * Hosts a four-tab home screen whose first tab depends on the role stored in preferences, and also
 * handles the back-key exit and a push-message receiver. onCreate binds the views, starts a
 * user-info request, wires the tab clicks, fills the pager for the role and registers the
 * receiver, in that order. The pager and the bottom tabs are kept in step both ways: tapping a tab
 * moves the pager, and swiping the pager calls BtnState to restyle the tabs. The receiver
 * registered in onCreate is unregistered in onDestroy, and the static isForeground flag follows
 * onResume and onPause.
 */
package com.daldevex.ztx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daldevex.ztx.adapter.MainFragmentAdapter;
import com.daldevex.ztx.base.BaseFragmentActivity;
import com.daldevex.ztx.bean.UserInfoBean;
import com.daldevex.ztx.constant.Constants;
import com.daldevex.ztx.fragment.CompanyFragment;
import com.daldevex.ztx.fragment.InformationFragment;
import com.daldevex.ztx.fragment.MainFragment;
import com.daldevex.ztx.fragment.MerchantFragment;
import com.daldevex.ztx.fragment.OrderingFragment;
import com.daldevex.ztx.fragment.PersonalDataFragment;
import com.daldevex.ztx.fragment.PropertyFragment;
import com.daldevex.ztx.fragment.RepairPersonnelFragment;
import com.daldevex.ztx.request.UtilsRequest;
import com.daldevex.ztx.util.LocalBroadcastManager;
import com.daldevex.ztx.util.PreferencesUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener{

    @InjectView(R.id.vpNewsList)
    ViewPager vpNewsList;
    @InjectView(R.id.rgChannel)
    RadioGroup rgChannel;
    private String TAG="MainActivity";
    /**
     * Created in onCreate before initData runs, because initData adds its user-info request to
     * this queue.
     */
    private RequestQueue queue;

    /**
     * 上侧id
     */
    @InjectView(R.id.main_page)
    LinearLayout main_Page;
    @InjectView(R.id.ordering)
    LinearLayout ordering;
    @InjectView(R.id.personal_data)
    LinearLayout personal_Data;
    @InjectView(R.id.information)
    LinearLayout information;
    @InjectView(R.id.main_page_iv)
    ImageView main_page_iv;
    @InjectView(R.id.ordering_iv)
    ImageView ordering_iv;
    @InjectView(R.id.information_iv)
    ImageView information_iv;
    @InjectView(R.id.personal_data_iv)
    ImageView personal_data_iv;

    /**
     * 下侧id
     */
    @InjectView(R.id.home_navigation_font_1)
    TextView home_navigation_font_1;
    @InjectView(R.id.home_navigation_font_2)
    TextView home_navigation_font_2;
    @InjectView(R.id.home_navigation_font_3)
    TextView home_navigation_font_3;
    @InjectView(R.id.home_navigation_font_4)
    TextView home_navigation_font_4;

    /**
     * initPage adds the fragments to this adapter according to role, and hands the adapter to the
     * pager only after all four are added.
     */
    MainFragmentAdapter viewPagerAdapter = new MainFragmentAdapter(getSupportFragmentManager());
    private String userId="";
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        queue = Volley.newRequestQueue(this);
        userId=((MyApplication)getApplication()).getCurrentUserId();
        // The order matters: initData needs queue and userId, while initView, initPage and
        // BtnState all need the views that ButterKnife.inject has just bound.
        initData();
        initView();
        initPage();//1 业主 2 企业 3 商家 4 维修人员 5 物业
        registerMessageReceiver();  // used for receive msg
    }

    private void initData() {
        // Requests the user's profile by appending userId to the userInfo endpoint. Volley
        // delivers the reply on the main thread after onCreate has returned, so initPage has
        // already read the role from preferences before this callback can store anything.
        UtilsRequest request = new UtilsRequest<UserInfoBean>(UserInfoBean.class, Constants.LOGIN_URL + "/userRest/userInfo?userId=" + userId, new Response.Listener<UserInfoBean>() {
            @Override
            public void onResponse(UserInfoBean response) {
                // A result of "0" counts as success. Any other result, and any network error
                // (whose callback is empty), leaves the application's user fields unchanged.
                if (response.getResult().equals("0")) {
                    ((MyApplication) getApplication()).setUserId(response.getData().getId());
                    ((MyApplication) getApplication()).setCompanyId(response.getData().getCompanyId());
                    ((MyApplication) getApplication()).setRole(response.getData().getRole());
                    ((MyApplication) getApplication()).setCompany(response.getData().getCompanyName());
                    ((MyApplication) getApplication()).setPhoneNum(response.getData().getPhoneNum());
                    // The RongIM current user info is set only when the stored role is neither "1"
                    // nor "5". For example, role "3" sets it from the reply's username and photo
                    // URL under the local userId, while role "5" skips it.
                    if (!(PreferencesUtil.getString("role", "").equals("1") ||  PreferencesUtil.getString("role", "").equals("5"))){
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId,response.getData().getUsername(),Uri.parse(response.getData().getPhotoImg())));
                   }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(request);
    }

    /**
     * Makes this activity the listener for taps on the four tab containers; onClick maps each
     * container to a pager page.
     */
    private void initView() {
        main_Page.setOnClickListener(this);
        ordering.setOnClickListener(this);
        personal_Data.setOnClickListener(this);
        information.setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initPage(){
        // Every matched role fills the pager with four pages in the same order and changes only
        // the first page. Roles "1", "2", "3", "5" and "4" put MainFragment, CompanyFragment,
        // MerchantFragment, PropertyFragment and RepairPersonnelFragment first, followed by the
        // ordering, information and personal-data pages. A role matching none of these adds no
        // fragments and sets no adapter. Each branch selects page 0 and highlights tab 1.
        if (PreferencesUtil.getString("role",null).equals("1")){
            vpNewsList.setOffscreenPageLimit(0);
            viewPagerAdapter.addFragment( MainFragment.newInstance());
            viewPagerAdapter.addFragment( OrderingFragment.newInstance());
            viewPagerAdapter.addFragment( InformationFragment.newInstance());
            viewPagerAdapter.addFragment( PersonalDataFragment.newInstance());
            vpNewsList.setOffscreenPageLimit(0);
            vpNewsList.setAdapter(viewPagerAdapter);
            vpNewsList.setCurrentItem(0);
            BtnState(1);
        }else if (PreferencesUtil.getString("role",null).equals("2")){
            viewPagerAdapter.addFragment( CompanyFragment.newInstance());
            viewPagerAdapter.addFragment( OrderingFragment.newInstance());
            viewPagerAdapter.addFragment( InformationFragment.newInstance());
            viewPagerAdapter.addFragment( PersonalDataFragment.newInstance());
            vpNewsList.setOffscreenPageLimit(0);
            vpNewsList.setAdapter(viewPagerAdapter);
            vpNewsList.setCurrentItem(0);
            BtnState(1);
        }else if (PreferencesUtil.getString("role",null).equals("3")){
            viewPagerAdapter.addFragment( MerchantFragment.newInstance());
            viewPagerAdapter.addFragment( OrderingFragment.newInstance());
            viewPagerAdapter.addFragment( InformationFragment.newInstance());
            viewPagerAdapter.addFragment( PersonalDataFragment.newInstance());
            vpNewsList.setOffscreenPageLimit(0);
            vpNewsList.setAdapter(viewPagerAdapter);
            vpNewsList.setCurrentItem(0);
            BtnState(1);
        }else if (PreferencesUtil.getString("role",null).equals("5")){
            viewPagerAdapter.addFragment( PropertyFragment.newInstance());
            viewPagerAdapter.addFragment( OrderingFragment.newInstance());
            viewPagerAdapter.addFragment( InformationFragment.newInstance());
            viewPagerAdapter.addFragment( PersonalDataFragment.newInstance());
            vpNewsList.setOffscreenPageLimit(0);
            vpNewsList.setAdapter(viewPagerAdapter);
            vpNewsList.setCurrentItem(0);
            BtnState(1);
        }else if (PreferencesUtil.getString("role",null).equals("4")){
            vpNewsList.setOffscreenPageLimit(0);
            viewPagerAdapter.addFragment( RepairPersonnelFragment.newInstance());
            viewPagerAdapter.addFragment( OrderingFragment.newInstance());
            viewPagerAdapter.addFragment( InformationFragment.newInstance());
            viewPagerAdapter.addFragment( PersonalDataFragment.newInstance());
            vpNewsList.setAdapter(viewPagerAdapter);
            vpNewsList.setCurrentItem(0);
            BtnState(1);
        }
        // Keeps the bottom tabs in step with swipes: page position p highlights tab p + 1. For
        // example, position 2 calls BtnState(3) and marks the information tab; positions above 3
        // change nothing.
        vpNewsList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    BtnState(1);
                } else if (position == 1) {
                    BtnState(2);
                } else if (position == 2) {
                    BtnState(3);
                } else if (position == 3) {
                    BtnState(4);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 点击 切换fragment
     *
     * @param v
     */

    @Override
    public void onClick(View v) {
        // Jumps to the page for the tapped container without animation, because of the false
        // argument, and restyles the tabs at once. Mapping: main_page goes to page 0, ordering to
        // 1, information to 2 and personal_data to 3. When the page changes, the listener in
        // initPage also fires, so BtnState may run twice with the same value.
        switch (v.getId()){
            case R.id.main_page:
                vpNewsList.setCurrentItem(0,false);
                BtnState(1);
                break;

            case R.id.ordering:
                vpNewsList.setCurrentItem(1,false);
                BtnState(2);
                break;

            case R.id.information:
                vpNewsList.setCurrentItem(2,false);
                BtnState(3);
                break;

            case R.id.personal_data:
                vpNewsList.setCurrentItem(3,false);
                BtnState(4);
                break;
        }
    }

    /**
     * 根据选中的页数 确定按钮的现实
     * @param stateMain
     */

    public void BtnState(int stateMain) {
        // Loads the selected color (light_blue) and the unselected color (color999999) once. For
        // stateMain 1 to 4, the chosen tab gets its _h icon and the selected color, and the other
        // three get plain icons and the unselected color. Tab 1 is main_page with font_1, 2 is
        // ordering with font_2, 3 is information with font_3, and 4 is personal_data with font_4.
        // Any other value leaves the tabs unchanged.
        Resources resource = getBaseContext().getResources();
        ColorStateList csl = resource.getColorStateList(R.color.light_blue);
        ColorStateList cst = resource.getColorStateList(R.color.color999999);
        if (stateMain == 1) {
            main_page_iv.setImageResource(R.drawable.tab_index_h);
            personal_data_iv.setImageResource(R.drawable.tab_center);
            information_iv.setImageResource(R.drawable.tab_message);
            ordering_iv.setImageResource(R.drawable.tab_service);
            home_navigation_font_1.setTextColor(csl);
            home_navigation_font_2.setTextColor(cst);
            home_navigation_font_3.setTextColor(cst);
            home_navigation_font_4.setTextColor(cst);
        } else if (stateMain == 2) {
            ordering_iv.setImageResource(R.drawable.tab_service_h);
            personal_data_iv.setImageResource(R.drawable.tab_center);
            main_page_iv.setImageResource(R.drawable.tab_index);
            information_iv.setImageResource(R.drawable.tab_message);
            home_navigation_font_2.setTextColor(csl);
            home_navigation_font_3.setTextColor(cst);
            home_navigation_font_4.setTextColor(cst);
            home_navigation_font_1.setTextColor(cst);
        } else if (stateMain == 3) {
            information_iv.setImageResource(R.drawable.tab_message_h);
            ordering_iv.setImageResource(R.drawable.tab_service);
            personal_data_iv.setImageResource(R.drawable.tab_center);
            main_page_iv.setImageResource(R.drawable.tab_index);
            home_navigation_font_3.setTextColor(csl);
            home_navigation_font_4.setTextColor(cst);
            home_navigation_font_2.setTextColor(cst);
            home_navigation_font_1.setTextColor(cst);
        } else if (stateMain == 4) {
            personal_data_iv.setImageResource(R.drawable.tab_center_h);
            information_iv.setImageResource(R.drawable.tab_message);
            ordering_iv.setImageResource(R.drawable.tab_service);
            main_page_iv.setImageResource(R.drawable.tab_index);
            home_navigation_font_4.setTextColor(csl);
            home_navigation_font_2.setTextColor(cst);
            home_navigation_font_1.setTextColor(cst);
            home_navigation_font_3.setTextColor(cst);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    //极光推送
    private MessageReceiver mMessageReceiver;
    /**
     * Extra keys and the action name used by the receiver; MESSAGE_RECEIVED_ACTION is the only
     * action added to the filter in registerMessageReceiver.
     */
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    public static final String KEY_EXTRAS = "extras";
    public static final String MESSAGE_RECEIVED_ACTION = "com.daldevex.ztx.activity.MESSAGE_RECEIVED_ACTION";

    /**
     * Static so other code can check whether this screen is showing without holding an instance.
     * It is true between onResume and onPause, and false otherwise, including before the first
     * resume.
     */
    public static boolean isForeground = false;
    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }
    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the same receiver instance that onCreate registered through
        // registerMessageReceiver, pairing the two calls.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    //　点击两次之间退出
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes to exit instead of the default handling, and this method
        // returns false for it without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
           exit();
            return false;
        }
        return super.onKeyDown(keyCode,event);
    }

    //   执行退出相关代码
    public void exit(){
        // Two back presses within 2000 ms quit the app. Because exitTime starts at 0, the first
        // press always shows the toast and records its time, say 10000. A second press at 11500
        // gives 1500, which is not above 2000, so the app exits. A press at 12500 gives 2500,
        // which only shows the toast again and restarts the window. Exiting clears the stored
        // TakeawayAddressManagementId, finishes the activity and ends the process.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            PreferencesUtil.commitString("TakeawayAddressManagementId",null);
            finish();
            System.exit(0);
        }
    }

    /**
     * Receives the broadcasts registered in registerMessageReceiver. The alert text is read for
     * every broadcast, while the message and extras strings are read only when the action is
     * MESSAGE_RECEIVED_ACTION.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String messge = bundle.getString(JPushInterface.EXTRA_ALERT);
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge1 = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                }
            } catch (Exception e){
            }
        }
    }

    /**
     * Keeps the new receiver in mMessageReceiver so onDestroy can unregister the same instance.
     * The filter has priority 1000 and a single action.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }
    private void setCostomMsg(String msg){

    }

}

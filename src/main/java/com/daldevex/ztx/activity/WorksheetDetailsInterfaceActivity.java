/*
 * Shows the details of one repair report and lets the user rate a finished repair with one to five
 * stars. onCreate binds the views, reads the role from the application object and the repair id
 * from the intent, then initView wires click handling and initData requests the report. The
 * response callback fills in dates, type, remark, name and status, and decides from the status
 * whether the stars can be tapped and whether a submit action appears. Star taps store the chosen
 * rating in the shared score field, and the submit action sends the repair id and that score,
 * closing the screen when the post succeeds.
 */
package com.daldevex.ztx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.RepairDetailsBean;
import com.daldevex.ztx.request.PostHelper;
import com.daldevex.ztx.request.RepairHelper;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

/**
 * 报修 详情页
 */

public class WorksheetDetailsInterfaceActivity extends BaseActivity implements
        View.OnClickListener  {

    /**
     * The five star icons double as the rating display and the rating input; their clickability is
     * decided by the report status once the details arrive.
     */
    @InjectView(R.id.scoring_evaluation_icon_1)
    ImageView scoring_evaluation_icon_1;
    @InjectView(R.id.scoring_evaluation_icon_2)
    ImageView scoring_evaluation_icon_2;
    @InjectView(R.id.scoring_evaluation_icon_3)
    ImageView scoring_evaluation_icon_3;
    @InjectView(R.id.scoring_evaluation_icon_4)
    ImageView scoring_evaluation_icon_4;
    @InjectView(R.id.scoring_evaluation_icon_5)
    ImageView scoring_evaluation_icon_5;
    /**
     * The page title is also tappable and closes the screen, handled in onClick.
     */
    @InjectView(R.id.main_title_page_name)
    TextView main_title_page_name;
    @InjectView(R.id.worksheet_details_interface_activity)
    RelativeLayout worksheet_details_interface_activity;
    @InjectView(R.id.app_customer_service)
    ImageView app_customer_service;
    @InjectView(R.id.tv_repairType1)
    TextView tvRepairType1;
    @InjectView(R.id.tv_repairType2)
    TextView tvRepairType2;
    @InjectView(R.id.tv_repair_time)
    TextView tvRepairTime;
    @InjectView(R.id.tv_repair_finish_time)
    TextView tvRepairFinishTime;
    @InjectView(R.id.tv_reportremark)
    TextView tvReportremark;
    @InjectView(R.id.tv_repair_status)
    TextView tvRepairStatus;
    @InjectView(R.id.tv_repair_name)
    TextView tvRepairName;
    /**
     * Right-hand title text that only becomes the submit action when the report status is 5; in
     * every other status it gets no listener from this class.
     */
    @InjectView(R.id.app_title_right_name)
    TextView appTitleRightName;

    /**
     * Filled from the application object in onCreate and sent with the repair id when requesting
     * the report.
     */
    private String role = "";
    /**
     * Taken from the "repairId" intent extra; getStringExtra yields null when the extra is absent,
     * which then reaches both the details request and the score post.
     */
    private String repairId = "";
    /**
     * Holds the last details response so later code can read it; it stays null until the request
     * succeeds.
     */
    private RepairDetailsBean repairDetailsBean;
    private boolean isEvaluate;
    /**
     * Rating as a string "1" to "5", set by star taps; it stays "" until a star is tapped, and
     * whatever it holds at submit time is what gets posted.
     */
    private String score = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, since injection looks the ids up in
        // the content view.
        setContentView(R.layout.activity_worksheet_details_interface);
        // Injection has to precede initView and initData, which both dereference the bound fields.
        ButterKnife.inject(this);
        MyApplication   app   = (MyApplication)getApplication();
        role  = app.getRole();
        repairId = getIntent().getStringExtra("repairId");
        setWindowStatusBarColor(this, R.color.springgreen);
        // initView runs before the request is sent, so the listeners exist before the response
        // adjusts the stars' clickability.
        initView();
        initData();
    }

    /**
     * 获取报修详情信息
     */
    private void initData() {
        // Asynchronous request for the report details keyed by repair id and role; the listener's
        // callbacks update the views once a response or an error arrives.
        RepairHelper.getInstance().RepairInfo(repairId,role,new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, final IResponse response) {
                // The listener receives a generic IResponse, which is cast to the details bean;
                // only a result of "0" fills the screen, any other result leaves the layout as
                // initially inflated.
                repairDetailsBean = (RepairDetailsBean) response;
                if (repairDetailsBean.getResult().equals("0")){
                    tvRepairTime.setText(repairDetailsBean.getRepairInfo().getReportDate());
                    tvRepairFinishTime.setText(repairDetailsBean.getRepairInfo().getRepairFinishDate());
                    // The status is a numeric string; a non-numeric value makes parseInt throw,
                    // and a number outside 1 to 6 matches no case, leaving the stars clickable as
                    // initView left them and the submit action hidden.
                    switch (Integer.parseInt(repairDetailsBean.getRepairInfo().getReportStatus())){
                        case 1:
                            tvRepairStatus.setText("已提交");
                            scoring_evaluation_icon_1.setClickable(false);
                            scoring_evaluation_icon_2.setClickable(false);
                            scoring_evaluation_icon_3.setClickable(false);
                            scoring_evaluation_icon_4.setClickable(false);
                            scoring_evaluation_icon_5.setClickable(false);
                            break;
                        case 2:
                            tvRepairStatus.setText("已指派");
                            scoring_evaluation_icon_1.setClickable(false);
                            scoring_evaluation_icon_2.setClickable(false);
                            scoring_evaluation_icon_3.setClickable(false);
                            scoring_evaluation_icon_4.setClickable(false);
                            scoring_evaluation_icon_5.setClickable(false);
                            break;
                        case 3:
                            tvRepairStatus.setText("维修工已确认");
                            scoring_evaluation_icon_1.setClickable(false);
                            scoring_evaluation_icon_2.setClickable(false);
                            scoring_evaluation_icon_3.setClickable(false);
                            scoring_evaluation_icon_4.setClickable(false);
                            scoring_evaluation_icon_5.setClickable(false);
                            break;
                        case 4:
                            tvRepairStatus.setText("维修工已到达");
                            scoring_evaluation_icon_1.setClickable(false);
                            scoring_evaluation_icon_2.setClickable(false);
                            scoring_evaluation_icon_3.setClickable(false);
                            scoring_evaluation_icon_4.setClickable(false);
                            scoring_evaluation_icon_5.setClickable(false);
                            break;
                        // Status 5 is the only state where rating is allowed: the stars accept
                        // taps and the submit text is shown and wired to onClick.
                        case 5:
                            tvRepairStatus.setText("已维修");
                            scoring_evaluation_icon_1.setClickable(true);
                            scoring_evaluation_icon_2.setClickable(true);
                            scoring_evaluation_icon_3.setClickable(true);
                            scoring_evaluation_icon_4.setClickable(true);
                            scoring_evaluation_icon_5.setClickable(true);
                            appTitleRightName.setVisibility(View.VISIBLE);
                            appTitleRightName.setText("提交");
                            appTitleRightName.setOnClickListener(WorksheetDetailsInterfaceActivity.this);
                            break;
                        // An already rated report keeps its stars read-only; the stored score is
                        // drawn below instead.
                        case 6:
                            tvRepairStatus.setText("已评价");
                            scoring_evaluation_icon_1.setClickable(false);
                            scoring_evaluation_icon_2.setClickable(false);
                            scoring_evaluation_icon_3.setClickable(false);
                            scoring_evaluation_icon_4.setClickable(false);
                            scoring_evaluation_icon_5.setClickable(false);
                            break;
                    }

                    // The repair type is split on single spaces with the parts shown in reverse,
                    // so "A B" puts "B" in tvRepairType1 and "A" in tvRepairType2; parts after the
                    // second are ignored, and a value with no space leaves both fields unchanged.
                    if(repairDetailsBean.getRepairInfo().getRepairType().contains(" ")){
                        String [] sourceStrArray = repairDetailsBean.getRepairInfo().getRepairType().split(" ");
                        tvRepairType1.setText(sourceStrArray[1]);
                        tvRepairType2.setText(sourceStrArray[0]);
                    }
                    tvReportremark.setText(repairDetailsBean.getRepairInfo().getReportRemark());
                    tvRepairName.setText(repairDetailsBean.getRepairInfo().getUsername());
                    // A stored score is only drawn when present and non-empty; a value of n from 1
                    // to 5 fills the first n stars and dims the rest, for example "3" fills icons
                    // 1 to 3 and dims 4 and 5, while other numbers leave the icons as they were.
                    if (repairDetailsBean.getRepairInfo().getRepairScore()!=null&&!repairDetailsBean.getRepairInfo().getRepairScore().equals("")){
                        switch (Integer.parseInt(repairDetailsBean.getRepairInfo().getRepairScore())){
                            case 1:
                                scoring_evaluation_icon_1.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_2.setImageResource(R.drawable.property_star_d);
                                scoring_evaluation_icon_3.setImageResource(R.drawable.property_star_d);
                                scoring_evaluation_icon_4.setImageResource(R.drawable.property_star_d);
                                scoring_evaluation_icon_5.setImageResource(R.drawable.property_star_d);
                                break;
                            case 2:
                                scoring_evaluation_icon_1.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_2.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_3.setImageResource(R.drawable.property_star_d);
                                scoring_evaluation_icon_4.setImageResource(R.drawable.property_star_d);
                                scoring_evaluation_icon_5.setImageResource(R.drawable.property_star_d);
                                break;
                            case 3:
                                scoring_evaluation_icon_1.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_2.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_3.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_4.setImageResource(R.drawable.property_star_d);
                                scoring_evaluation_icon_5.setImageResource(R.drawable.property_star_d);
                                break;
                            case 4:
                                scoring_evaluation_icon_1.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_2.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_3.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_4.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_5.setImageResource(R.drawable.property_star_d);
                                break;
                            case 5:
                                scoring_evaluation_icon_1.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_2.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_3.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_4.setImageResource(R.drawable.property_star);
                                scoring_evaluation_icon_5.setImageResource(R.drawable.property_star);
                                break;
                        }
                    }
                }

            }

            // Request errors are ignored, so the screen stays on its layout defaults with no
            // message to the user.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * 初始化当前页面里的控件
     */
    private void initView() {
        // Sets up the title bar and listeners that do not depend on the report data.
        worksheet_details_interface_activity.setBackgroundResource(R.color.springgreen);
        main_title_page_name.setVisibility(View.VISIBLE);
        app_customer_service.setVisibility(View.VISIBLE);
        // Tapping the title closes the screen, acting as the back control together with the
        // customer service icon.
        main_title_page_name.setOnClickListener(this);
        main_title_page_name.setText("报修详情");
        app_customer_service.setOnClickListener(this);
        // Registering a click listener also makes each star clickable, so until the details
        // response arrives and sets clickability by status, the stars can be tapped in any state.
        scoring_evaluation_icon_1.setOnClickListener(this);
        scoring_evaluation_icon_2.setOnClickListener(this);
        scoring_evaluation_icon_3.setOnClickListener(this);
        scoring_evaluation_icon_4.setOnClickListener(this);
        scoring_evaluation_icon_5.setOnClickListener(this);

    }

    /**
     * 所有控件的事件监听
     */
    @Override
    public void onClick(View v) {
        // All clicks from this screen arrive here and are dispatched by view id.
        switch (v.getId()) {
            // Each star case fills the stars up to the tapped one, dims the rest and records the
            // matching score; tapping icon 3 fills icons 1 to 3 and sets score to "3". A later tap
            // overwrites the earlier choice.
            case R.id.scoring_evaluation_icon_1:
                scoring_evaluation_icon_1.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_2.setImageResource(R.drawable.property_star_d);
                scoring_evaluation_icon_3.setImageResource(R.drawable.property_star_d);
                scoring_evaluation_icon_4.setImageResource(R.drawable.property_star_d);
                scoring_evaluation_icon_5.setImageResource(R.drawable.property_star_d);
                score = "1";
                break;
            case R.id.scoring_evaluation_icon_2:
                scoring_evaluation_icon_1.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_2.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_3.setImageResource(R.drawable.property_star_d);
                scoring_evaluation_icon_4.setImageResource(R.drawable.property_star_d);
                scoring_evaluation_icon_5.setImageResource(R.drawable.property_star_d);
                score = "2";
                break;
            case R.id.scoring_evaluation_icon_3:
                scoring_evaluation_icon_1.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_2.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_3.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_4.setImageResource(R.drawable.property_star_d);
                scoring_evaluation_icon_5.setImageResource(R.drawable.property_star_d);
                score = "3";
                break;
            case R.id.scoring_evaluation_icon_4:
                scoring_evaluation_icon_1.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_2.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_3.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_4.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_5.setImageResource(R.drawable.property_star_d);
                score = "4";
                break;
            case R.id.scoring_evaluation_icon_5:
                scoring_evaluation_icon_1.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_2.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_3.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_4.setImageResource(R.drawable.property_star);
                scoring_evaluation_icon_5.setImageResource(R.drawable.property_star);
                score = "5";
                break;
            // Both the title and the customer service icon simply close the activity.
            case R.id.main_title_page_name:
            case R.id.app_customer_service:
                finish();
                break;
            // Reached only when the submit text got this listener, which happens in status 5.
            case R.id.app_title_right_name:
                PostHelper postHelper = new PostHelper();
                // Posts the current score for this repair; if no star was tapped, score is still
                // "" and is sent as such.
                postHelper.saveScore(this, repairId, score, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // On success the user sees a confirmation and the screen closes, so the
                        // details are not reloaded here.
                        Toast.makeText(WorksheetDetailsInterfaceActivity.this,"评价成功",Toast.LENGTH_SHORT).show();
                        WorksheetDetailsInterfaceActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // On failure only a message is shown and the screen stays open, so the
                        // user can adjust the rating and submit again.
                        Toast.makeText(WorksheetDetailsInterfaceActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

}

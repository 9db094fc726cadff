/*
 * Lets the user write feedback, pick the company it is addressed to, submit it, or open the list
 * of past feedback. Tapping the selector row or its icon builds a fresh dialog whose ArrayAdapter
 * shows itemList. The same tap reloads the company list from PersonHelper into itemList and list
 * in matching order, and picking a row copies that entry's companyId and name. Submitting posts
 * userId, companyId and the typed text through PostHelper and closes the screen on success.
 * companyId is set only by a pick in the dialog.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.R;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.CompanyListBean;
import com.daldevex.ztx.fragment.MainDialog;
import com.daldevex.ztx.request.PersonHelper;
import com.daldevex.ztx.request.PostHelper;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.app_text_key)
    ImageView appTextKey;
    @InjectView(R.id.main_title_page_name)
    TextView mainTitlePageName;
    @InjectView(R.id.app_title_right_name)
    TextView appTitleRightName;
    @InjectView(R.id.tv_feed_pack)
    TextView tvFeedPack;
    @InjectView(R.id.iv_select_feedback)
    ImageView ivSelectFeedback;
    @InjectView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @InjectView(R.id.btn_feedback_ensure)
    Button btnFeedbackEnsure;
    @InjectView(R.id.select_bank_card)
    RelativeLayout selectBankCard;
    private String userId;
    private ArrayAdapter<String> myAdapter;
    private MainDialog dialog;
    /**
     * Company names shown in the dialog; each index matches the same index in list.
     */
    private List<String> itemList = new ArrayList<>();
    /**
     * Full company entries, kept so a tapped position can give back its companyId.
     */
    private List<CompanyListBean.DataBean>list=new ArrayList<>();
    private String companyId;
    private CompanyListBean companyListBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        userId=((MyApplication)getApplication()).getCurrentUserId();
        ButterKnife.inject(this);
        initView();
    }

    /**
     * Both lists are cleared before the request, so reopening the dialog does not duplicate rows.
     */
    private void initDialogData() {
        itemList.clear();
        // 与itemList保持相同的下标
        list.clear();
        PersonHelper.getInstance().CompanyList(new HttpLoader.HttpListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, IResponse response) {
                companyListBean= (CompanyListBean) response;
                // list receives the entries in response order, and the loop below adds their names
                // in that same order, keeping index i aligned in both lists.
                list.addAll(companyListBean.getData());
                for(int i=0;i<companyListBean.getData().size();i++){
                    itemList.add(companyListBean.getData().get(i).getCompanyName());
                }
                // Refreshes the adapter most recently built by showCompanyDialog, which assigns
                // myAdapter before it calls this method.
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });

    }
    private void initView() {

        appTextKey.setVisibility(View.VISIBLE);
        appTextKey.setOnClickListener(this);

        mainTitlePageName.setVisibility(View.VISIBLE);
        mainTitlePageName.setText("意见反馈");
        mainTitlePageName.setOnClickListener(this);

        appTitleRightName.setVisibility(View.VISIBLE);
        appTitleRightName.setText("历史反馈");
        appTitleRightName.setOnClickListener(this);
        btnFeedbackEnsure.setOnClickListener(this);

        ivSelectFeedback.setOnClickListener(this);

        selectBankCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The row and its icon both open the picker.
            case R.id.select_bank_card:
            case R.id.iv_select_feedback:
                showCompanyDialog();
                break;
            case R.id.btn_feedback_ensure:
                saveFeedBack();
                break;
            case R.id.app_text_key:
            // Both the back icon and the title close the screen.
            case R.id.main_title_page_name:
               finish();
                break;
            case R.id.app_title_right_name:
               Intent intent =new Intent();
                intent.setClass(CustomerServiceActivity.this,FeedBackListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The text is read when the button is pressed. On failure nothing happens, and the screen
     * stays open with the text kept.
     */
    private void saveFeedBack() {
        PostHelper posthelper=new PostHelper();
        posthelper.SaveFeedBack(CustomerServiceActivity.this,userId,companyId,etFeedbackContent.getText().toString(),new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Toast.makeText(CustomerServiceActivity.this,"意见反馈提交成功",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    private void showCompanyDialog() {
        // A new dialog and view are built on every tap; the previous dialog object is replaced in
        // the field.
        View view = LayoutInflater.from(this).inflate(R.layout.feedback_dialog, null);
        dialog = new MainDialog(this, 0, 0, view, R.style.dialog);
        ListView feedBackList = (ListView) dialog.findViewById(R.id.feedback_object_list);
        // The adapter wraps itemList itself, so rows added by initDialogData appear once it calls
        // notifyDataSetChanged.
        myAdapter = new ArrayAdapter<String>(this, R.layout.list_item, itemList);
        feedBackList.setAdapter(myAdapter);
        // Runs after the adapter is set: the dialog opens with an empty list and fills when the
        // response arrives.
        initDialogData();

        dialog.show();
        feedBackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position also indexes list, because both lists were filled in the same order.
                companyId=list.get(position).getCompanyId();
                tvFeedPack.setText(list.get(position).getCompanyName());
                dialog.dismiss();
            }
        });
    }
}

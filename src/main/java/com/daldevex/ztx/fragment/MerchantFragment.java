/*
 * Shows the merchant home tab: shortcut panels that open other activities, a banner for a stored
 * push notice, and a paged message list fetched over Volley. onCreateView binds views, builds the
 * request queue and wires listeners. The first fetch waits until the view is both created and
 * visible, and either setUserVisibleHint or onActivityCreated can complete that. initData asks for
 * page number page and appends the reply to list. Pull-to-refresh starts over from page 0, while
 * load-more asks for the next page. The notice text lives in the JPush preference, which onResume
 * reads and which cancelling the notice dialog empties.
 */
package com.daldevex.ztx.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daldevex.ztx.activity.CorporateHousekeeperActivity;
import com.daldevex.ztx.activity.EmployeeMailActivity;
import com.daldevex.ztx.activity.InformationDetailsActivity;
import com.daldevex.ztx.activity.LadderControlActivity;
import com.daldevex.ztx.activity.MercOrdDetaInfaceActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.OrderProcessingCenterActivity;
import com.daldevex.ztx.activity.ParkingActivity;
import com.daldevex.ztx.activity.PayCodeActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.activity.RechargeActivity;
import com.daldevex.ztx.adapter.MerchantAdapter;
import com.daldevex.ztx.bean.HomeRequestBean;
import com.daldevex.ztx.constant.Constants;
import com.daldevex.ztx.request.UtilsRequest;
import com.daldevex.ztx.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.mirevo.net.HttpParams;

public class MerchantFragment extends Fragment implements View.OnClickListener,MerchantAdapter.Callback {
	private RequestQueue queue;
	/**
	 * newInstance hands back this same object on every call after the first, so list and page
	 * carry over when a caller reuses it.
	 */
	private static MerchantFragment instance = null;
    @InjectView(R.id.pay_two_dimensional_code)LinearLayout pay_two_dimensional_code;
    @InjectView(R.id.push_message)LinearLayout push_message;
    @InjectView(R.id.button_recharge)LinearLayout button_recharge;
    @InjectView(R.id.urgent_notice)LinearLayout urgent_notice;
    @InjectView(R.id.elevator_control)LinearLayout elevator_control;
    @InjectView(R.id.main_activity_title_name_1)TextView main_activity_title_name_1;
    @InjectView(R.id.main_activity_title_name_2)TextView main_activity_title_name_2;
    @InjectView(R.id.main_personal_list) SwipeRefreshView main_personal_list;
    @InjectView(R.id.main_list_view) ListView main_list_view;
	@InjectView(R.id.urgent_notice_text) TextView urgent_notice_text;
	@InjectView(R.id.merchant_function_area_1) LinearLayout merchant_function_area_1;
	@InjectView(R.id.merchant_function_area_2) LinearLayout merchant_function_area_2;
	@InjectView(R.id.merchant_function_area_3) LinearLayout merchant_function_area_3;
	@InjectView(R.id.merchant_function_area_4) LinearLayout merchant_function_area_4;
	@InjectView(R.id.merchant_function_area_5) LinearLayout merchant_function_area_5;
	private String userId;
	private final String TAG = "MerchantFragment";
	public Intent intent;
	/**
	 * Number of the next page to request. It starts at 0, rises by one after each non-empty reply,
	 * and returns to 0 on refresh or lazy load.
	 */
	private int page = 0;
	/**
	 * Handed to MerchantAdapter. Each change made in a reply or a refresh is followed by
	 * notifyDataSetChanged.
	 */
	private List<HomeRequestBean.Content> list = new ArrayList<>();
	private MerchantAdapter mAdapter;
	private HomeRequestBean homeRequestBean;
    /**
     * lazyLoad fetches only when isUIVisible and isCreateView are both true. It then clears both,
     * so a later visibility change fetches again only after a new onCreateView.
     */
    private boolean isUIVisible;
	private boolean isCreateView = false;
	private boolean isLoadData = false;
	public static MerchantFragment newInstance() {
		if (instance == null) {
			instance = new MerchantFragment();
		}
		return instance;
	}
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// view代表某一个布局界面

		View rootView = inflater.inflate(R.layout.activity_merchant_fragment,
				container, false);
		// Fields must be bound here before initView, initListView and setListener use them.
		ButterKnife.inject(this,rootView);
		// Drops messages kept from an earlier view of this reused instance before the new adapter
		// is built.
		list.clear();
		queue = Volley.newRequestQueue(getActivity());
		userId = ((MyApplication) getActivity().getApplication()).getCurrentUserId();
        initView();
		initListView();
		setListener();
		isCreateView = true;
		return rootView;
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			isUIVisible = true;
			lazyLoad();
		} else {
			isUIVisible = false;
		}
	}
	/**
	 * 创建一个懒加载的方法
	 */
	private void lazyLoad() {
		// Example: if the page becomes visible before its view exists, isCreateView is still false
		// and nothing loads here. Loading waits until onCreateView sets the flag and
		// onActivityCreated calls this method again.
		if (isUIVisible && isCreateView ) {
			page = 0;
			initData();
			isCreateView = false;
			isUIVisible = false;
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//如果setUserVisibleHint()在rootView创建前调用时，那么
		//就等到rootView创建完后才回调onActivityCreated(Bundle savedInstanceState)
		//如果在rootView创建前就回调setUserVisibleHint()方法，那么此时调用懒加载，会报null异常
		if (getUserVisibleHint()) {
			lazyLoad();
		}
	}
	private void initData() {
		// The banner is hidden for each fetch, and onResume decides its visibility again on the
		// next resume.
		urgent_notice.setVisibility(View.GONE);
		HttpParams httpParams = new HttpParams();
		httpParams.put("userId", userId)
				.put("page", page + "")
				.put("pageSize", "10");
		// page is read while the URL is built, so each reply belongs to the page value at that
		// moment.
		UtilsRequest<HomeRequestBean> request = new UtilsRequest<>(
				HomeRequestBean.class, Constants.LOGIN_URL + "/userRest/message?userId=" + userId + "&&" + "page=" + page + "&&" + "pageSize=10",
				new Response.Listener<HomeRequestBean>() {

					@Override
					public void onResponse(HomeRequestBean response) {
						// A page that has left its screen shows nothing of a late reply.
						if (!isAdded()) {
							return;
						}
						// The load-more footer stays until this reply, so the same page is not asked for
						// twice.
						main_personal_list.setLoading(false);
						// Only a result of "0" changes the list; any other result just ends the
						// loading state.
						if (response.getResult().equals("0")) {
							// A missing or empty content list leaves page unchanged, so the next
							// load-more asks for the same page again.
							if (response.getMessage().getContent()==null || response.getMessage().getContent().size()==0) {
								Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
							}else {
								Log.i("======", response.getMessage().getContent().size() + "");
								list.addAll(response.getMessage().getContent());
								Log.i("=======list", list.size() + "");
								mAdapter.notifyDataSetChanged();
								// Example: a first reply of 10 items gives list 10 rows and sets
								// page to 1, so the next load-more requests page=1.
								page++;
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// A failure keeps page as it was, so the next attempt repeats the same
						// page.
						main_personal_list.setLoading(false);
					}
				});

		queue.add(request);
	}
	private void setListener() {
		main_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The position indexes list directly. Type "1" passes msgDetail as url, type "2"
				// passes objId as orderId, and any other type opens CorporateHousekeeperActivity
				// with objId as repairId.
				if (list.get(i).getMsgType().equals("1")){
					Intent intent = new Intent();
					intent.setClass(getActivity(), InformationDetailsActivity.class);
					intent.putExtra("url",list.get(i).getMsgDetail());
					startActivity(intent);
				} else if (list.get(i).getMsgType().equals("2")){
					Intent intent = new Intent();
					intent.setClass(getActivity(), MercOrdDetaInfaceActivity.class);
					intent.putExtra("orderId",list.get(i).getObjId());
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(getActivity(), CorporateHousekeeperActivity.class);
					intent.putExtra("repairId",list.get(i).getObjId());
					startActivity(intent);
				}
			}
		});
	}
	private void setAdapter() {
	}
	private void initListView() {
		mAdapter = new MerchantAdapter(list,this);
		main_list_view.setAdapter(mAdapter);
		urgent_notice.setVisibility(View.GONE);
		main_personal_list.setProgressBackgroundColorSchemeResource(android.R.color.white);
		main_personal_list.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary,R.color.colorPrimaryDark);
		main_personal_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

				// After 1200 ms the list restarts from page 0 and is emptied before the new
				// request, so rows from old pages do not stay. The spinner stops as soon as the
				// request is queued, not when it answers.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						page = 0;
						list.clear();
						mAdapter.notifyDataSetChanged();
						initData();
						main_personal_list.setRefreshing(false);
					}
				}, 1200);
			}
		});
		main_personal_list.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
			@Override
			public void onLoad() {
				// Load-more uses the current page, which the last non-empty reply already
				// advanced.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						//去加载更多
						initData();
					}
				}, 1200);

			}
		});
	}
	private void initView() {
		main_activity_title_name_2.setVisibility(View.GONE);
		main_activity_title_name_1.setText(R.string.app_page_0);
		// All ten views report to onClick. Areas 4 and 5 have no case there, so clicking them does
		// nothing.
		merchant_function_area_1.setOnClickListener(this);
		merchant_function_area_2.setOnClickListener(this);
		merchant_function_area_3.setOnClickListener(this);
		merchant_function_area_4.setOnClickListener(this);
		merchant_function_area_5.setOnClickListener(this);
		pay_two_dimensional_code.setOnClickListener(this);
		push_message.setOnClickListener(this);
		elevator_control.setOnClickListener(this);
		button_recharge.setOnClickListener(this);
		urgent_notice.setOnClickListener(this);
	}
	@Override
	public void onResume() {
		super.onResume();
        // An empty JPush value hides the banner. Otherwise the stored text is shown on every
        // resume until the notice dialog is cancelled.
        if (PreferencesUtil.getString("JPush","").isEmpty()){
			urgent_notice.setVisibility(View.GONE);
            Log.e(TAG,"!!!!!!!!!!!!!!!!!!!!!!");
        }else {
			urgent_notice.setVisibility(View.VISIBLE);
			urgent_notice_text.setText(PreferencesUtil.getString("JPush",""));
            Log.e(TAG,PreferencesUtil.getString("JPush",""));
        }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.merchant_function_area_1:
				// Each case stores its intent in the public field intent before starting it.
				intent = new Intent(getContext(), OrderProcessingCenterActivity.class);
				startActivity(intent);
				break;
			case R.id.merchant_function_area_2:
				intent = new Intent(getContext(), CorporateHousekeeperActivity.class);
				startActivity(intent);
				break;
			case R.id.merchant_function_area_3:
				intent = new Intent(getContext(), EmployeeMailActivity.class);
				startActivity(intent);
				break;
			case R.id.urgent_notice:
				showUrgentNoticeDialog();
				break;
			case R.id.elevator_control:
				intent = new Intent(getContext(), LadderControlActivity.class);
				startActivity(intent);
				break;
			case R.id.pay_two_dimensional_code:
				intent = new Intent(getContext(), PayCodeActivity.class);
				startActivity(intent);
				break;
			case R.id.push_message:
				intent = new Intent(getContext(), ParkingActivity.class);
				startActivity(intent);
				break;
			case R.id.button_recharge:
				intent = new Intent(getContext(), RechargeActivity.class);
				startActivity(intent);
				break;
		}
	}
	private void showUrgentNoticeDialog() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.main_mess_dialog,null);
		final MainDialog noticeDialog = new MainDialog(getContext(), 0, 0, view, R.style.dialog);
		final TextView  push_urgent_notice = (TextView) noticeDialog.findViewById(R.id.push_urgent_notice);
		push_urgent_notice.setText(PreferencesUtil.getString("JPush",""));
		// Only cancelling clears the notice: the banner is hidden and JPush is set to empty, so
		// later resumes keep it hidden.
		noticeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				noticeDialog.dismiss();
				urgent_notice.setVisibility(View.GONE);
				PreferencesUtil.commitString("JPush","");
			}
		});
		noticeDialog.show();
	}
	@Override
	public void click(View v) {

	}
}

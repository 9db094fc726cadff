/*
 * Shows the ordering tab: a grid of shops loaded from the shop list endpoint, and a title label
 * that opens TakeawayDetailsActivity. onCreateView binds views, builds the Volley queue, sets up
 * the title and grid, then marks the view as created. The fetch runs only when that mark and
 * visibility meet in lazyLoad, reached from setUserVisibleHint or onActivityCreated. A reply turns
 * each shop into a Businessistings row in mList for the grid. The whole reply is kept so that a
 * tapped cell can pass that shop's details to MerchantListingsActivity.
 */
package com.daldevex.ztx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daldevex.ztx.activity.MerchantListingsActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.activity.TakeawayDetailsActivity;
import com.daldevex.ztx.bean.ShopRequestBean;
import com.daldevex.ztx.constant.Constants;
import com.daldevex.ztx.data.Businessistings;
import com.daldevex.ztx.request.UtilsRequest;

import java.util.ArrayList;
import java.util.List;

public class OrderingFragment extends Fragment implements View.OnClickListener {

	@InjectView(R.id.multifunctional_title)
	TextView multifunctional_title;
	@InjectView(R.id.app_title_right_name)
	TextView app_title_right_name;

	@InjectView(R.id.service_store_list)
	GridView service_store_list;
	private GridViewSim shopAdapter;
	private ShopRequestBean shopRequestBean;
    private boolean isUIVisible;
	private RequestQueue queue;
	private final String TAG = "OrderingFragment";
	/**
	 * newInstance returns this one object on every call after the first.
	 */
	private static OrderingFragment instance = null;
	private List<Businessistings> mList = new ArrayList<>();
	private Businessistings businessistings;
	private final int ITEM_One = 0, ITEM_Two = 1, ITEM_Three = 2,
			ITEM_Four = 3, ITEM_Five = 4;

	public static OrderingFragment newInstance() {
		if (instance == null) {
			instance = new OrderingFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// view代表某一个布局界面

		View rootView = inflater.inflate(R.layout.activity_tab_ordering,
				container, false);
		ButterKnife.inject(this,rootView);
		queue = Volley.newRequestQueue(getActivity());
		inittitle();
		initView();
		// Enables lazyLoad. After a fetch, lazyLoad clears this flag, so shops load again only for
		// a new view or after a failed request.
		isCreateView = true;
		return rootView;
	}

	private void inittitle() {
		app_title_right_name.setOnClickListener(this);
        multifunctional_title.setVisibility(View.VISIBLE);
		multifunctional_title.setText(R.string.app_page_1);
		app_title_right_name.setVisibility(View.VISIBLE);
		app_title_right_name.setText("我的订单");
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

	private boolean isCreateView = false;
	private boolean isLoadData = false;
    /**
     * 创建一个懒加载的方法
     */
    private void lazyLoad() {
        // There is no page to reset here, because each fetch replaces the whole shop list.
        if (isUIVisible && isCreateView ) {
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
		// mList is cleared when the request is built, but the grid is not notified until the reply
		// arrives.
		mList.clear();
		UtilsRequest<ShopRequestBean> request = new UtilsRequest<>(
				ShopRequestBean.class, Constants.LOGIN_URL + "/shopRest/shopList",
				new Response.Listener<ShopRequestBean>() {

					@Override
					public void onResponse(ShopRequestBean response) {

						shopRequestBean = response;
						Log.e(TAG, shopRequestBean.getShop().toString());
						// Each shop becomes one Businessistings row holding its description, name,
						// id and image, in reply order. Position i in mList therefore matches shop
						// i of shopRequestBean.
						for (int i = 0; i < shopRequestBean.getShop().size(); i++) {

							businessistings = new Businessistings(
									shopRequestBean.getShop().get(i)
											.getCompanyDesc(), shopRequestBean
											.getShop().get(i).getCompanyName(),
											shopRequestBean.getShop().get(i).getId(), shopRequestBean.getShop().get(i).getCompanyImg());
							mList.add(businessistings);
						}
						shopAdapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// The shops are asked for again the next time this page is shown.
						isCreateView = true;
					}
				});
		queue.add(request);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Redraws the grid from mList each time the fragment resumes.
		shopAdapter.notifyDataSetChanged();
	}
	private void initView() {
		// 设置店铺列表
		shopAdapter = new GridViewSim(mList);
		service_store_list.setAdapter(shopAdapter);
		service_store_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
							View view, int i, long l) {
						Intent intent = new Intent(getActivity(),
								MerchantListingsActivity.class);
						// The extras are read from the stored reply rather than mList, which works
						// because the reply handler builds mList in the same order and length.
						intent.putExtra("shopId", shopRequestBean.getShop().get(i).getId());
						intent.putExtra("shopim", shopRequestBean.getShop().get(i).getCompanyImg());
						intent.putExtra("shopname", shopRequestBean.getShop().get(i).getCompanyName());
						intent.putExtra("shopdesc", shopRequestBean.getShop().get(i).getCompanyDesc());
						startActivity(intent);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The right-hand title label set in inittitle is the only view wired to this listener.
		case R.id.app_title_right_name:
			Intent intent = new Intent(getContext(),
					TakeawayDetailsActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}

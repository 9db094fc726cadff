/*
 * Runs the takeaway checkout screen. It lists the dishes picked in PopupDishAdapter.dishList,
 * shows the order price stored under "commodity_price", loads the user's red-packet and account
 * balances, and reloads the saved delivery address on every resume. A coupon amount typed into the
 * input box recomputes the price that is shown and stored under "commodity_Ticket". Tapping pay
 * checks the balance and opens the password screen for a result; only that result triggers
 * intiPost, which sends the order. The steps share state mostly through PreferencesUtil keys,
 * which onDestroy clears when the screen ends.
 */
package com.daldevex.ztx.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.daldevex.ztx.R;
import com.daldevex.ztx.adapter.MerInfoForOrderSubAdapter;
import com.daldevex.ztx.adapter.PopupDishAdapter;
import com.daldevex.ztx.base.BaseActivity;
import com.daldevex.ztx.bean.UserMoney;
import com.daldevex.ztx.data.AddressShopData;
import com.daldevex.ztx.data.SelectGoodsInfoData;
import com.daldevex.ztx.request.HomeRequestHelper;
import com.daldevex.ztx.request.PostHelper;
import com.daldevex.ztx.util.CacheActivity;
import com.daldevex.ztx.util.PreferencesUtil;
import com.daldevex.ztx.wiget.MerchantOrderDetailsListCustom;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

//外卖提交订单
public class CommoditySettlementActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = "CommoditySettlementActivity";
	/**
	 * The view injector class assigns these fields directly, so they cannot be private, and they
	 * stay null until ButterKnife.inject runs in onCreate.
	 */
	@InjectView(R.id.activity_commodity_settlement_10)
	LinearLayout activity_commodity_settlement_10;//地址布局
	@InjectView(R.id.activity_commodity_settlement_1)
	RelativeLayout activity_commodity_settlement_1;////新建地址布局
	@InjectView(R.id.activity_commodity_settlement_5)
	MerchantOrderDetailsListCustom activity_commodity_settlement_5;// 点餐提交订单商品信息
	@InjectView(R.id.electronic_coupon_amount_1)
	TextView electronic_coupon_amount_1;// 红包余额
	@InjectView(R.id.electronic_coupon_amount_2)
	TextView electronic_coupon_amount_2;// 余额
	@InjectView(R.id.app_text_key)
	ImageView app_text_key;// 返回按钮
	@InjectView(R.id.multifunctional_title)
	TextView multifunctional_title;//顶部标题
	@InjectView(R.id.electronic_coupon_input_box)
	EditText electronic_coupon_input_box;// 红包输入框
	@InjectView(R.id.activity_commodity_settlement_9)
	RelativeLayout activity_commodity_settlement_9;///立即支付布局
	@InjectView(R.id.activity_commodity_settlement_9_text)
	TextView activity_commodity_settlement_9_text;//立即支付
	@InjectView(R.id.activity_commodity_settlement_8_text)
	TextView activity_commodity_settlement_8_text;//支付方式	
	@InjectView(R.id.total_amount_of_order_submitted)
	TextView total_amount_of_order_submitted;//订单金额(总金额)
	@InjectView(R.id.with_a_favourable_amount)
	TextView with_a_favourable_amount;//优惠金额
	@InjectView(R.id.payment_amount)
	TextView payment_amount;//付款金额
	@InjectView(R.id.takeaway_name_text)//姓名
	TextView takeaway_name_text;
	@InjectView(R.id.takeaway_phone_number_text)//电话
	TextView takeaway_phone_number_text;
	@InjectView(R.id.takeaway_ban_text_1)//层
	TextView takeaway_ban_text_1;
	@InjectView(R.id.takeaway_ban_text)//栋
	TextView takeaway_ban_text;
	@InjectView(R.id.takeaway_ban_text_2)//号
	TextView takeaway_ban_text_2;
	/**
	 * Filled once in initView; intiPost reads it for the posted items and the shop id.
	 */
	private List<SelectGoodsInfoData> selectGInfoDataList = new ArrayList<>();
	private MerInfoForOrderSubAdapter merInfoForOrderSubAdapter;
	SelectGoodsInfoData selectGInfoData;
	private UserMoney userMoney;
	private PostHelper postHelper;
	private AddressShopData addressShopData;
    /**
     * Holds the after-coupon price in the coupon watcher, and the amount due when pay is tapped.
     */
    double moeyTicket;
	/**
	 * Null until the coupon watcher or the no-coupon branch of intiPost assigns it.
	 */
	Double uploadCouponAmount;
	final int REQUEST_CODE = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_settlement);
		// Must follow setContentView, because the views are looked up in the content view, and
		// must precede initView, which uses the bound fields.
		ButterKnife.inject(this);
		// The contains check keeps the activity registered only once in the shared activity list.
		if (!CacheActivity.activityList.contains(this)) {
			CacheActivity.addActivity(this);
		}
		initView();// 子控件初始化；
		initData();
	}
	
	/**
	 * 获取红包信息
	 */
	private void initData() {
		// Fetches the balances for the current user; onResume calls this again, so the labels
		// refresh whenever the screen comes back.
		HomeRequestHelper.getInstance().HomeUsergetMoney(((MyApplication) getApplication()).getCurrentUserId(), new HttpLoader.HttpListener() {
			@Override
			public void onGetResponseSuccess(int requestCode, IResponse response) {
				userMoney = (UserMoney) response;
				// Only result "0" updates anything; other results, and the empty error callback,
				// leave the labels and stored values as they were.
				if (userMoney.getResult().equals("0")) {
					electronic_coupon_amount_1.setText(userMoney.getData().getMoneyTicket());
					electronic_coupon_amount_2.setText(userMoney.getData().getMoney());
					PreferencesUtil.commitString("MoneyTicket", userMoney.getData().getMoneyTicket());// 可使用红包
					PreferencesUtil.commitString("Money", userMoney.getData().getMoney());// 余额
					// Both values must parse as numbers. "Money" was just stored, but
					// "commodity_price" must already hold a number, since Double.valueOf throws on
					// the empty default. For example, a price of 30 against a balance of 20 sets
					// the warning.
					if ((Double.valueOf(PreferencesUtil.getString("commodity_price", "")) > Double.valueOf(PreferencesUtil.getString("Money", "")))) {
						activity_commodity_settlement_9_text.setText("余额不足，请充值！");
					}
				}
			}
			@Override
			public void onGetResponseError(int requestCode, VolleyError error) {
			}
		});
	}
	//重新回到页面  需要重新初始化
	@Override
	protected void onResume() {
		super.onResume();
		  initData();
		    // Starts with the address layout shown; the check below then picks between it and the
		    // new-address layout.
		    activity_commodity_settlement_10.setVisibility(View.VISIBLE);
			activity_commodity_settlement_1.setVisibility(View.GONE);
			  SharedPreferences share = getSharedPreferences("addressDataBean", MODE_PRIVATE);
			    String addressString = share.getString("addressDataBean", "");
			    // The address is stored as a Base64 string of a serialized AddressShopData, and an
			    // empty string means none is saved.
			    if (addressString.equals("")) {
	    	    activity_commodity_settlement_10.setVisibility(View.GONE);
			    activity_commodity_settlement_1.setVisibility(View.VISIBLE);
				}else {
				activity_commodity_settlement_1.setVisibility(View.GONE);
				activity_commodity_settlement_10.setVisibility(View.VISIBLE);
					// 再次组装回去
					byte[] addressBytes = Base64.decode(addressString, Base64.DEFAULT);
					ByteArrayInputStream bais = new ByteArrayInputStream(addressBytes);
					try {
						ObjectInputStream ois = new ObjectInputStream(bais);
						// readObject rebuilds the address; its id is stored under
						// "TakeawayAddressManagementId" because intiPost sends it as the delivery
						// address.
						addressShopData = (AddressShopData) ois.readObject();
						PreferencesUtil.commitString("TakeawayAddressManagementId", "" + addressShopData.getId());
						takeaway_ban_text.setText(addressShopData.getBuilding());
						// Each space in the floor becomes 栋, so "3 5" shows as "3栋5".
						takeaway_ban_text_1.setText(addressShopData.getFloor().replace(" ", "栋"));
						takeaway_ban_text_2.setText(addressShopData.getRoomNum());
						takeaway_name_text.setText(addressShopData.getUsername());
						takeaway_phone_number_text.setText(addressShopData.getPhoneNum());
					} catch (Exception e) {
						e.printStackTrace();
					}
			    }
		 
		    // This decode runs whether or not an address was found. With an empty string there are
		    // no bytes, so the ObjectInputStream constructor fails on the missing stream header
		    // and the catch below handles it.
		    byte[] addressBytes = Base64.decode(addressString, Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(addressBytes);
			try {
				ObjectInputStream ois = new ObjectInputStream(bais);
				addressShopData = (AddressShopData) ois.readObject();
				PreferencesUtil.commitString("TakeawayAddressManagementId", "" + addressShopData.getId());
				takeaway_ban_text.setText(addressShopData.getBuilding());
				takeaway_ban_text_1.setText(addressShopData.getFloor().replace(" ", "栋"));
				takeaway_ban_text_2.setText(addressShopData.getRoomNum());
				takeaway_name_text.setText(addressShopData.getUsername());
				takeaway_phone_number_text.setText(addressShopData.getPhoneNum());
			} catch (Exception e) {
				e.printStackTrace();
			}
		// Set on each resume; the new-address layout's listener is set once, in initView.
		activity_commodity_settlement_10.setOnClickListener(this);
	}

	/**
	 * 子控件初始化
	 */
	private void initView() {
		activity_commodity_settlement_9.setOnClickListener(this);// 立即支付
		// The cursor stays hidden until the box is tapped, when the listener below shows it.
		electronic_coupon_input_box.setCursorVisible(false);// 电子券输入框光标隐藏
		total_amount_of_order_submitted.setText(PreferencesUtil.getString("commodity_price", null));// 订单金额(总金额)
		payment_amount.setText(PreferencesUtil.getString("commodity_price", null));// 付款金额

		activity_commodity_settlement_1.setOnClickListener(this);
		multifunctional_title.setVisibility(View.VISIBLE);
		multifunctional_title.setText("提交订单");
		app_text_key.setVisibility(View.VISIBLE);
		app_text_key.setOnClickListener(this);
		electronic_coupon_input_box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				electronic_coupon_input_box.setCursorVisible(true);
			}
		});
		
		// 商品详细信息
		for (int i = 0; i < PopupDishAdapter.dishList.size(); i++) {
			// The quantity ordered is the dish amount minus the remaining amount, and the subtotal
			// is that quantity times the parsed price. For example, amount 5, remain 2 and price
			// "12.5" give "3" and "37.5". getGoodPrice must parse as a double.
			selectGInfoData = new SelectGoodsInfoData(PopupDishAdapter.dishList.get(i).getShopId(), PopupDishAdapter.dishList.get(i).getGoodName(),
					"" + (PopupDishAdapter.dishList.get(i).getDishAmount() - PopupDishAdapter.dishList.get(i).getDishRemain()) * Double.valueOf(PopupDishAdapter.dishList.get(i).getGoodPrice()),
					"" + (PopupDishAdapter.dishList.get(i).getDishAmount() - PopupDishAdapter.dishList.get(i).getDishRemain()), PopupDishAdapter.dishList.get(i).getId());
			selectGInfoDataList.add(selectGInfoData);
		}
		merInfoForOrderSubAdapter = new MerInfoForOrderSubAdapter(this, selectGInfoDataList);
		activity_commodity_settlement_5.setAdapter(merInfoForOrderSubAdapter);
		

		// Checked once, when initView runs, against whatever "MoneyTicket" already holds. A value
		// that initData stores later does not add or remove the watcher, and with no watcher
		// intiPost falls back to no coupon.
		if (!PreferencesUtil.getString("MoneyTicket", "").equals("0")) {
			// 红包输入框输入优惠红包
			electronic_coupon_input_box.addTextChangedListener(new TextWatcher() {
				// 输入框改变之前的回调
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}
				// 输入框改变时的回调
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}
				// 输入框改变后的回调，根据输入的红包金额重新计算订单金额和付款金额
				@Override
				public void afterTextChanged(Editable s) {
					// An empty box restores the full price and zero coupon.
					if (!s.toString().trim().isEmpty()) {
						// 判断可使用红包是否大于输入的优惠红包
						// A red-packet balance that has not come yet counts as none.
						if (Double.valueOf(PreferencesUtil.getString("MoneyTicket", "0")) >
						Double.valueOf(electronic_coupon_input_box.getText().toString().trim())) {
							// Reached only when the typed amount is strictly below the red-packet
							// balance, so a balance of 10 rejects 10 and accepts 9.
							with_a_favourable_amount.setText(electronic_coupon_input_box.getText().toString().trim());
							// The typed amount must be a whole number here, since Integer.valueOf
							// throws on "5.5". With price "30" and input "5", the result is 25.0,
							// shown as "25.0".
							moeyTicket = Double.valueOf(PreferencesUtil.getString("commodity_price", null)) - Integer.valueOf(electronic_coupon_input_box.getText().toString().trim());
							// Stored because intiPost sends this after-coupon amount.
							PreferencesUtil.commitString("commodity_Ticket", "" + moeyTicket);
							total_amount_of_order_submitted.setText("" + moeyTicket);
							payment_amount.setText("" + moeyTicket);
							// Kept as the coupon total for the post; intiPost sends only its
							// integer part.
							uploadCouponAmount = Double.valueOf(electronic_coupon_input_box.getText().toString().trim());
						} else {
							// A rejected amount restores the full price everywhere, including
							// "commodity_Ticket", and sets a zero coupon.
							Toast.makeText(CommoditySettlementActivity.this, "优惠劵不足", Toast.LENGTH_SHORT).show();
							with_a_favourable_amount.setText("");// 优惠金额
							total_amount_of_order_submitted.setText(PreferencesUtil.getString("commodity_price", null));// 订单金额(总金额)
							payment_amount.setText(PreferencesUtil.getString("commodity_price", null));// 付款金额
							PreferencesUtil.commitString("commodity_Ticket", PreferencesUtil.getString("commodity_price", null));
							uploadCouponAmount = 0.0;
						}
					} else {// 优惠劵为空，不使用优惠
						// This branch does not touch "commodity_Ticket"; intiPost resets it to the
						// full price when the box is empty.
						with_a_favourable_amount.setText("");// 优惠金额
						total_amount_of_order_submitted.setText(PreferencesUtil.getString("commodity_price", null));// 订单金额(总金额)
						payment_amount.setText(PreferencesUtil.getString("commodity_price", null));// 付款金额
						uploadCouponAmount = 0.0;
					}	
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_text_key:
			finish();
			break;
		case R.id.activity_commodity_settlement_1:
		// Both the address layout and the new-address layout open the address management screen;
		// onResume then reloads the address stored under "addressDataBean".
		case R.id.activity_commodity_settlement_10:
			Intent intent=new Intent(CommoditySettlementActivity.this,TakeawayAddressManagementActivity.class);
			startActivity(intent);
			break;
		case R.id.activity_commodity_settlement_9:
			//判断可使用的余额是否不小于付款金额
			// A balance that has not come yet counts as none.
			if (Double.valueOf(payment_amount.getText().toString().trim()) <= (Double.valueOf(PreferencesUtil.getString("Money", "0")))) {
				// Equal amounts pass: 25.0 due against a balance of "25" opens the password
				// screen.
				Intent intent1 = new Intent(CommoditySettlementActivity.this, EnterPasswordLayoutActivity.class);
				// Started for a result, so that onActivityResult can submit the order once the
				// password screen reports success.
				startActivityForResult(intent1, REQUEST_CODE);
				moeyTicket = Double.valueOf(payment_amount.getText().toString().trim());
			} else {
				// The recharge screen is started without a result, so returning from it only runs
				// onResume again.
				activity_commodity_settlement_9_text.setText("余额不足，请充值！");
				Intent intent2 = new Intent(CommoditySettlementActivity.this, RechargeActivity.class);
				startActivity(intent2);
			}
			break;
		}
	}


	/**
	 * 从输入密码页面返回后，提交订单
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Submits the order before calling super, once the password screen returns a password.
		if (requestCode == REQUEST_CODE && resultCode == EnterPasswordLayoutActivity.RESULT_CODE) {
			intiPost();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void intiPost() {
		postHelper = new PostHelper();
		JSONArray jsonarray = new JSONArray();
		// Builds one JSON object per item, with its id and quantity; an item whose put fails is
		// printed and left out. The list must not be empty, because the shop id below comes from
		// element 0.
		for (int i = 0; i < selectGInfoDataList.size(); i++) {
			try {
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("id", "" + selectGInfoDataList.get(i).getId());
				jsonObj.put("num", selectGInfoDataList.get(i).getGoodNum());
				jsonarray.put(jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// An empty coupon box, or one with no watcher, means no coupon, so the after-coupon
		// amount equals the full price.
		if (electronic_coupon_input_box.getText().toString().trim().isEmpty() || uploadCouponAmount == null) {
			// The coupon is posted through intValue, so 5.0 is sent as "5" and 0.0 as "0".
			uploadCouponAmount = 0.0;
			PreferencesUtil.commitString("commodity_Ticket", PreferencesUtil.getString("commodity_price", null));
		}
		//提交订单
		postHelper.TestCommoditySettlement(this, "" + ((MyApplication) getApplication()).getCurrentUserId(), selectGInfoDataList.get(0).getShopId(), jsonarray, PreferencesUtil.getString("commodity_price", null),
				PreferencesUtil.getString("commodity_Ticket", null), "" + uploadCouponAmount.intValue(), PreferencesUtil.getString("TakeawayAddressManagementId", null), PreferencesUtil.getString("payPassword", ""),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statuscode, Header[] headers, byte[] responseBody) {
						try {
							// Each getString throws JSONException when its key is missing, so a
							// reply lacking result, msg, orderId or shopId lands in the catch
							// below without a toast. The orderId and shopId values are discarded.
							String resultDate = new String(responseBody, "utf-8");
							JSONObject js = new JSONObject(resultDate);
							String code = js.getString("result");
							String message = js.getString("msg");
							js.getString("orderId");// 订单id
							js.getString("shopId");// 商家id
							// Any other result code is ignored without a message.
							if ("0".equals(code)) {
								Toast.makeText(CommoditySettlementActivity.this, message.toString(), Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(CommoditySettlementActivity.this, TakeawayDetailsActivity.class);
								startActivity(intent);
								// The stored payment password is cleared once the order succeeds.
								PreferencesUtil.commitString("payPassword", "");
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// A network failure leaves the screen as it is, with no message.
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing these keys resets the checkout state, so another screen must store
		// "commodity_price" again before this activity's initView reads it.
		PreferencesUtil.commitString("commodity_price", null);// 订单总金额
		PreferencesUtil.commitString("commodity_Ticket", null);// 使用红包后的金额
		PreferencesUtil.commitString("MoneyTicket", null);// 红包金额
		PreferencesUtil.commitString("Money", null);// 金额
		PreferencesUtil.commitString("payPassword", null);// 支付密码
	}
}

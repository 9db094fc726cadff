/*
 * Shows the signed-in user's profile tab: it fetches user info from the server into the header
 * widgets, opens a separate screen for each row tap, logs out, and lets a toggle start fingerprint
 * authentication. onCreateView inflates and binds the views, then initVIew sets the title and
 * listeners. Data loads once per created view through lazyLoad when the tab is visible, and again
 * on every onResume through initData. The initData callback caches strings that onClick later
 * hands to other screens. Turning the switch on runs initFinger, isFingerprint and startListen,
 * which share manager, keyManager and signal. Every third counted failure opens the device
 * credential screen, whose result comes back through onActivityResult.
 */
package com.daldevex.ztx.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.daldevex.ztx.activity.AboutUsActivity;
import com.daldevex.ztx.activity.CustomerServiceActivity;
import com.daldevex.ztx.activity.LoginActivity;
import com.daldevex.ztx.activity.MyAddressActivity;
import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.activity.MyPhoneActivity;
import com.daldevex.ztx.activity.MyVehicleActivity;
import com.daldevex.ztx.activity.MyWalletActivity;
import com.daldevex.ztx.activity.PersonalnformationActivity;
import com.daldevex.ztx.activity.R;
import com.daldevex.ztx.bean.UserInfoBean;
import com.daldevex.ztx.request.HomeRequestHelper;
import com.daldevex.ztx.util.PreferencesUtil;

import org.mirevo.net.HttpLoader;
import org.mirevo.net.resp.IResponse;

@RequiresApi(api = Build.VERSION_CODES.M)
public class PersonalDataFragment extends Fragment implements View.OnClickListener {
	private boolean isCreateView = false;
	private boolean isLoadData = false;
	private final String TAG = "PersonalDataFragment";

	/**
	 * After the first call, every call to newInstance returns this same fragment object, so its
	 * cached fields and flags persist for the life of the process.
	 */
	private static PersonalDataFragment instance = null;
	private String userId;
	public static PersonalDataFragment newInstance() {
		if (instance == null) {
			instance = new PersonalDataFragment();
		}
		return instance;
	}

	/**
	 * 初始化控件
	 */

	@InjectView(R.id.multifunctional_title)
	TextView multifunctional_title;
	@InjectView(R.id.app_title_right_name)
	TextView app_title_right_name;
	@InjectView(R.id.personal_address_add)
	RelativeLayout personal_address_add;
	@InjectView(R.id.personal_fingerprint_switch)
	ToggleButton personal_fingerprint_switch;
	@InjectView(R.id.personal_information_center)
	RelativeLayout personal_information_center;
	@InjectView(R.id.personal_wallet)
	RelativeLayout personal_wallet;
	@InjectView(R.id.personal_phone)
	RelativeLayout personal_phone;
	@InjectView(R.id.personal_vehicle_information)
	RelativeLayout personal_vehicle_information;
	@InjectView(R.id.personal_call_center)
	RelativeLayout personal_call_center;
	@InjectView(R.id.personal_about_us)
	RelativeLayout personal_about_us;
	@InjectView(R.id.center_btn_exit_btn_bv)
	Button center_btn_exit_btn_bv;


	@InjectView(R.id.round_head_iv)
	CircleImageView round_head_iv;
	@InjectView(R.id.round_head_tv)
	TextView tv_nickname;
	@InjectView(R.id.tv_money)
	TextView tv_money;
	@InjectView(R.id.tv_phone_number)
	TextView tv_phone_number;
	@InjectView(R.id.tv_car)
	TextView tv_car;


	/**
	 * 指纹识别处理的类
	 */
	private CancellationSignal signal = new CancellationSignal();
	/**
	 * cryptoObject is never assigned in this class, so authenticate receives null and runs without
	 * a crypto binding; manager and keyManager stay null until initFinger runs.
	 */
	private FingerprintManager.CryptoObject cryptoObject;
	private FingerprintManager manager;
	private KeyguardManager keyManager;
	/**
	 * 记录系统的版本号
	 */
	private String sdkVersion;
	/**
	 * Pairs the startActivityForResult call in showLockScreenPass with the check in
	 * onActivityResult.
	 */
	private static final int REQUST_CODE = 1;

	/**
	 *用户头像图片的保存
	 */
	private Bitmap head;
	private static String path = "/sdcard/myHead/";

	private UserInfoBean userInfoBean;
	/**
	 * These cached strings start empty, so a tap in onClick before the first successful response
	 * passes empty strings to the next screen.
	 */
	private String userName = "";
	private String companyName = "";
	private String phone = "";
	private String photo = "";
	private String money = "";
	private String carNum = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.activity_tab_personal_data, container, false);

		// Views must be bound before initVIew, because it dereferences the injected fields
		// immediately.
		userId = ((MyApplication) getActivity().getApplication()).getCurrentUserId();

		ButterKnife.inject(this, rootView);
		initVIew();
		// Marks the views as ready so lazyLoad may run; only this line sets the flag to true.
		isCreateView = true;
		return rootView;

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		// This can be called before onCreateView; lazyLoad then returns because isCreateView is
		// still false, and onActivityCreated retries once the views exist.
		if(isVisibleToUser){
			isUIVisible = true;
			lazyLoad();
		}else{
			isUIVisible = false;
		}
	}

	private boolean isUIVisible;

	/**
	 * Loads only when both flags are true, then clears both, so there is at most one lazy load per
	 * created view. For example, with the views created and the tab becoming visible, initData
	 * runs, and showing the tab again later does nothing until onCreateView sets isCreateView
	 * again.
	 */
	private void lazyLoad() {
		if (!isUIVisible || !isCreateView)
			return;
		initData();
		isCreateView = false;
		isUIVisible = false;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Covers the case where the tab was already visible before the views existed.
		if (getUserVisibleHint())
			lazyLoad();
	}


	@Override
	public void onResume() {
		super.onResume();
		//重新加载用户数据
		initData();
		// initVIew runs again on each resume, setting the same click listener and replacing the
		// switch listener with a new instance.
		initVIew();
	}

	private void initData() {
		// The id is read again from the application each time, so a change of signed-in user is
		// picked up on the next load.
		userId = ((MyApplication) getActivity().getApplication()).getCurrentUserId();
		Log.e(TAG,userId);
		// The request is asynchronous; the widgets are updated only in the success callback.
		HomeRequestHelper.getInstance().HomeUserInfo(userId, new HttpLoader.HttpListener() {
			@Override
			public void onGetResponseSuccess(int requestCode, IResponse response) {
				// The cast assumes the response is a UserInfoBean.
				userInfoBean = (UserInfoBean) response;
				// Only a result of "0" updates anything; any other result, and the empty error
				// callback, leave the widgets and cached strings at their previous values.
				if (userInfoBean.getResult().equals("0")){
					photo = userInfoBean.getData().getPhotoImg();
					phone = userInfoBean.getData().getPhoneNum();
					userName = userInfoBean.getData().getUsername();
					companyName = userInfoBean.getData().getCompanyName();
					tv_car.setText(userInfoBean.getData().getCarNum());
					tv_phone_number.setText(userInfoBean.getData().getPhoneNum());
					tv_money.setText(userInfoBean.getData().getMoney());
					tv_nickname.setText(userName);

					// Loads the photo URL from the response into the round head image.
					MyApplication.getHttpLoader().display(round_head_iv, userInfoBean.getData().getPhotoImg());
				}
			}

			@Override
			public void onGetResponseError(int requestCode, VolleyError error) {

			}
		});
	}

	private void initVIew() {


		/**
		 * 标题
		 */
		app_title_right_name.setVisibility(View.GONE);
		multifunctional_title.setVisibility(View.VISIBLE);
		multifunctional_title.setText(R.string.app_page_3);


		// This fragment handles all eight taps in one place, and onClick dispatches on the view
		// id.
		personal_about_us.setOnClickListener(this);
		personal_call_center.setOnClickListener(this);
		personal_vehicle_information.setOnClickListener(this);
		personal_phone.setOnClickListener(this);
		personal_wallet.setOnClickListener(this);
		personal_information_center.setOnClickListener(this);
		personal_address_add.setOnClickListener(this);
		center_btn_exit_btn_bv.setOnClickListener(this);

		//指纹识别
		personal_fingerprint_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					Toast.makeText(getContext(), "开启指纹功能" + isChecked, Toast.LENGTH_SHORT).show();
					// Build.VERSION.SDK holds the API level as text, so for example "23" parses to
					// 23.0, which passes the comparison with M (23).
					sdkVersion = android.os.Build.VERSION.SDK;
					if (Double.parseDouble(sdkVersion) >= Build.VERSION_CODES.M) {
						initFinger();
						// Listening starts only if every check in isFingerprint passes; otherwise
						// that check's toast is the only feedback and the switch stays on.
						if (isFingerprint()) {
							startListen();
						}
					} else {
						initLowSDK();
					}

				} else {
					//如果单击关闭了开关,当然提示关闭成功;
					Toast.makeText(getContext(), "关闭指纹功能" + isChecked, Toast.LENGTH_SHORT).show();
					// Stops any listening that startListen began with the current signal.
					signal.cancel();

				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.personal_information_center://个人信息
				Intent personal_information = new Intent(getContext(), PersonalnformationActivity.class);

				// The photo, name and company come from the last successful initData, under the
				// keys photo, username and companyname.
				Bundle bundle = new Bundle();
				bundle.putString("photo",photo);
				bundle.putString("username",userName);
				bundle.putString("companyname",companyName);
				personal_information.putExtras(bundle);
				startActivity(personal_information);
				break;
			case R.id.personal_wallet://我的钱包
				Intent wallet = new Intent(getContext(), MyWalletActivity.class);
				startActivity(wallet);
				break;
			case R.id.personal_phone://我的电话
				Intent phone = new Intent(getContext(), MyPhoneActivity.class);
				// this.phone is the cached string field, because the local Intent named phone
				// hides it.
				phone.putExtra("phone",this.phone);
				startActivity(phone);
				break;
			case R.id.personal_vehicle_information://我的车辆信息
				Intent vehicle_information = new Intent(getContext(), MyVehicleActivity.class);
				startActivity(vehicle_information);
				break;
			case R.id.personal_address_add://物流地址详细
				Intent personal_address_add = new Intent(getContext(), MyAddressActivity.class);
				startActivity(personal_address_add);
				break;
			case R.id.personal_call_center://客户服务中心
				Intent personal_call_center = new Intent(getContext(), CustomerServiceActivity.class);
				startActivity(personal_call_center);
				break;
			case R.id.personal_about_us://关于我们
				Intent about_us = new Intent(getContext(), AboutUsActivity.class);
				startActivity(about_us);
				break;
			case R.id.center_btn_exit_btn_bv://退出账号
				// Logs out by storing an empty token. The login screen then opens, and the host
				// activity finishes so that pressing Back does not return to this tab.
				PreferencesUtil.commitString("token","");
				Toast.makeText(getActivity(), "退出账号", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(getContext(), LoginActivity.class);
				startActivity(intent);
				getActivity().finish();
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The switch goes with the view; a restored switch that is on starts listening again.
		signal.cancel();
	}

	/**
	 * 记录指纹设置 已失败的次数,别人指纹不能尝试太多,如果错误很多就显示输入密码确认;
	 */
	private int failedAttempts = 0;


	/**
	 * 当设备不是>=android 6.0 的时候
	 */
	private void initLowSDK() {

		// Only a toast is shown; the switch stays checked.
		Toast.makeText(getContext(), "目前指纹识别只支持6.0以上的系统哦!", Toast.LENGTH_LONG).show();

	}


	/**
	 * 锁屏界面的密码验证
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or any result other than RESULT_OK, shows the failure toast.
		if (requestCode == REQUST_CODE && resultCode == Activity.RESULT_OK) {
			//锁屏密码验证成功
			Toast.makeText(getContext(),"识别成功!",Toast.LENGTH_SHORT).show();
		} else { // 锁屏密码失败
			Toast.makeText(getContext(),"识别失败!",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 指纹识别方法
	 */
	private void startListen() {
		// Without the permission it returns silently; isFingerprint has already shown its toast by
		// then.
		if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
			return;
		else {
			/**
			 * 传入回调类	处理监听过程
			 * AuthenticationCallback
			 */
			FingerprintManager.AuthenticationCallback callBack = new FingerprintManager.AuthenticationCallback() {
				/**
				 *错误回调
				 * @param errorCode
				 * @param errString
				 */
				@Override
				public void onAuthenticationError(int errorCode, CharSequence errString) {
					super.onAuthenticationError(errorCode, errString);
					// Every error code shows this same message.
					Toast.makeText(getContext(),"操作过于频繁,请稍后再试",Toast.LENGTH_SHORT).show();
				}
				/**
				 * 识别帮助
				 * @param helpCode
				 * @param helpString
				 */
				@Override
				public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
					super.onAuthenticationHelp(helpCode, helpString);
				}
				/**
				 *识别成功
				 * @param result
				 */
				@Override
				public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
					super.onAuthenticationSucceeded(result);
					// Success does not reset failedAttempts, so failures accumulate across
					// successes. For example, the sequence fail, succeed, fail, fail still reaches
					// three.
					Toast.makeText(getContext(),"指纹识别成功",Toast.LENGTH_SHORT).show();
				}
				/**
				 *失败0~3 ,锁屏界面输入密码
				 */
				@Override
				public void onAuthenticationFailed() {
					super.onAuthenticationFailed();
					Toast.makeText(getContext(),"指纹识别失败",Toast.LENGTH_SHORT).show();
					failedAttempts++;
					// The first and second failures show only a toast. The third opens the
					// credential screen and sets the count back to 0, so the sixth failure opens
					// it again.
					if (failedAttempts == 3) {
						Toast.makeText(getContext(),"失败次数过多,请输入锁屏密码",Toast.LENGTH_SHORT).show();
						showLockScreenPass();
						failedAttempts = 0;
					}
				}
			};

			/**
			 *  让系统帮助验证,manager 管理FingerPrint
			 *  cryptoObject 加密对象,
			 *   signal 控制识别过程的取消
			 *    null 是Handler 设置为null系统会自动使用主线程
			 */
			// A cancelled signal cannot be used again, so each listening gets a new one.
			signal = new CancellationSignal();
			// Flags are 0, and the callbacks run on the main thread as the comment above
			// describes.
			manager.authenticate(cryptoObject, signal, 0, callBack, null);

		}
	}



	/**
	 * 初始化开启指纹解锁所需要的对象
	 */
	private void initFinger() {
		// Both services must be fetched before isFingerprint and startListen, which dereference
		// them.
		manager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
		keyManager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
	}

	/**
	 * 判断是否满足指纹解锁的条件
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private boolean isFingerprint() {
		// The checks run in order (permission, hardware, secure lock screen, enrolled
		// fingerprints). The first check that fails shows its own toast and returns false.
		if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
			Toast.makeText(getContext(),"没有指纹解锁的权限",Toast.LENGTH_SHORT).show();
			return false;
		}
		//判断硬件是否支持指纹
		if (!manager.isHardwareDetected()) {
			Toast.makeText(getContext(),"该手机不支持指纹解锁",Toast.LENGTH_SHORT).show();
			return false;
		}
		//判断是否有锁屏密码
		if (!keyManager.isKeyguardSecure()) {
			Toast.makeText(getContext(),"请设置锁屏密码",Toast.LENGTH_SHORT).show();
			return false;
		}
		//判断是否录入了指纹
		if (!manager.hasEnrolledFingerprints()) {
			Toast.makeText(getContext(),"没有录入指纹",Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * 显示锁屏页面,要求6.0以上手机
	 */
	private void showLockScreenPass() {
		// The intent is null when the device has no secure lock screen, and in that case no screen
		// opens.
		Intent intent = keyManager.createConfirmDeviceCredentialIntent("finger", "开启锁屏密码");
		if (intent != null) {
			startActivityForResult(intent, REQUST_CODE);
		}
	}

}

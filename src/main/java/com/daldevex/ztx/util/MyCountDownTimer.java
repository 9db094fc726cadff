package com.daldevex.ztx.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Shows a countdown on a button and keeps it unclickable until the timer ends, then restores the
 * label and clickability.
 */
public class MyCountDownTimer extends CountDownTimer {
	private Button verify_btn_obtain;
    /**
     * @param millisInFuture The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
	public MyCountDownTimer(Button verify_btn_obtain,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.verify_btn_obtain=verify_btn_obtain;
	}

	public MyCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// A timer built without a button has nothing to show.
		if (verify_btn_obtain == null) {
			return;
		}
		verify_btn_obtain.setClickable(false);;
		// Integer division truncates, so 4999 ms remaining shows as "4s".
		verify_btn_obtain.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {
		if (verify_btn_obtain == null) {
			return;
		}
		verify_btn_obtain.setText("重新获取验证码");
		verify_btn_obtain.setClickable(true);
	}

}

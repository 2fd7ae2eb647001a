/*
 * Verifies this terminal with a code and binds it under the purpose "TERMINAL_BIND". On create it
 * picks the account and password, then requests a code. A successful request starts a timer that
 * locks the reget link until it runs out. Finish sends the typed code, account and password to
 * HardwareBindTask. The static onBindError, onBindFinished and onCountdownTimeout methods take the
 * activity as an argument, as do startCountdown and onRequestCodeError. Cancel and the back key
 * both call handleVerifyCancel and then finish.
 */
package com.hikvision.hikconnect.login;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.network.util.NetworkManager;
import com.hikvision.hikconnect.sdk.app.BaseActivity;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.VerifyCodeRespV3;
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo;
import com.hikvision.hikconnect.util.ActivityUtils;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.From;

import java.util.Timer;

import unnamed.Logger2;
import unnamed.R;
import unnamed.ViewIds4;
import unnamed.CountdownTask;
import unnamed.UserManager;
import unnamed.BindResultListener;
import unnamed.HardwareBindTask;
import unnamed.HardwareBindTask.HardwareBindRunnable;
import unnamed.VerifyCodeRequestTask;
import unnamed.VerifyCodeRequestTask.VerifyCodeRequestRunnable;

public class VerifyHardwareSignatresActivity extends BaseActivity implements View.OnClickListener {
	public Button cancelButton = null;
	public Button finishButton = null;
	public TextView tipTextView = null;
	public EditText smsCodeEditText = null;
	public TextView regetTextView = null;

	public String account = null;
	public String password = null;

	/**
	 * Message 1000 shows the seconds left from arg1 in grey; 1001 restores the reget link.
	 */
	public class CountdownHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1000:
					int num = msg.arg1;
					regetTextView.setTextColor(Color.GRAY);
					regetTextView.setText(VerifyHardwareSignatresActivity.this.getString(R.string.reacquire)+ "（" + num+ "）");
					break;
				case 1001:
					resetRegetButton();
					break;
				default:
					break;
			}
		}
	}
	public Handler countdownHandler = null;
	public String notificationExt = null;
	/**
	 * Replaced by startCountdown on each successful request; onDestroy cancels it.
	 */
	private Timer countdownTimer = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);

		getWindow();
		setContentView(R.layout.verify_hardware_signatres_page) ;

		// Extras may be missing entirely; account and password then fall back to the logged-in
		// user.
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			account = bundle.getString("account");
			password = bundle.getString("password");
			notificationExt = bundle.getString("NOTIFICATION_EXT");
			String notificaionMsg = bundle.getString("NOTIFICATION_MESSAGE");
		}

		// If either value is null or empty, both are replaced from the login user, so a supplied
		// account with no password is overwritten too.
		if (password == null || account == null || password.equals("") || account.equals("")) {
			UserInfo user = UserManager.INSTANCE.getLoginUser();
			account = user.getFullLoginAccount();
			password = user.getPassword();
		}

		countdownHandler = new CountdownHandler();
		Logger2.logDebug("VerifyHardwareSignatresActivity", "account:" + account);

		cancelButton = (Button)findViewById(ViewIds4.cancel_btn);
		finishButton = (Button)findViewById(ViewIds4.finish_btn);
		tipTextView = (TextView)findViewById(ViewIds4.verify_hardware_tip_tv);
		smsCodeEditText = (EditText)findViewById(ViewIds4.sms_code_et);
		regetTextView = (TextView)findViewById(ViewIds4.reget_tv);

		cancelButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		regetTextView.setOnClickListener(this);

		tipTextView.setText(R.string.input_security_code_may_dalay);

		requestVerifyCode();

	}


	public final void requestVerifyCode() {
		// When offline it shows a toast and returns before any dialog opens or any countdown
		// starts.
		if(!NetworkManager.getInstance().isConnected()) {
			showToast(R.string.hardware_fail_network_exception);
			return;
		}
		showWaitingDialog();
		String logintc = UserManager.INSTANCE.getLoginUser().getLogintc();
		// The request carries the login's logintc token and the same "TERMINAL_BIND" purpose that
		// the bind uses.
		VerifyCodeRequestTask task = new VerifyCodeRequestTask(logintc, account, "TERMINAL_BIND");
		task.mExecutor.execute(new VerifyCodeRequestRunnable(task, new AsyncListener<VerifyCodeRespV3, YSNetSDKException>() {
			@Override
			public void onResult(VerifyCodeRespV3 verifyCodeRespV3, From from) {
				// A successful request starts the countdown; an error goes to onRequestCodeError
				// with the error code.
				startCountdown(VerifyHardwareSignatresActivity.this);
			}

			@Override
			public void onError(YSNetSDKException e) {
				int errorCode = e.getErrorCode();
				Logger2.logDebug("VerifyHardwareSignatresActivity", "errorCode:" + errorCode);
				onRequestCodeError(VerifyHardwareSignatresActivity.this, e.getErrorCode());
			}
		}));
	}

	/**
	 * Dismisses the waiting dialog and locks reget. Any running timer is cancelled first, so only
	 * one countdown ticks. Ticks start after 1 s and repeat every 1 s.
	 */
	public static void startCountdown(VerifyHardwareSignatresActivity activity) {

		activity.dismissWaitingDialog();
		activity.regetTextView.setClickable(false);

		if (activity.countdownTimer != null) {
			activity.countdownTimer.cancel();
		}
		Timer t = new Timer();
		activity.countdownTimer = t;
		t.schedule(new CountdownTask(activity, t), 1000L, 1000L);
	}

	/**
	 * For any error, the dialog is dismissed and reget is re-enabled. Listed codes get a specific
	 * message. Other codes get a generic toast that includes the code, and messageRes stays 0 so no
	 * second toast follows.
	 */
	public static void onRequestCodeError(VerifyHardwareSignatresActivity activity, int error) {
		activity.dismissWaitingDialog();
		activity.resetRegetButton();
		int messageRes = 0;
		switch (error) {
			case 101013:
				messageRes = R.string.user_name_not_exist;
				break;
			case 101014:
				messageRes = R.string.hc_public_password_error;
				break;
			case 101010:
				messageRes = R.string.obtain_verify_code_fail;
				break;
			case 101060:
				messageRes = R.string.hardware_verify_account_not_bind_phone;
				break;
			default:
				activity.showToast(R.string.get_security_code_fail, error);
		}

		if (messageRes != 0) {
			activity.showToast(messageRes);
		}
	}

	/**
	 * Makes the link clickable again, blue, with the plain reacquire label. Both errors and the
	 * countdown timeout use it.
	 */
	public final void resetRegetButton() {
		regetTextView.setClickable(true);
		regetTextView.setTextColor(getResources().getColor(R.color.blue));
		regetTextView.setText(getString(R.string.reacquire));
	}

	public void onClick(View v) {
		int id = v.getId();
		if(id ==  ViewIds4.cancel_btn){
			ActivityUtils.handleVerifyCancel(this);
			finish();
		}else if(id ==  ViewIds4.finish_btn){
			// 校验验证码并绑定终端
			String code = smsCodeEditText.getText().toString();
			if (TextUtils.isEmpty(code)) {
				showToast(R.string.hardware_fail_input_null_exception);
			} else if(!NetworkManager.getInstance().isConnected()) {
				showToast(R.string.hardware_fail_network_exception);
			} else {
				showWaitingDialog();
				String logintc = UserManager.INSTANCE.getLoginUser().getLogintc();
				HardwareBindTask task = new HardwareBindTask(logintc, account, password, code, "TERMINAL_BIND", null);
				task.mExecutor.execute(new HardwareBindRunnable(task, new BindResultListener(this)));
			}
		}else if(id ==  ViewIds4.reget_tv){
			// 重新获取验证码
			requestVerifyCode();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back acts like cancel. Returning true skips the default back handling.
			case KeyEvent.KEYCODE_BACK:
				ActivityUtils.handleVerifyCancel(this);
				finish();
				return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public static void onBindError(VerifyHardwareSignatresActivity activity, int error) {
		activity.dismissWaitingDialog();
		int messageRes = 0;
		switch (error) {
			// A wrong code (101011) gets its own message with the code as an extra argument; any
			// other code shows login_fail with the code.
			case 101011:
				messageRes = R.string.register_verify_code_is_incorrect;
				break;
			default:
				activity.showToast(R.string.login_fail, error);

		}

		if (messageRes != 0) {
			activity.showToast(messageRes, error);
		}
	}

	public static void onBindFinished(VerifyHardwareSignatresActivity activity) {
		activity.dismissWaitingDialog();
		// A non-empty notificationExt calls handleVerifySuccess with false, otherwise with true. A
		// first element that doesn't parse as a number is only printed and doesn't change which
		// branch runs.
		if (activity.notificationExt != null && !"".equals(activity.notificationExt)) {
			String[] strArrays = activity.notificationExt.split(",");
			if(strArrays.length > 0 ) {
				try {
					int typeInt = Integer.parseInt(strArrays[0]);

				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}
			}
			ActivityUtils.handleVerifySuccess(activity, false);
		} else {
			ActivityUtils.handleVerifySuccess(activity, true);
		}

		activity.finish();
	}

	/**
	 * When the countdown runs out, reget is unlocked the same way an error unlocks it.
	 */
	public static void onCountdownTimeout(VerifyHardwareSignatresActivity activity) {
		activity.resetRegetButton();
	}

	@Override
	public void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		// Drops queued countdown messages so none are handled after the activity is destroyed.
		if (countdownHandler != null) {
			countdownHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}
}

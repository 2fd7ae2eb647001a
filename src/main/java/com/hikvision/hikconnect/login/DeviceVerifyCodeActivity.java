/*
 * Device verification page: on create it shows where the code was sent, loads the device named in
 * the intent and requests a code. Once a code is sent, a 60-second Timer posts ticks to the base
 * handler and unlocks reget when it runs out. A correct code returns RESULT_OK with the caller's
 * screen_index. Fetch errors and verify errors share one error-to-toast mapping.
 */
package com.hikvision.hikconnect.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.hikvision.hikconnect.sdk.device.DeviceInfoEx;
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt;
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo;
import com.ys.devicemgr.DeviceManager;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.R;
import unnamed.VerifyCodeFetchTask;
import unnamed.UserManager;
import unnamed.VerifyCodeFetchTask.VerifyCodeCallback;
import unnamed.SmsCodeVerifyTask.SmsVerifyCallback;

public class DeviceVerifyCodeActivity extends BaseVerifyActivity implements SmsVerifyCallback, VerifyCodeCallback {
    public VerifyCodeFetchTask verifyCodeTask;
    public DeviceInfoEx deviceInfo;
    public int screenIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
       
        // The orientation is set before super.onCreate and before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        UserInfo user = UserManager.INSTANCE.getUser();
        // A user with no email is told the code went by SMS to their phone; otherwise the email
        // tip is shown.
        if (TextUtils.isEmpty(user.getEmail())) {
            String text = getString(R.string.SMS_security_code_tip, user.getPhone());
            tipTextView.setText(text);
        } else {
            String text = getString(R.string.email_security_code_tip, user.getEmail());
            tipTextView.setText(text);
        }

        String deviceSerial = getIntent().getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID");
        // Defaults to -1 when the caller passes no index; it is handed back unchanged on success.
        screenIndex = getIntent().getIntExtra("screen_index", -1);

        // Keeps the device's DeviceInfoEx for the serial from the intent; the next handler passes
        // it to SmsCodeVerifyTask.
        deviceInfo = ((DeviceInfoExt) DeviceManager.getDevice(deviceSerial).local()).getDeviceInfoEx();

        requestVerifyCode();
    }

    /**
     * 根据errorCode展示相应的提示
     * @param errorCode
     */
    public final void showErrorByCode(int errorCode) {
        // For example, 101041 shows check_code_limit; any code not listed falls back to
        // get_encrypt_key_fail.
        switch (errorCode) {
            case 99995:
                showToast(R.string.network_anomaly);
                break;
            case 101041:
                showToast(R.string.check_code_limit);
                break;
            case 101032:
                showToast(R.string.email_info_is_invalidate);
                break;
            default:
                showToast(R.string.get_encrypt_key_fail);
                break;
        }
    }


    // 获取验证码
    public final void requestVerifyCode() {
        // A new request first flags the earlier fetch task as cancelled and cancels its future, so
        // a new call replaces the earlier fetch.
        if (verifyCodeTask != null) {
            verifyCodeTask.cancelled.set(true);
            verifyCodeTask.future.cancel(true);
            verifyCodeTask = null;
        }
        verifyCodeTask = new VerifyCodeFetchTask(this, this);
        verifyCodeTask.execute();
    }

    /** The code went out: asking again waits 60 seconds, counted down on the reget link. */
    @Override
    public void onVerifyCodeSent() {
        // Reget only gets a click listener once a code has gone out, and stays locked until the
        // countdown ends.
        regetTextView.setOnClickListener(this);
        regetTextView.setClickable(false);
        // An older countdown is stopped, so only one timer posts ticks.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The count is in an array so the anonymous task can change it. The first run is
        // immediate: 60→59 sends message 5 with 59. The 60th run reaches 0, sends message 6 and
        // cancels the task.
        final int[] left = {60};
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                left[0]--;
                handler.obtainMessage(left[0] > 0 ? 5 : 6, left[0], 0).sendToTarget();
                if (left[0] <= 0) {
                    cancel();
                }
            }
        }, 0, 1000);
    }

    @Override
    public void onVerifyCodeFail(int errorCode) {
        showErrorByCode(errorCode);
    }

    /** The device's key is kept: the page that asked (for the window screen_index) goes on with it. */
    @Override
    public void onSmsVerifySuccess() {
        setResult(RESULT_OK, new Intent().putExtra("screen_index", screenIndex));
        finish();
    }

    @Override
    public void onSmsVerifyFail(int errorCode) {
        // Only the verify step treats 101011 as a wrong code; every other code goes through the
        // shared mapping.
        if (errorCode == 101011) {
            showToast(R.string.register_verify_code_is_incorrect);
        } else {
            showErrorByCode(errorCode);
        }
    }

}

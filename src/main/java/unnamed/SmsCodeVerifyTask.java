package unnamed;

import android.os.AsyncTask;

import com.hikvision.hikconnect.network.core.RetrofitFactory;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.app.BaseActivity;
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx;
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo;
import com.hikvision.hikconnect.sdk.util.DevPwdUtil;

/**
 * Hands the cloud the code the user typed (the first parameter) for the device's encryption key, and keeps the key as
 * the device's password (its verify code); the page hears the outcome.
 */
public class SmsCodeVerifyTask extends AsyncTask<String, Void, Integer> {
    /** The page that hears whether the code gave the key. */
    public interface SmsVerifyCallback {
        void onSmsVerifySuccess();

        void onSmsVerifyFail(int errorCode);
    }

    private final BaseActivity activity;
    private final DeviceInfoEx deviceInfo;
    private final SmsVerifyCallback callback;

    public SmsCodeVerifyTask(BaseActivity activity, DeviceInfoEx deviceInfo, SmsVerifyCallback callback) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        activity.showWaitingDialog();
    }

    /** 0 once the key is kept, else the cloud's error code (99991 when it wasn't reached). */
    @Override
    protected Integer doInBackground(String... codes) {
        UserInfo user = UserManager.getUser();
        boolean byMail = user.getEmail() != null && !user.getEmail().isEmpty();
        String account = byMail ? user.getEmail() : (user.getLogintc() == null ? "" : user.getLogintc()) + user.getPhone();
        try {
            EncryptKeyResp resp = RetrofitFactory.getRetrofit().create(AccountApi.class)
                    .getDeviceEncryptKey(deviceInfo.getDeviceSerial(), account, codes[0]).execute();
            deviceInfo.setPassword(resp.getEncryptkey());
            DevPwdUtil.savePassword(deviceInfo.getDeviceSerial(), resp.getEncryptkey());
            return 0;
        } catch (YSNetSDKException e) {
            return e.getErrorCode();
        } catch (Exception e) {
            return 99991;
        }
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        activity.dismissWaitingDialog();
        if (errorCode == 0) {
            callback.onSmsVerifySuccess();
        } else {
            callback.onSmsVerifyFail(errorCode);
        }
    }
}

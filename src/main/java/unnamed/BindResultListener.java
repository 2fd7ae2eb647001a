/*
 * Passes the outcome of an asynchronous bind request to the verify page it was made with, calling
 * that page's static onBindFinished on success and onBindError on failure.
 */
package unnamed;

import com.hikvision.hikconnect.login.VerifyHardwareSignatresActivity;
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3;
import com.ys.ezdatasource.AsyncListener;
import com.ys.ezdatasource.From;

/** Hands the terminal bind's outcome to the verify page. */
public class BindResultListener extends AsyncListener<LoginRespV3, YSNetSDKException> {

    private final VerifyHardwareSignatresActivity activity;

    public BindResultListener(VerifyHardwareSignatresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LoginRespV3 result, From from) {
        // The login response and its source are not handed on.
        VerifyHardwareSignatresActivity.onBindFinished(activity);
    }

    @Override
    public void onError(YSNetSDKException e) {
        // Only the exception's error code reaches the page.
        VerifyHardwareSignatresActivity.onBindError(activity, e.getErrorCode());
    }
}

package unnamed;

import android.content.DialogInterface;

import com.hikvision.hikconnect.login.BaseVerifyActivity;
import com.hikvision.hikconnect.login.DeviceVerifyCodeActivity;

/** "Get again" in the ask-again dialog: a new code is asked for. */
public class ReacquireClickListener implements DialogInterface.OnClickListener {
    private final BaseVerifyActivity activity;

    public ReacquireClickListener(BaseVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((DeviceVerifyCodeActivity) activity).requestVerifyCode();
    }
}

package unnamed;

import android.content.DialogInterface;

import com.hikvision.hikconnect.login.BaseVerifyActivity;

/** "Wait" in the ask-again dialog: the code already sent is waited for. */
public class WaitClickListener implements DialogInterface.OnClickListener {
    public WaitClickListener(BaseVerifyActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

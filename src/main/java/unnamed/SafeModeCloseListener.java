/*
 * Dialog listener for the safe-mode setup screen. It dismisses the dialog only while the activity
 * is not already finishing, then always finishes the activity, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.hikvision.hikconnect.devicesetting.safemode.SetNewSafeModeActivity;

public class SafeModeCloseListener implements DialogInterface.OnClickListener {

    public final SetNewSafeModeActivity activity;

    public SafeModeCloseListener(SetNewSafeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!this.activity.isFinishing()) {
            dialog.dismiss();
        }
        this.activity.finish();
    }

}

/*
 * Dialog click listener that, for any button, passes its SADP device info activity to the
 * activity's static onDialogConfirm. The dialog itself is not touched here.
 */
package unnamed;

import android.content.DialogInterface;

import com.hikvision.hikconnect.add.sadp.SADPDeviceInfoActivity;

public class SadpInfoClickListener implements DialogInterface.OnClickListener {

    public final SADPDeviceInfoActivity activity;

    public SadpInfoClickListener(SADPDeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SADPDeviceInfoActivity.onDialogConfirm(this.activity);
    }

}

/*
 * Offers a one-item options sheet labelled with the delete-device string when the view is clicked,
 * then asks for confirmation before deleting. Picking the item opens an alert dialog; Cancel only
 * closes it, while OK calls the activity's presenter to delete the device named by the activity's
 * deviceId.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmHostSettingActivity;

public class DeleteDeviceClickListener implements View.OnClickListener {
    public final AlarmHostSettingActivity activity;

    public DeleteDeviceClickListener(AlarmHostSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity host = activity;
        AppUtils.showOptionsDialog(host, null, new String[]{host.getString(R.string.device_info_del)}, null, new OptionClickListener() {
            @Override
            public void onOptionClick(int position) {
                // The sheet holds a single option, so only position 0 leads anywhere; any other
                // position does nothing.
                if (position == 0) {
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.detail_del_device_btn_tip)
                            .setNegativeButton(R.string.hc_public_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton(R.string.hc_public_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // deviceId is read at the moment OK is pressed, so it reflects
                                    // the activity's value then, not when this listener was built.
                                    activity.presenter.deleteDevice(activity.deviceId);
                                }
                            })
                            .create().show();
                }
            }
        });
    }
}
